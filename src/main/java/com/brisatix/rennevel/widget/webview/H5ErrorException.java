/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.brisatix.rennevel.widget.webview;

public class H5ErrorException extends RuntimeException{

    public  H5ErrorException(String errorMessage){
        super(errorMessage);
    }

}

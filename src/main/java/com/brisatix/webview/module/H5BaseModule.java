/*
 * Base bridge module whose default name is the runtime subclass's simple class name.
 */
package com.brisatix.webview.module;

import app.jsbridge.JsBridge;

public class H5BaseModule implements JsBridge {
    public String moduleName() {
        return this.getClass().getSimpleName();
    }
}

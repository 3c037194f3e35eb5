package com.brisatix.rennevel.data.model;


/**
 * A dialog the server asks the app to show (no fields read yet).
 */
public class Dialog implements IBean {

}

/*
 * Three kinds a rich-text piece can be: text, link or icon.
 */
package com.brisatix.weex.model;

public enum RichType {
    TEXT,LINK,ICON
}

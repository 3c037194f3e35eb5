/*
 * Base node with a lazy flag and a type; only lazy has a getter.
 */
package com.brisatix.ui.layout;

public class Node {
    private Boolean lazy;
    private String type;

    public Node() {
    }

    public Boolean getLazy() {
        return this.lazy;
    }
}

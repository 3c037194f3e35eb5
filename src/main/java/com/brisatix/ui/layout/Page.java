/*
 * Holds a page node's FieldList of children and a Data record of icon, id, letters, name and
 * scripts strings, all readable only through getters.
 */
package com.brisatix.ui.layout;

public class Page extends Node {
    /**
     * A FieldList sits one level above Field, whose own children are a ModuleList.
     */
    private FieldList children;
    private Data data;

    public Page() {
    }

    public FieldList getChildren() {
        return this.children;
    }

    public Data getData() {
        return this.data;
    }

    public static class Data {
        private String icon;
        private String id;
        private String letters;
        private String name;
        private String scripts;

        public Data() {
        }

        public String getIcon() {
            return this.icon;
        }

        public String getId() {
            return this.id;
        }

        public String getLetters() {
            return this.letters;
        }

        public String getName() {
            return this.name;
        }

        public String getScripts() {
            return this.scripts;
        }
    }
}

/*
 * Describes a layout node that holds a ModuleList of children, a Data record of display strings
 * and a maximum display count. Children and data have getters only, so nothing in this class
 * assigns them; maxDisplayNums is 0 until set.
 */
package com.brisatix.ui.layout;

public class Field extends Node {
    private ModuleList children;
    private Data data;
    private int maxDisplayNums;
    public int getMaxDisplayNums() {
        return maxDisplayNums;
    }

    public void setMaxDisplayNums(int MaxDisplayNums) {
        this.maxDisplayNums = MaxDisplayNums;
    }

    public ModuleList getChildren() {
        return this.children;
    }

    public Data getData() {
        return this.data;
    }

    /**
     * Plain record of icon, id, letters, name, scripts and style strings; every field is null
     * until its setter runs, and with no equals or hashCode defined, two records compare by
     * identity.
     */
    public static class Data {
        private String icon;
        private String id;
        private String letters;
        private String name;
        private String scripts;
        private String style;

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

        public String getStyle() {
            return this.style;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScripts(String scripts) {
            this.scripts = scripts;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }
}

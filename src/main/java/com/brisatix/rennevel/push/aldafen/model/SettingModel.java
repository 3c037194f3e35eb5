/*
 * Holds one setting as a name, an integer value and a type string, with plain accessors; being
 * Serializable, it can be written with Java serialization.
 */
package com.brisatix.rennevel.push.aldafen.model;

import java.io.Serializable;

public  class SettingModel  implements Serializable {
    private String name;
    /**
     * Stays 0 until setSet is called.
     */
    private int set;
    private String type;

    public String getName() {
        return name;
    }

    public int getSet() {
        return set;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSet(int set) {
        this.set = set;
    }

    public void setType(String type) {
        this.type = type;
    }
}

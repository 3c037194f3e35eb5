/*
 * Mutable bean that pairs a name with a usage flag and a list of forbidden method names; it
 * extends BrisatixBean and adds only accessors.
 */
package com.brisatix.weex.model;

import com.brisatix.util.model.BrisatixBean;

import java.util.List;

public class Permission extends BrisatixBean {

    private String name;
    private boolean canUse;
    /**
     * Holds whatever list reference the setter was given, and stays null until it is set.
     */
    private List<String> forbidMethods;

    public List<String> getForbidMethods() {
        return forbidMethods;
    }

    public String getName() {
        return name;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setForbidMethods(List<String> forbidMethods) {
        this.forbidMethods = forbidMethods;
    }

    public void setName(String name) {
        this.name = name;
    }
}

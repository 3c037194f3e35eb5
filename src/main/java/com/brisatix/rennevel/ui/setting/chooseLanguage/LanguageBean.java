/*
 * A row model for the language list: the language code, its display text and whether the row is
 * marked. The fragment builds instances with the three-argument constructor. The adapter reads the
 * public isSelect field directly.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import com.brisatix.rennevel.data.model.IBean;

public class LanguageBean implements IBean {
    private String language_value;
    private String language_desc;
    /**
     * This is the same field behind isSelect() and setSelect, so a direct write and the setter are
     * equivalent.
     */
    public boolean isSelect;

    /**
     * The no-argument constructor leaves both strings null and isSelect false.
     */
    public LanguageBean() {
    }


    public String getLanguage_desc() {
        return language_desc;
    }

    public String getLanguage_value() {
        return language_value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLanguage_desc(String language_desc) {
        this.language_desc = language_desc;
    }

    public void setLanguage_value(String language_value) {
        this.language_value = language_value;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public LanguageBean(String language_value, String language_desc, boolean isSelect) {
        this.language_value = language_value;
        this.language_desc = language_desc;
        this.isSelect = isSelect;
    }
}

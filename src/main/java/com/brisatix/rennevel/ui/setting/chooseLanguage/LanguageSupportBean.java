/*
 * One entry of the supported-language list. Its language_value is compared with the current
 * language and copied into LanguageBean, and its language_desc becomes the row text.
 */
package com.brisatix.rennevel.ui.setting.chooseLanguage;

import java.io.Serializable;

import api.ApiResponse;

/**
 * 语言包支持的类型
 */
public class LanguageSupportBean extends ApiResponse implements Serializable {
    private String language_desc;
    private String language_value;

    public String getLanguage_desc() {
        return language_desc;
    }

    public String getLanguage_value() {
        return language_value;
    }

    public void setLanguage_desc(String language_desc) {
        this.language_desc = language_desc;
    }

    public void setLanguage_value(String language_value) {
        this.language_value = language_value;
    }
}

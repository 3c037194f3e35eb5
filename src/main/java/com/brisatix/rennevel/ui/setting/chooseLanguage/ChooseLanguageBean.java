package com.brisatix.rennevel.ui.setting.chooseLanguage;

import com.brisatix.rennevel.data.model.IBean;

import java.util.Map;

import lombok.Data;

/**
 * The translations of the UI for each language the app offers: zh-CN, en and ms.
 */
@Data
public class ChooseLanguageBean implements IBean {
    private Language zh_CN;
    private Language en;
    private Language ms;

    /**
     * One language's translation: text key to text.
     */
    @Data
    public static class Language implements IBean {
        private Map<String, Object> translation;
    }
}

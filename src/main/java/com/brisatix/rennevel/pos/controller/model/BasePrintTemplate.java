/*
 * Bean holding print settings: a copy count that defaults to 1, a template name and a template
 * type, each reachable through a getter and a setter.
 */
package com.brisatix.rennevel.pos.controller.model;

import com.brisatix.util.model.BrisatixBean;

/**
 * 打印相关配置信息
 */
public class BasePrintTemplate extends BrisatixBean {

    /**
     * 打印份数
     */
    public int copy = 1;
    /**
     * 打印模板名称
     */
    public String template;
    /**
     * 打印模板类型
     */
    public String templateType;

    public int getCopy() {
        return copy;
    }

    public String getTemplate() {
        return template;
    }

    public String getTemplateType() {
        return templateType;
    }

    /**
     * No check is made, so zero or negative counts are stored as given.
     */
    public void setCopy(int copy) {
        this.copy = copy;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
}

package com.brisatix.rennevel.data.model.risk;

/**
 * The risk check of a page (RiskService.getRiskAuditInfo): whether to show a tip, its title and
 * message, and whether it guides the operator to a native page (guide_page_type 2 = certify,
 * else submit material) with that page's module id. Field names are the server's JSON keys.
 */
public class RiskAuditInfo {
    public boolean tip;
    public String title;
    public String message;
    public boolean operator_guide;
    public int guide_page_type;
    public String native_app_page;
    public String native_app_module_id;

    public boolean isTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOperator_guide() {
        return operator_guide;
    }

    public int getGuide_page_type() {
        return guide_page_type;
    }

    public String getNative_app_page() {
        return native_app_page;
    }

    public String getNative_app_module_id() {
        return native_app_module_id;
    }
}

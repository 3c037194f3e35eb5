/*
 * Data bean pairing a material type, 0 unless set, with a URL; both setters return the object so
 * calls can chain.
 */
package com.brisatix.rennevel.ui.finance.card.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class AssistProofInfo implements IBean {

    public int getType() {
        return type;
    }

    public AssistProofInfo setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 资料类型
     */
    private int type = 0;

    /**
     * 资料的网络地址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public AssistProofInfo setUrl(String url) {
        this.url = url;
        return this;
    }

}

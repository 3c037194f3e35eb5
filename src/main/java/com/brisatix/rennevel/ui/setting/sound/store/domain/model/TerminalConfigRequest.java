/*
 * Paged device query with a push store id, page number, page size, terminal name filter and
 * terminal type filter. Each setter returns this, so a request is built in one chain. Unset
 * strings stay null and unset page values stay 0. date_end has a getter but no setter here, so
 * requests built through this class leave it null.
 */
package com.brisatix.rennevel.ui.setting.sound.store.domain.model;

import com.brisatix.rennevel.data.model.IBean;

/**
 * <pre>
 *     device 公用的请求
 * </pre>
 */

public class TerminalConfigRequest implements IBean {

    private String push_store_id;
    private int page;
    private int page_size;
    private String terminal_name;
    private String terminal_type;

    private Long date_end;

    public Long getDateEnd() {
        return date_end;
    }

    public String getPushStoreId() {
        return push_store_id;
    }

    public TerminalConfigRequest setPushStoreId(String push_store_id) {
        this.push_store_id = push_store_id;
        return this;
    }

    public int getPage() {
        return page;
    }

    public TerminalConfigRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPageSize() {
        return page_size;
    }

    public TerminalConfigRequest setPageSize(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public String getTerminalName() {
        return terminal_name;
    }

    public TerminalConfigRequest setTerminalName(String terminal_name) {
        this.terminal_name = terminal_name;
        return this;
    }

    public String getTerminalType() {
        return terminal_type;
    }

    public TerminalConfigRequest setTerminalType(String terminal_type) {
        this.terminal_type = terminal_type;
        return this;
    }
}

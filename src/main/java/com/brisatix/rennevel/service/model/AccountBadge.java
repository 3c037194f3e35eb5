/*
 * Models an account badge as a bean whose setters return this for chaining, with two nested beans:
 * one for extra text, URL and value, and one for a clear rule. Identity rests on code alone.
 * equals and hashCode ignore every other field, so two badges that share a code but differ in
 * name, priority or times are equal. Such badges collapse into one entry in a HashSet or as
 * HashMap keys.
 */
package com.brisatix.rennevel.service.model;

import com.google.common.base.Objects;
import com.brisatix.rennevel.data.model.IBean;

import java.util.List;

public class AccountBadge implements IBean {

    private String id;

    private String code;

    private String name;

    private String content;

    private int action;

    private String style_id;

    private int priority;

    private long ctime;

    private long mtime;

    private int is_leaf;

    private int is_dynamic_group;

    /**
     * setParents stores the caller's list itself and getParents returns that same list, so a
     * change made through either reference shows in the badge.
     */
    private List<String> parents;

    private ExtraBean extra;

    private ClearRuleBean clear_rule;

    private int type;

    private String status_name;

    private String channel;

    /**
     * Every setter returns this, so calls chain, e.g. new
     * AccountBadge().setCode(c).setPriority(2).
     */
    public AccountBadge setId(String id) {
        this.id = id;
        return this;
    }

    public AccountBadge setCode(String code) {
        this.code = code;
        return this;
    }

    public AccountBadge setName(String name) {
        this.name = name;
        return this;
    }

    public AccountBadge setContent(String content) {
        this.content = content;
        return this;
    }

    public AccountBadge setAction(int action) {
        this.action = action;
        return this;
    }

    public AccountBadge setStyle_id(String style_id) {
        this.style_id = style_id;
        return this;
    }

    public AccountBadge setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AccountBadge setCtime(long ctime) {
        this.ctime = ctime;
        return this;
    }

    public AccountBadge setMtime(long mtime) {
        this.mtime = mtime;
        return this;
    }

    public AccountBadge setIs_leaf(int is_leaf) {
        this.is_leaf = is_leaf;
        return this;
    }

    public AccountBadge setIs_dynamic_group(int is_dynamic_group) {
        this.is_dynamic_group = is_dynamic_group;
        return this;
    }

    public AccountBadge setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    public AccountBadge setExtra(ExtraBean extra) {
        this.extra = extra;
        return this;
    }

    public AccountBadge setClear_rule(ClearRuleBean clear_rule) {
        this.clear_rule = clear_rule;
        return this;
    }

    public AccountBadge setType(int type) {
        this.type = type;
        return this;
    }

    public AccountBadge setStatus_name(String status_name) {
        this.status_name = status_name;
        return this;
    }

    public AccountBadge setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getAction() {
        return action;
    }

    public String getStyle_id() {
        return style_id;
    }

    public int getPriority() {
        return priority;
    }

    public long getCtime() {
        return ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public int getIs_leaf() {
        return is_leaf;
    }

    public int getIs_dynamic_group() {
        return is_dynamic_group;
    }

    public List<String> getParents() {
        return parents;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public ClearRuleBean getClear_rule() {
        return clear_rule;
    }

    public int getType() {
        return type;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Compares code only. For example, badges with code "a" and priorities 1 and 5 are equal. Two
     * badges that both have a null code are also equal, because Guava's Objects.equal treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // AccountBadge, even with the same code.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountBadge that = (AccountBadge) o;
        return Objects.equal(code, that.code);
    }

    /**
     * Hashes code alone to stay consistent with equals. Calling setCode on a badge held in a
     * hash-based collection leaves it under the old hash, so later lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    /**
     * Extra data attached to a badge. It does not override equals or hashCode, so instances
     * compare by reference.
     */
    public static class ExtraBean implements IBean {

        private String text;

        private String url;

        private int value;

        public ExtraBean setText(String text) {
            this.text = text;
            return this;
        }

        public ExtraBean setUrl(String url) {
            this.url = url;
            return this;
        }

        public ExtraBean setValue(int value) {
            this.value = value;
            return this;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Holds action, expire_at and expire_days behind chained setters. Like ExtraBean, it has no
     * equals override and compares by reference.
     */
    public static class ClearRuleBean implements IBean {

        private int action;

        private long expire_at;

        private int expire_days;

        public ClearRuleBean setAction(int action) {
            this.action = action;
            return this;
        }

        public ClearRuleBean setExpire_at(long expire_at) {
            this.expire_at = expire_at;
            return this;
        }

        public ClearRuleBean setExpire_days(int expire_days) {
            this.expire_days = expire_days;
            return this;
        }

        public int getAction() {
            return action;
        }

        public long getExpire_at() {
            return expire_at;
        }

        public int getExpire_days() {
            return expire_days;
        }
    }
}

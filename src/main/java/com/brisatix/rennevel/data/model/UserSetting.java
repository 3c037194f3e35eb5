/*
 * Holds the receipt and push options as strings or flags, and some getters turn a missing value
 * into a default. display_alipay_csb and push_sound read as "0" when unset, and push_cancel is
 * exposed as a boolean that is true only for exactly "1". The setters return this, so calls can be
 * chained.
 */
package com.brisatix.rennevel.data.model;

import android.text.TextUtils;

public class UserSetting {

    //收款设置选项状态
    private String display_bookkeeping;
    private String display_alipay_csb;
    private String display_takeaway;
    private String push_sound;
    /**
     * A primitive, so it stays false until it is set.
     */
    private boolean push_activity;
    private String push_cancel;

    public UserSetting setDisplay_bookkeeping(String display_bookkeeping) {
        this.display_bookkeeping = display_bookkeeping;
        return this;
    }

    public UserSetting setDisplay_alipay_csb(String display_alipay_csb) {
        this.display_alipay_csb = display_alipay_csb;
        return this;
    }

    public UserSetting setDisplay_takeaway(String display_takeaway) {
        this.display_takeaway = display_takeaway;
        return this;
    }

    public UserSetting setPush_sound(String push_sound) {
        this.push_sound = push_sound;
        return this;
    }

    public UserSetting setPush_activity(boolean push_activity) {
        this.push_activity = push_activity;
        return this;
    }

    public UserSetting setPush_cancel(String push_cancel) {
        this.push_cancel = push_cancel;
        return this;
    }

    /**
     * May return null, because nothing supplies a default here, unlike the Alipay option.
     */
    public String getDisplay_bookkeeping() {
        return this.display_bookkeeping;
    }

    public String getDisplay_alipay_csb() {
        return this.display_alipay_csb == null ? "0" : this.display_alipay_csb;
    }

    public String getDisplay_takeaway() {
        return this.display_takeaway;
    }

    public String getPush_sound() {
        return this.push_sound == null ? "0" : this.push_sound;
    }

    public boolean getPush_activity() {
        return this.push_activity;
    }

    /**
     * Null, "0" or any value other than "1" gives false.
     */
    public boolean getPush_cancel() {
        return TextUtils.equals("1", push_cancel);
    }

}

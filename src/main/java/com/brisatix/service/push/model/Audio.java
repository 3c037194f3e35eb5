/*
 * Serializable holder for one audio announcement setting, with flags, an amount control value, an
 * event list, file and URL references, and activity entries. It only stores values through getters
 * and setters, and the PRODUCT_FLAG constants give the values expected in productFlag.
 */
package com.brisatix.service.push.model;

import java.io.Serializable;
import java.util.List;

public class Audio implements Serializable {
    /**
     * Java serialization of an Audio fails with NotSerializableException if this array holds
     * ActivityInfo objects that are not serializable; the same holds for the list implementation
     * behind events.
     */
    private ActivityInfo[] activityInfo;
    private boolean activityStatus;        //活动是否开启
    private long amountKey;               //金额播报控制
    private List<String> events;          //事件列表
    private String file;
    private long merge;
    private String productFlag;           //语音产品标识
    private boolean refresh;
    private String text;
    private String type;
    private String url;
    /**
     * Has a getter but no setter, so it keeps null unless filled by reflection-based
     * deserialization or Java serialization.
     */
    private String voiceFlag;

    /**
     * Compare these with getProductFlag using equals; productFlag may be null, so call equals on
     * the constant.
     */
    public static final String PRODUCT_FLAG_99 = "a1";
    public static final String PRODUCT_FLAG_SCAN = "a4";
    public static final String PRODUCT_FLAG_TAKE_AWAY = "a7";
    public static final String PRODUCT_FLAG_HELP_YOURSELF = "a8";

    public ActivityInfo[] getActivityInfo() {
        return activityInfo;
    }

    public long getAmountKey() {
        return amountKey;
    }

    public List<String> getEvents() {
        return events;
    }

    public String getFile() {
        return file;
    }

    public long getMerge() {
        return merge;
    }

    public String getProductFlag() {
        return productFlag;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVoiceFlag() {
        return voiceFlag;
    }

    public boolean isActivityStatus() {
        return activityStatus;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setActivityInfo(ActivityInfo[] activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setActivityStatus(boolean activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAmountKey(long amountKey) {
        this.amountKey = amountKey;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setMerge(long merge) {
        this.merge = merge;
    }

    public void setProductFlag(String productFlag) {
        this.productFlag = productFlag;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

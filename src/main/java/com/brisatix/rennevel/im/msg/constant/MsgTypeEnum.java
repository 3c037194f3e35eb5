/*
 * Message types, each with an int code and a default push text for sent messages that set none.
 * valueOf(int) finds a constant by its code.
 */
package com.brisatix.rennevel.im.msg.constant;

/**
 * 消息类型
 */
public enum MsgTypeEnum {
    UNDEF(-1, "Unknown"),
    TEXT(0, ""),
    IMAGE(1, "图片"),
    AUDIO(3, "语音"),
    VIDEO(2, "视频"),
    LOCATION(4, "位置"),
    FILE(5, "文件"),
    AVCHAT(6, "音视频通话"),
    NOTIFICATION(7, "通知消息"),
    TIP(8, "提醒消息"),
    ROBOT(9, "机器人消息"),
    NRTC_NETCALL(10, "通话记录"),
    CUSTOM(11, "自定义消息");

    /**
     * 发送消息未设置推送文案
     */
    public final String sendMessageTip;
    private final int value;

    MsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    /**
     * Matches by code rather than declaration order, so AUDIO (3) and VIDEO (2) still resolve
     * correctly. An unknown code such as 99 yields TEXT, and only -1 yields UNDEF.
     */
    public static MsgTypeEnum valueOf(int value) {
        for (MsgTypeEnum mte : MsgTypeEnum.values()) {
            if (mte.getValue() == value) {
                return mte;
            }
        }
        return TEXT;
    }

    public final String getSendMessageTip() {
        return sendMessageTip;
    }

    public final int getValue() {
        return value;
    }
}

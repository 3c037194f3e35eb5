/*
 * Four notification styles with codes 0 to 3. valueOf(int) checks each constant in turn and
 * returns DESC_LITE for any code outside that range, for example -1 or 4.
 */
package com.brisatix.rennevel.im.msg.constant;

public enum MsgNotificationTypeEnum {
    PICTURE(0), PICTURE_LITE(1), DESC(2), DESC_LITE(3);

    private int value;

    private MsgNotificationTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgNotificationTypeEnum valueOf(int value) {
        for (MsgNotificationTypeEnum mnte : MsgNotificationTypeEnum.values()) {
            if (mnte.getValue() == value) {
                return mnte;
            }
        }
        return DESC_LITE;
    }
}

/*
 * Session auth kinds coded 0 to 3. valueOf(int) scans the constants and returns NONE, code 0,
 * whenever no code matches, for example valueOf(4).
 */
package com.brisatix.rennevel.im.msg.constant;

public enum SessionAuthTypeEnum {
    NONE(0), PARTNER(1), STAFF(2), MERCHANT(3);

    private int value;

    SessionAuthTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionAuthTypeEnum valueOf(int value) {
        for (SessionAuthTypeEnum sate : SessionAuthTypeEnum.values()) {
            if (sate.getValue() == value) {
                return sate;
            }
        }
        return NONE;
    }


}

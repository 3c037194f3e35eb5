/*
 * Top state of a session, coded 0 and 1. valueOf(int) returns the matching constant or NOT_TOP, so
 * any code other than 1 gives NOT_TOP.
 */
package com.brisatix.rennevel.im.msg.constant;

public enum SessionTopStatusEnum {
    NOT_TOP(0), TOP(1);

    private int value;

    private SessionTopStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTopStatusEnum valueOf(int value) {
        for (SessionTopStatusEnum stse : SessionTopStatusEnum.values()) {
            if (stse.getValue() == value) {
                return stse;
            }
        }
        return NOT_TOP;
    }
}

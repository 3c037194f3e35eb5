/*
 * Follow states coded -1, 0 and 1. valueOf(int) falls back to NOT_FOLLOW rather than NONE, so
 * valueOf(-1) gives NONE but valueOf(2) gives NOT_FOLLOW.
 */
package com.brisatix.rennevel.im.msg.constant;

public enum SessionFollowStatusEnum {
    NONE(-1), NOT_FOLLOW(0), FOLLOW(1);

    private int value;

    private SessionFollowStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionFollowStatusEnum valueOf(int value) {
        for (SessionFollowStatusEnum sfse : SessionFollowStatusEnum.values()) {
            if (sfse.getValue() == value) {
                return sfse;
            }
        }
        return NOT_FOLLOW;
    }


}

/*
 * Read state with codes 0 and 1. valueOf(int) returns UNREAD for any other code, so valueOf(2) is
 * UNREAD.
 */
package com.brisatix.rennevel.im.msg.constant;

public enum MsgReadStatusEnum {
	UNREAD(0), // 未读状态
	READ(1); // 已读状态

	private int value;

	private MsgReadStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MsgReadStatusEnum valueOf(int value) {
		for (MsgReadStatusEnum msre : MsgReadStatusEnum.values()) {
			if (msre.getValue() == value) {
				return msre;
			}
		}
		return UNREAD;
	}
}

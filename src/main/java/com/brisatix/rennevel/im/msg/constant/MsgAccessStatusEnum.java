/*
 * Maps each recipient send state to an int code. valueOf(int) returns the matching constant and
 * falls back to SENDABLE, so an unknown code such as 5 counts as sendable.
 */
package com.brisatix.rennevel.im.msg.constant;

/**
 * 消息发送时的接受者的状态
 */
public enum MsgAccessStatusEnum {
	// 不能发送
	UNSENDABLE(0),
	// 能发送
	SENDABLE(1),
	// 不需要发送
	NOT_SEND(2);

	private int value;

	private MsgAccessStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MsgAccessStatusEnum valueOf(int value) {
		for (MsgAccessStatusEnum e : MsgAccessStatusEnum.values()) {
			if (e.getValue() == value) {
				return e;
			}
		}
		return SENDABLE;
	}
}

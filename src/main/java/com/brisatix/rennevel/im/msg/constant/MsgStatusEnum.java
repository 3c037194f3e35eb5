/*
 * Message send states coded -1 to 4. valueOf(int) matches by code and returns SENDING for unknown
 * codes, so valueOf(9) reads as still sending.
 */
package com.brisatix.rennevel.im.msg.constant;

public enum MsgStatusEnum {
	DRAFT(-1), // 草稿
	SENDING(0), // 正在发送
	SUCCESS(1), // 发送成功
	FAIL(2), // 发送失败
	BLACK_LIST(3), // 消息是黑名单
	CANCEL(4);// 消息发送撤销

	private int value;

	private MsgStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MsgStatusEnum valueOf(int value) {
		for (MsgStatusEnum mse : MsgStatusEnum.values()) {
			if (mse.getValue() == value) {
				return mse;
			}
		}
		return SENDING;
	}
}

package com.brisatix.rennevel.im.msg.constant;

/**
 * Whether a message was sent by this user (OUT) or received (IN).
 */
public enum MsgDirectionEnum {
	OUT(0), // 发出去的消息
	IN(1); // 接收到的消息

	private int value;

	MsgDirectionEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MsgDirectionEnum valueOf(int value) {
		for (MsgDirectionEnum e : MsgDirectionEnum.values()) {
			if (e.getValue() == value) {
				return e;
			}
		}
		return OUT;
	}
}

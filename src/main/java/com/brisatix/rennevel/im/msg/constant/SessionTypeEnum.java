package com.brisatix.rennevel.im.msg.constant;

public enum SessionTypeEnum {
	// 会话类型说明
	NONE(-1),        // 无
	P2P(0),          // C2B C2C 点对点聊天
	BUSINESS(1),    // 业务
	TEAM(2),         // C2C C2P 群聊
	NOTIFICATION(3),  // C2B 商家通知
	SYSTEM(10001),	 // C2S 系统联系人
	CHAT_ROOM(10002);// 聊天室类型

	private int value;

	private SessionTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Values jump to 10001 and 10002, so never index arrays by value. Unknown values map to P2P,
	 * not NONE.
	 */
	public static SessionTypeEnum valueOf(int value) {
		for (SessionTypeEnum ste : SessionTypeEnum.values()) {
			if (ste.getValue() == value) {
				return ste;
			}
		}
		return P2P;
	}
}

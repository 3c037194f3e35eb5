/*
 * Transfer states of an attachment, each tied to a fixed int code. valueOf(int) scans all
 * constants and returns DEF for unknown codes, so valueOf(7) gives DEF.
 */
package com.brisatix.rennevel.im.msg.constant;

public enum AttachStatusEnum {
	DEF(0),// 默认
	TRANSFERRING(1),// 正在传输中
	TRANSFERRED(2), // 传输完成
	FAIL(3), // 文件下载/上传失败
	CANCEL(4);// 取消

	private int value;

	private AttachStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static AttachStatusEnum valueOf(int value) {
		for (AttachStatusEnum e : AttachStatusEnum.values()) {
			if (e.getValue() == value) {
				return e;
			}
		}
		return DEF;
	}
}

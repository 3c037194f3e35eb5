package com.brisatix.rennevel.im.msg.attachment;

/**
 * 附件基类。针对不同类型的消息定义不同的{@link MsgAttachment}。
 */
public abstract class MsgAttachment {
    /**
     * 返回Json格式文本。
     * @param send true-发送出去的消息，否则为接收到的消息
     * @return Json格式文本
     */
    public abstract String toJson(boolean send);
}

/*
 * Keeps a static map from attachment classes to row holder classes, filled with two entries when
 * the class loads and extended through register. getViewHolderClasses lists every holder class the
 * adapter may need: the mapped ones, an optional custom one, and the unknown and text fallbacks.
 * getViewHolderForMessage picks the holder from the message type alone and does not read the map.
 * getAttachmentBaseClass finds the nearest attachment parent one level up.
 */
package im.chat.item;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.attachment.ImageAttachment;
import com.brisatix.rennevel.im.msg.attachment.MsgAttachment;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.imservice.model.IMMessageBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息的项的viewholder注册类<br>
 * 方法{@link #register(Class, Class)} 自定义自己消息项实现<br>
 * 方法{@link #setCustomViewHolder(Class)} 设置自定义消息项实现<br>
 */
public class MessageViewHolderRegistry {

    /**
     * Optional extra holder; when null, nothing is added for it.
     */
    public static Class<? extends MessageItemHolder> customHolder;

    public static HashMap<Class<?>, Class<? extends MessageItemHolder>> attachmentHolders = new HashMap<>();

    /**
     * 已知消息的自定义消息类型注册<br>
     * 包括：图片、通知消息<br>
     */
    static {
        register(ImageAttachment.class, ImageMessageViewHolder.class);
        register(IMMessageBusiness.class, NotificationPictureViewHolder.class);

    }

    /**
     * 注册自定义消息的类型
     *
     * @param holder       item消息实现
     */
    public static void register(Class<?> attach, Class<? extends MessageItemHolder> holder) {
        // A second registration for the same attachment class replaces the first.
        attachmentHolders.put(attach, holder);
    }


    public static void setCustomViewHolder(Class<? extends MessageItemHolder> holder) {
        customHolder = holder;
    }

    /**
     * 得到显示消息的项的实现viewholder
     *
     * @return 消息项的viewholder
     */
    public static List<Class<? extends MessageItemHolder>> getViewHolderClasses() {
        // The list can hold duplicates, for example when the custom holder is also registered.
        List<Class<? extends MessageItemHolder>> holders = new ArrayList<>();

        // HashMap iteration order is unspecified, so the mapped holders come in no fixed order.
        holders.addAll(attachmentHolders.values());

        if (customHolder != null) {
            holders.add(customHolder);
        }

        holders.add(UnknownMessageItem.class);
        holders.add(TextMessageViewHolder.class);

        return holders;
    }


    /**
     * Checks only one level: the direct superclass first, then the directly implemented interfaces
     * in declared order. For a class that extends Object and implements MsgAttachment, Object
     * fails the check and the MsgAttachment interface is returned. Null means neither qualified.
     */
    public static Class<? extends MsgAttachment> getAttachmentBaseClass(Class<? extends MsgAttachment> clazz) {
        // 查找clazz的父类
        Class<?> superCls = clazz.getSuperclass();
        // The superclass is null for interfaces and primitives, hence the guard.
        if (superCls != null && MsgAttachment.class.isAssignableFrom(superCls)) {
            return (Class<? extends MsgAttachment>) superCls;
        }

        // 查找clazz的接口
        Class<?>[] intCls = clazz.getInterfaces();
        int clzNum = intCls.length;
        for (int i = 0; i < clzNum; i++) {
            if (MsgAttachment.class.isAssignableFrom(intCls[i])) {
                return (Class<? extends MsgAttachment>) intCls[i];
            }
        }

        return null;
    }

    public static Class<? extends MessageItemHolder> getViewHolderForMessage(IMMessage message) {

        // TEXT, IMAGE and NOTIFICATION map to fixed holders, and every other type, including null,
        // falls back to the unknown holder.
        if(message.type == MsgTypeEnum.TEXT){
            return TextMessageViewHolder.class;
        }else if(message.type == MsgTypeEnum.IMAGE){
            return ImageMessageViewHolder.class;
        }else if(message.type == MsgTypeEnum.NOTIFICATION){
            return NotificationPictureViewHolder.class;
        }

        else {
            return UnknownMessageItem.class;
        }
    }

}

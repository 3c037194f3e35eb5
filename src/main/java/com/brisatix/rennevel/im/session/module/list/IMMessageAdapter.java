/*
 * Backs a RecyclerView of chat messages, where each message gets the view type of the holder class
 * the registry picks for it, and all types share one item layout. Alongside the list data it keeps
 * per-message state keyed by message id: whether a time label is shown, and a progress value. Time
 * labels follow an anchor chain: updateTimeAnchors walks the messages in order, and
 * updateTimeShown decides each one against the last message that showed its time. Bulk refresh and
 * time-range removal work on the adapter's own data list, and attaching a view sends analytics
 * events through EventTracker.
 */
package com.brisatix.rennevel.im.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.im.session.module.list.recyclerview.holder.BaseViewHolder;
import com.brisatix.imservice.model.IMMessageBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import im.chat2.ChatContext;
import collections.CollectionUtils2;
import app.config3.ChatConfig;
import im.chat.MessageHelper;
import app.util4.EventTracker;
import im.chat.item.MessageItemHolder;
import im.chat.item.MessageViewHolderRegistry;

public class IMMessageAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    /**
     * Ids of messages whose time label is shown; setTimeShown is the method that adds and removes
     * them.
     */
    public Set<String> timeShownIds = new HashSet<>();
    /**
     * Progress per message id; getProgress reads 0 for ids that were never set.
     */
    public Map<String, Float> progressMap = new HashMap<>();
    /**
     * Maps each holder class to the view type id assigned in the constructor; getViewType reads it
     * back.
     */
    public Map<Class<? extends MessageItemHolder>, Integer> itemTypes = new HashMap<>();             // 根据消息类型记录不同类型holder的key

    public ChatContext container;

    /**
     * Last message whose time label was shown. updateTimeAnchors continues from it unless
     * fromStart is set, and updateTimeShown replaces it when a message has exactly the anchor's
     * timestamp.
     */
    public IMMessage anchorMessage;      // 记录当前的时间锚点

    public String messageId;

    public MessageEventListener eventListener;

    public UserInfoProvider userInfo;

    public interface UserInfoProvider {
        String getUserId();
    }

    public boolean isTimeShown(IMMessage message) {
        return timeShownIds.contains(message.getId());
    }

    public final void setTimeShown(IMMessage message, boolean show) {
        if (show) {
            timeShownIds.add(message.getId());
        } else {
            timeShownIds.remove(message.getId());
        }
    }

    public float getProgress(IMMessage message) {
        Float p = progressMap.get(message.getId());
        return p == null ? 0.0F : p.floatValue();
    }

    public void setProgress(IMMessage message, float progress) {
        progressMap.put(message.getId(), progress);
    }

    public IMMessageAdapter(RecyclerView recyclerView, List<IMMessage> data, ChatContext container) {
        super(recyclerView, data);

        // 为每个holder类注册一种类型，类型id从1开始
        int type = 0;
        for (Class clazz : MessageViewHolderRegistry.getViewHolderClasses()) {
            // Every holder class is registered with the same item layout, so view types differ
            // only in the holder that binds them.
            addItemType(++type, R.layout.im_message_item, clazz);
            this.itemTypes.put(clazz, Integer.valueOf(type));
        }

        this.container = container;
    }

    //获取每条消息的唯一id
    @Override
    public String getItemKey(IMMessage item) {
        return item.getId();
    }

    @Override
    public int getViewType(IMMessage message) {
        // The holder class must be one registered in the constructor; otherwise get returns null
        // and unboxing it to int throws NullPointerException.
        return itemTypes.get(MessageViewHolderRegistry.getViewHolderForMessage(message));
    }

    public ChatContext getContainer() {
        return container;
    }

    public MessageEventListener getEventListener() {
        return eventListener;
    }

    public String getMessageId() {
        return messageId;
    }

    public UserInfoProvider getUserInfo() {
        return userInfo;
    }

    /**
     * 唯一id
     */
    @Override
    public long getItemId(int position) {
        // Stable ids come from the message object's hashCode, so they follow whatever
        // IMMessage.hashCode returns.
        return getItem(position).hashCode();
    }


    public final boolean isHidden(IMMessage message) {
        return false;
    }

    public final void onMessageMoved(IMMessage messageItem, int index) {

    }

    /**
     * 根据时间锚点更新某条消息是否显示时间
     */
    public final boolean updateTimeShown(IMMessage message, IMMessage anchor) {
        if (isHidden(message))
        {
            setTimeShown(message, false);
            return false;
        }

        // With no anchor the message starts a new chain and shows its time.
        if (anchor == null) {
            setTimeShown(message, true);
        } else {
            long scur = message.getCreated_at();
            long slast = anchor.getCreated_at();
            long duration = scur - slast;
            // A timestamp equal to the anchor's shows the time and makes this message the stored
            // anchor. Otherwise, with an interval of five minutes for example, a message two
            // minutes after the anchor hides its time and returns false, while one six minutes
            // after shows it and returns true.
            if (duration == 0) {
                setTimeShown(message, true);
                anchorMessage = message;
            } else if (duration < ChatConfig.timeLabelIntervalMillis) {
                setTimeShown(message, false);
                return false;
            } else {
                setTimeShown(message, true);
            }
        }

        // Returning true tells updateTimeAnchors that this message is the new reference point.
        return true;
    }

    /**
     * 更新时间锚点
     *
     * @param items     需要更新的消息
     * @param fromStart 是否从头开始计算，不使用已记录的锚点
     * @param update    是否保存新的时间锚点
     */
    public void updateTimeAnchors(List<IMMessage> items, boolean fromStart, boolean update) {
        // Starting from the stored anchor lets appended messages continue the existing chain;
        // fromStart restarts it, so the first item always shows its time.
        IMMessage last = fromStart ? null : anchorMessage;

        for (IMMessage item : items) {
            // Example with a five-minute interval and no anchor, items at 0, 2 and 6 minutes: the
            // first shows and becomes last, the second is within five minutes and hides, the third
            // is six minutes after the first and shows, leaving last at the third.
            if (updateTimeShown(item, last)) {
                last = item;
            }
        }

        if (update) {
            // The result is saved only on request, so a pass can recompute labels without moving
            // the stored anchor.
            anchorMessage = last;
        }
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setEventListener(MessageEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setUserInfo(UserInfoProvider userInfo) {
        this.userInfo = userInfo;
    }

    public void refreshMessages(List<IMMessage> msgList, boolean isRelocateTime) {
        // Null or empty input leaves the adapter untouched.
        if (CollectionUtils2.isNullOrEmpty(msgList)) {
            return;
        }

        List<Integer> idxs = new ArrayList<>(msgList.size());
        // Matching is by message id, so the items refreshed are the adapter's own items at those
        // positions, not the objects passed in.
        Set<String> ids = MessageHelper.collectIds(msgList);

        int count = 0;
        List<IMMessage> sourceItems = getData();
        for (IMMessage m : sourceItems) {
            if (ids.contains(m.getId())) {
                idxs.add(count);
            }

            ++count;
        }

        // Without isRelocateTime the items are refreshed but no move is reported.
        if (!idxs.isEmpty()) {
            // Positions are visited from last to first, and refreshItem is called with each item's
            // current adapter position.
            for (int i = idxs.size() - 1; i >= 0; --i) {
                // 重新刷新一下数据：
                int idx = idxs.get(i).intValue();
                final IMMessage throwToTop = sourceItems.get(idx);
                refreshItem(idx);
                if (isRelocateTime) {
                    onMessageMoved(throwToTop, idx);
                }
            }
        }
    }

    public void removeMessagesBetween(long fromTime, long toTime, boolean isRelocateTime) {
        // Nothing happens for a non-positive end or an empty or inverted range. Both bounds are
        // exclusive, so a message created exactly at fromTime or toTime stays.
        if (toTime <= 0 || fromTime >= toTime) {
            return;
        }

        List<IMMessage> items = getData();

        if (CollectionUtils2.isNullOrEmpty(items)) {
            return;
        }

        // Walking backwards from the end means a removal never shifts the positions of the items
        // still to visit, so idx stays valid for notifyItemRemoved.
        ListIterator<IMMessage> iter = items.listIterator(items.size());
        while (iter.hasPrevious()) {
            // A failure on one message is printed, and the loop moves on to the next earlier
            // message.
            try {
                int idx = iter.previousIndex();
                IMMessage message = iter.previous();
                long t = message.getCreated_at();
                if (t < toTime && t > fromTime) {
                    iter.remove();
                    // The removal is reported at the position the item had, and then the removed
                    // message is passed to onItemRemoved.
                    notifyItemRemoved(idx);
                    onItemRemoved(message);
                    if (isRelocateTime) {
                        onMessageMoved(message, idx);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当item展示
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // -1 means the holder has no adapter position at the moment, so there is no message to
        // report.
        if (position == -1) {
            return;
        }

        IMMessage message = getItem(position);
        MsgTypeEnum type = message.type;
        // The user id is null when no UserInfoProvider has been set.
        String my_id = userInfo != null ? userInfo.getUserId() : null;

        if (type == MsgTypeEnum.NOTIFICATION) {
            // Notification messages report the fields of their business attachment, with false as
            // the first argument.
            IMMessageBusiness attachment = message.getAttachment(IMMessageBusiness.class);
            EventTracker.trackImInfoEvent(
                    false,
                    attachment.getGroup_name(),
                    attachment.getProduct_name(),
                    my_id,
                    attachment.getTitle(),
                    attachment.getSub_title(),
                    attachment.getProduct_id(),
                    attachment.getPub_type(),
                    attachment.getTemplate_name()
            );

        } else if (type == MsgTypeEnum.TEXT || type == MsgTypeEnum.IMAGE) {
            // Text and image messages report a page display, and the user id is passed only for
            // BUSINESS sessions. Other message types report nothing.
            if (message.session_type == SessionTypeEnum.BUSINESS) {
                EventTracker.trackNativeDisplayPage(
                        "IM对话",
                        "IM聊天页",
                        null,
                        null,
                        my_id
                );
            } else {
                EventTracker.trackNativeDisplayPage(
                        "IM对话",
                        "IM聊天页",
                        null,
                        null,
                        null
                );
            }
        }
    }

    /**
     * All callbacks do nothing, and onMessageLongClick returns false.
     */
    public static class EmptyMessageEventListener implements MessageEventListener {

        @Override
        public void onResend(IMMessage resendMessage) {

        }

        @Override
        public boolean onMessageLongClick(View clickView, View viewHolderView, IMMessage item) {
            return false;
        }

        @Override
        public void onMessageClick(IMMessage message) {

        }

        @Override
        public void onStateChanged(int index, Boolean newState) {

        }
    }

    /**
     * 消息事件回调
     */
    public interface MessageEventListener {

        /**
         * 重新发送消息
         */
        void onResend(IMMessage resendMessage);

        /**
         * 长按每一项item
         */
        boolean onMessageLongClick(View clickView, View viewHolderView, IMMessage item);

        void onMessageClick(IMMessage message);

        void onStateChanged(int index, Boolean newState);

    }
}

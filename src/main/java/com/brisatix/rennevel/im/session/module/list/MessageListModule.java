/*
 * Shows one chat session's messages in a RecyclerView backed by an in-memory list of IMMessage and
 * keeps that list in step with data loads, live messages, sends, resends and status changes. Pages
 * of stored messages come back through notifications registered per session id, and
 * handleLoadedMessages merges them at the top or bottom of the list depending on queryDirection.
 * The flags firstLoad, scrollPending and anchorMessage together decide when the view jumps to the
 * bottom and when a bottom dialog offering to open the session is shown. Pull gestures on the
 * refresh layout and scrolling trigger further loads through the chat proxy and IMUXManager. A
 * chat background is drawn from a file, an asset or a resource URI, or from a plain color, and
 * decoded bitmaps are cached in one static slot.
 */
package com.brisatix.rennevel.im.session.module.list;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.constant.MsgAccessStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.msg.model.QueryDirectionEnum;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseFetchLoadAdapter;
import com.brisatix.rennevel.im.session.module.list.recyclerview.listener.OnItemClickListener;
import com.brisatix.rennevel.im.session.module.list.recyclerview.loadmore.MessageLoadMoreFooter;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.imservice.model.ResUserInfo;

import app.list.TypedItem;

import app.refresh.InitListener;
import app.refresh.StartListener;

import app.im.ForwardingCallback;
import app.im.IMNotificationManager;

import app.util2.DisplayUtils;
import app.util2.TimeUtils;

import app.config3.ChatConfig;

import chat.newmessage.NewMessageTip;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import im.chat.MessageListenerManager;

import im.chat2.ChatContext;

import im.session.IMUXManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import logging.Logger;

import toast.ToastUtils;

import imaging.ImageFileUtils;

public class MessageListModule implements BaseFetchLoadAdapter.OlderLoadListener, BaseFetchLoadAdapter.NewerLoadListener {
    public static final String TAG = "MessageListPanel";

    /**
     * Single cache slot shared by every instance: the last decoded background path and its bitmap,
     * replaced whenever a different path is loaded.
     */
    public static Pair<String,Bitmap> cachedPathBitmap = null;

    /**
     * Orders by creation time ascending and returns only -1, 0 or 1 from the sign of the long
     * difference, so large gaps are never narrowed to an int; for example, times 5 and 3 give a
     * difference of 2 and a result of 1.
     */
    public static Comparator<IMMessage>TIME_COMPARATOR = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage lhs, IMMessage rhs) {
            long time = lhs.getCreated_at() - rhs.getCreated_at();
            if (time == 0) {
                return 0;
            } else {
                return time < 0 ? -1 : 1;
            }
        }
    };
    public NewMessageTip newMessageTip;
    public ChatContext chatContext;
    public Context context;
    /**
     * When true, init creates no NewMessageTip.
     */
    public boolean recordOnlyMode;
    public boolean remoteMode;
    public boolean persistClearMode;
    /**
     * Set when the bottom dialog is tapped; the next handleLoadedMessages then appends at the
     * bottom, scrolls there and clears the flag.
     */
    public boolean scrollPending;
    public View contentView;
    public ImageView backgroundView;
    public WRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout bottomDialog;
    public IMMessageAdapter adapter;
    public LinearLayoutManager layoutManager;
    public List<IMMessage> messageList;
    public Handler handler;
    /**
     * A load returning fewer messages than this is taken as the end of history.
     */
    public int pageSize = ChatConfig.pageSize;
    /**
     * Decides whether handleLoadedMessages puts a loaded page before the current list (QUERY_OLD)
     * or after it (QUERY_NEW).
     */
    public QueryDirectionEnum queryDirection = QueryDirectionEnum.QUERY_OLD;
    public String sessionId;
    public boolean loading;
    /**
     * Message the list was opened at; when it is null the layout stacks from the end and the first
     * load jumps to the bottom.
     */
    public IMMessage anchorMessage;
    /**
     * True until the first page is rendered; it blocks the bottom-dialog test in every later load
     * and chooses the first-load scroll rule.
     */
    public boolean firstLoad = true;
    public IMMessage pendingMessage;
    //viewModel
    public MessageViewModel viewModel;

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(TypedItem adapter, View view, int position) {

        }
        @Override
        public void onItemLongClick(TypedItem adapter, View view, int position) {

        }
        @Override
        public void onItemChildClick(TypedItem adapter, View view, int position) {

        }
    };

    public IMMessageAdapter.UserInfoProvider userInfoProvider;

    public MessageListenerManager.MessageListener messageListener = new MessageListenerManager.MessageListener() {
        @Override
        public void onMessage(IMMessage message) {
            // Messages for other sessions are dropped; the rest are appended at the bottom just
            // like a locally sent message.
            if (message == null || !chatContext.session.session_id.equals(message.getSession_id()))
                return;
            sendMessage(message);
        }

        @Override
        public void onAccount(String session) {
            // Clears the whole list whatever session string arrives.
            messageList.clear();
            adapter.notifyDataSetChanged();
            adapter.resetMessages(null, true);
        }
    };

    public final void initViewModel(){
        viewModel = ViewModelProviders.of(chatContext.activity).get(MessageViewModel.class);
        // The observer only clears the loading flag; the messages themselves reach the list
        // through the registered notifications.
        viewModel.getMessages().observe(chatContext.activity, new Observer<List<IMMessage>>() {
            @Override
            public void onChanged(List<IMMessage> messages) {
                loading = false;
            }
        });
    }

    public MessageListModule(ChatContext chatInfo, View rootView, IMMessage anchor, boolean recordOnly, boolean remote, boolean clearMode) {
        this.chatContext = chatInfo;
        this.context = chatInfo.getActivity();
        this.contentView = rootView;
        this.recordOnlyMode = recordOnly;
        this.remoteMode = remote;
        this.persistClearMode = clearMode;
        // sessionId stays null without a session, and every notification in registerNotifications
        // is registered under that value.
        if (chatInfo.getSession() != null) {
            this.sessionId = chatInfo.getSession().getSession_id();
        }
        this.anchorMessage = anchor;
        // init reads the mode flags and anchorMessage, so they must be assigned before this call.
        init();
    }

    public final void insertMessage(IMMessage message) {
        boolean needScroll = false;
        // Only a message newer than the first element, or one arriving in an empty list, is
        // inserted; any other message is dropped.
        if (messageList.size() == 0 || message.getCreated_at() > messageList.get(0).getCreated_at()) {
            needScroll = true;
        }
        if (needScroll) {
            // The message goes after every element whose time is not later than its own: with
            // times 10, 20, 30 and a new 25, the loop stops at 30 and the message is inserted at
            // index 2.
            int insert = 0;
            for (int i = 0; i < messageList.size(); i++) {
                IMMessage msg = messageList.get(i);
                if (message.getCreated_at() < msg.getCreated_at()) {
                    break;
                }
                insert = i + 1;
            }
            messageList.add(insert, message);
            adapter.updateTimeAnchors(messageList, false, true);
            refreshItemAt(insert);
        }
    }

    public final boolean isLastItemVisible() {
        // findLastCompletelyVisibleItemPosition gives -1 when no item is fully shown, so a partly
        // visible last row counts as not at the end.
        int last = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        return last >= adapter.getLastPosition();
    }

    public boolean isMessageListEmpty() {
        return messageList.isEmpty();
    }

    public final boolean isCurrentSession(IMMessage message) {
        if (message.getSession_id() == null) return false;
        return message.getSession_id().equals(chatContext.session.session_id);
    }

    public final void renderMessages(final List<IMMessage> messages) {
        if (messages == null) return;
        int count = messages.size();
        // Time anchors are worked out before the messages reach the adapter, so the new rows are
        // drawn with them.
        adapter.updateTimeAnchors(messages, true, firstLoad);
        updateLastOutgoingMessageId(messages);

        // A short page is appended as the final page; a full one is added as a page that may have
        // more behind it.
        if (count < pageSize) {
            adapter.appendMessages(messages, true);
        } else {
            adapter.addMessagePage(messages);
        }
        firstLoad = false;
    }

    public void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    public final void handleLoadedMessages(final List<IMMessage> messages) {
        Logger.forTag(TAG).log("message load, content = %s", messages != null ? messages.toString() : "");

        // For example, with a page size of 20 a load of 12 marks history as ended; a load of 20
        // leaves more to fetch.
        int count = messages.size();
        boolean isHistoryEnd = false;

        if (count < pageSize) {
            isHistoryEnd = true;
        }

        // Copies already on screen are removed first so a page that overlaps the list is not shown
        // twice; the match relies on IMMessage equality, and messages from other sessions are
        // skipped.
        if (messageList.size() > 0) {
            for (IMMessage m : messages) {
                if (!isCurrentSession(m)) {
                    continue;
                }
                int foundIndex = messageList.indexOf(m);
                if (foundIndex >= 0) {
                    adapter.removeAt(foundIndex);
                }
            }
        }
        // Anchors are computed over the order the list will have after the merge, with the page in
        // front when loading older and behind it when loading newer or when a bottom scroll is
        // pending.
        List<IMMessage> toAnchor = new ArrayList<>(messageList);
        boolean loadFromEnd = queryDirection == QueryDirectionEnum.QUERY_NEW;
        if (!loadFromEnd && !scrollPending) {
            toAnchor.addAll(0, messages);
        } else {
            toAnchor.addAll(messages);
        }
        adapter.updateTimeAnchors(toAnchor, true, firstLoad);
        if (loadFromEnd || scrollPending) {
            // Read before the rows are added, so it reflects where the user was; on a first load
            // opened at an anchor it is forced false so the view stays at the anchor.
            final boolean wasAtBottom = isLastItemVisible() && (anchorMessage == null || !firstLoad);
            if (isHistoryEnd) {
                adapter.appendMessages(messages, true);
            } else {
                adapter.addNewerMessages(messages);
            }

            if (wasAtBottom) {
                scrollToBottomDelayed();
            }

            refreshLayout.showLoading();
        } else {
            if (isHistoryEnd) {
                adapter.resetMessages(messages, true);
            } else {
                adapter.prependMessages(messages);
            }
            refreshLayout.showEmpty();
        }
        // The bottom dialog appears once, on the first anchored load that filled a whole page,
        // when the list is not stacked from the end and the proxy is not editing.
        if (anchorMessage != null && firstLoad && !layoutManager.getStackFromEnd() && messages.size() >= pageSize && !chatContext.proxy.isEditing()) {
            bottomDialog.setVisibility(View.VISIBLE);
            bottomDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping reopens the session and sets scrollPending, so the page that comes
                    // back is appended and the view scrolls to the bottom.
                    IMUXManager.getInstance().openSession(chatContext.session, null);
                    scrollPending = true;

                    bottomDialog.setVisibility(View.GONE);
                }
            });
        }
        // The first load scrolls to the bottom only when no anchor was given; later loads scroll
        // only after the bottom dialog was tapped.
        if (firstLoad) {
            if (anchorMessage == null) {
                scrollToBottomDelayed();
            }
            firstLoad = false;
        } else if (scrollPending) {
            scrollToBottomDelayed();
            scrollPending = false;
        }
    }

    public void onMessagesReceived(List<IMMessage> messages) {
        Logger.forTag(TAG).log("message receive, content = %s",
                messages != null ? messages.toString() : "");
        // Checked before any message is added, since adding rows moves the last visible position.
        boolean atEnd = isLastItemVisible();
        List<IMMessage> addingMsg = new ArrayList<>();
        for (IMMessage message : messages) {
            int idx = messageList.indexOf(message);
            // Duplicates and messages of other sessions are skipped; survivors go straight into
            // messageList, which is then re-sorted by time.
            if (idx < 0 && isCurrentSession(message)) {
                messageList.add(message);
                addingMsg.add(message);
            }
        }
        // Returning here marks nothing read and refreshes nothing when every message was filtered
        // out.
        if (addingMsg.isEmpty()) {
            return;
        }
        IMUXManager.getInstance().markMessagesRead(chatContext.session, addingMsg);
        sortMessages(messageList);
        adapter.notifyDataSetChanged();
        adapter.updateTimeAnchors(addingMsg, false, true);
        // Only a user already at the end is moved: with more data pending the view jumps to the
        // bottom, otherwise it scrolls smoothly to the latest row.
        if (atEnd) {
            if (chatContext.getProxy().hasMore()) {
                scrollToBottomDelayed();
            } else {
                smoothScrollToLatest();
            }
        }
    }

    public void sendMessage(IMMessage message) {
        Logger.forTag(TAG).log("sendMessage, type = %s, content = %s", message.getType(), message.getContent());
        List<IMMessage> messages = new ArrayList<>(1);
        messages.add(message);
        adapter.updateTimeAnchors(messages, false, true);
        adapter.addMessage(message);
        scrollToBottomDelayed();
    }

    public final void updateMessageStatus(IMMessage message) {
        int index = messageList.indexOf(message);
        // A successful resend is taken out of its old position and added again at the bottom as a
        // new send.
        if (message.getStatus() == MsgStatusEnum.SUCCESS && message.isResend()) {
            //重发成功的消息，需要重新计算索引，刷新
            if (index >= 0) {
                adapter.removeAt(index);
            }
            sendMessage(message);
        } else {
            // An unknown outgoing message is inserted by time; an unknown incoming one is ignored.
            if (index < 0) {
                if (message.getDirect() == MsgDirectionEnum.OUT) {
                    insertMessage(message);
                }
            } else {
                // A known message is swapped in place and only its row is redrawn.
                if (index < messageList.size()) {
                    replaceMessageAt(message, index);
                }
            }
        }
    }

    public void onMessageStatusChanged(IMMessage message) {
        if (isCurrentSession(message)) {
            Logger.forTag(TAG).log("message status change, content: %s", message.getContent());
            updateMessageStatus(message);
        }
    }

    public void refreshAll() {
        updateLastOutgoingMessageId(messageList);
        notifyAdapterChanged();
    }

    public final boolean isOutgoingChatMessage(final IMMessage msg) {
        // Counts only outgoing P2P chat content; tip and notification messages never count.
        return msg != null &&
                msg.getSession_type() == SessionTypeEnum.P2P &&
                msg.getDirect() == MsgDirectionEnum.OUT &&
                msg.getType() != MsgTypeEnum.TIP &&
                msg.getType() != MsgTypeEnum.NOTIFICATION;
    }

    @Override
    public void onLoadNewer() {
        // Set before the request goes out; the notification that brings the result sets it again.
        queryDirection = QueryDirectionEnum.QUERY_NEW;
        IMUXManager.getInstance().onLoadNewer(chatContext.session);
    }

    public void scrollToMessage(String anchorUUID) {
        if (TextUtils.isEmpty(anchorUUID)) {
            return;
        }
        // Scrolls to and redraws the first message whose id matches; an id not in the list does
        // nothing.
        for (int i = 0; i < messageList.size(); i++) {
            IMMessage msg = messageList.get(i);
            if (msg != null && anchorUUID.equals(msg.getId())) {
                recyclerView.scrollToPosition(i);
                refreshItemAt(i);
                break;
            }
        }
    }

    public void notifyAdapterChanged() {
        // Posted through the handler, so the refresh runs after the current message in the
        // handler's queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void refreshItemAt(final int location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Negative positions, such as a -1 from a failed lookup, are ignored inside the
                // posted task.
                if (location < 0) return;
                adapter.refreshItemAt(location);
            }
        });
    }

    public final void registerNotifications() {
        // Any updated user who is this session's target user or its own user redraws the whole
        // list; each matching entry triggers its own redraw.
        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventUserInfoUpdated", new ForwardingCallback<List<ResUserInfo>>() {
            @Override
            public void handle(List<ResUserInfo> obj) {
                if (obj != null && !obj.isEmpty()) {
                    for (ResUserInfo i : obj) {
                        if (i != null && (TextUtils.equals(i.getUc_user_id(), chatContext.getSession().getTarget_user_id()) ||
                                TextUtils.equals(i.getUc_user_id(), chatContext.getSession().getUser_id()))) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Older-history results: a non-empty list is merged at the top, and an empty one calls
        // showEmpty on the refresh layout.
        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventDBMessagesShouldUpRendered", new ForwardingCallback<List<IMMessage>>() {
            @Override
            public void handle(List<IMMessage> obj) {
                loading = false;
                if (obj != null && !obj.isEmpty()) {
                    queryDirection = QueryDirectionEnum.QUERY_OLD;
                    handleLoadedMessages(obj);
                } else {
                    refreshLayout.showEmpty();
                }
            }
        });
        // Newer-history results: a non-empty list is merged at the bottom, and an empty one calls
        // showLoading on the refresh layout.
        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventDBMessagesShouldDownRendered", new ForwardingCallback<List<IMMessage>>() {
            @Override
            public void handle(List<IMMessage> obj) {
                loading = false;
                if (obj != null && !obj.isEmpty()) {
                    queryDirection = QueryDirectionEnum.QUERY_NEW;
                    handleLoadedMessages(obj);
                } else {
                    refreshLayout.showLoading();
                }
            }
        });
        // The map must hold an Integer under "anchorIndex" and a message list under "messages";
        // other types fail at the casts.
        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventDBMessagesRenderedByAnchor", new ForwardingCallback<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> obj) {
                loading = false;
                queryDirection = QueryDirectionEnum.QUERY_NEW;
                int anchorIndex = (Integer) obj.get("anchorIndex");
                List<IMMessage> msgList = (List<IMMessage>) obj.get("messages");
                // With at most three messages from the anchor to the end, the whole list is shown
                // stacked from the end; with 20 messages and anchorIndex 18 that holds, but with
                // anchorIndex 5 only the 15 messages from index 5 on are loaded.
                if (msgList.size() - anchorIndex <= 3) {
                    layoutManager.setStackFromEnd(true);
                    layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                    handleLoadedMessages(msgList);
                } else {
                    handleLoadedMessages(msgList.subList(anchorIndex, msgList.size()));
                }
            }
        });

        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventDBMessagesUpdated", new ForwardingCallback<List<IMMessage>>() {
            @Override
            public void handle(List<IMMessage> obj) {
                // Each changed message goes through onMessageStatusChanged, which drops those of
                // other sessions.
                if (obj != null && !obj.isEmpty()) {
                    for (IMMessage m : obj) {
                        onMessageStatusChanged(m);
                    }
                }
            }
        });
    }

    /**
     * Only the context is replaced and the adapter reloaded; sessionId and the registered
     * notifications keep their earlier values.
     */
    public void updateContext(ChatContext chatInfo, IMMessage anchor) {
        chatContext = chatInfo;
        if (adapter != null) {
            adapter.reloadAll();
        }
    }

    public void scrollToBottomDelayed() {
        // The bottom dialog is hidden on every bottom scroll, and the jump waits 200 ms so pending
        // adapter changes are laid out before it runs.
        bottomDialog.setVisibility(View.GONE);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        }, 200L);
    }

    public final boolean isInboundChatMessage(final IMMessage msg) {
        // Unlike the outgoing test, any session type counts, but tips and notifications still do
        // not.
        return msg != null &&
                msg.getDirect() == MsgDirectionEnum.IN &&
                msg.getType() != MsgTypeEnum.TIP &&
                msg.getType() != MsgTypeEnum.NOTIFICATION;
    }

    @Override
    public void onLoadOlder() {
        queryDirection = QueryDirectionEnum.QUERY_OLD;
        // Asks for history before the oldest shown message, or before the current time when the
        // adapter holds no rows.
        long firstTime = adapter.getDataCount() == 0 ? TimeUtils.now() : adapter.getItem(0).getCreated_at();
        IMUXManager.getInstance().onLoadOlder(chatContext.session, firstTime);
    }

    public void setUserInfoProvider(IMMessageAdapter.UserInfoProvider p) {
        this.userInfoProvider = p;
    }

    public void setBackground(String uriString, int color) {
        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            // A file URI is decoded through the shared bitmap cache; the scheme must be present
            // for this test.
            if (uri.getScheme().equalsIgnoreCase("file")) {
                if (uri.getPath() != null) {
                    Bitmap bitmap = loadBackgroundBitmap(uri.getPath());
                    backgroundView.setImageBitmap(bitmap);
                }
            } else if (uri.getScheme().equalsIgnoreCase(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                List<String> segments = uri.getPathSegments();
                // Android resource URIs must have exactly a type and a name segment, with the
                // package as host; getIdentifier returns 0 for an unknown resource, and then the
                // background is left unchanged.
                if (segments != null && segments.size() == 2) {
                    String resType = segments.get(0);
                    String resName = segments.get(1);
                    String pkg = uri.getHost();
                    int id = chatContext.activity.getResources().getIdentifier(resName, resType, pkg);
                    if (id != 0) {
                        backgroundView.setBackgroundResource(id);
                    }
                }
            }
        } else if (color != 0) {
            backgroundView.setBackgroundColor(color);
        }
    }

    /**
     * Called on any non-idle scroll, a tap on the refresh layout and a resend tap that is not
     * resent, so each of these asks the proxy for more data.
     */
    public final void onUserScrolled() {
        chatContext.getProxy().loadMore();
    }

    /**
     * Handles taps from message rows and turns them into resends, read marks or long-click
     * handling.
     */
    public class MessageActions extends IMMessageAdapter.EmptyMessageEventListener {

        @Override
        public void onResend(IMMessage message) {
            if (message.getDirect() == MsgDirectionEnum.OUT) {
                // Only a failed outgoing message whose access status is SENDABLE is resent; every
                // other tap falls back to onUserScrolled.
                if (message.getStatus() == MsgStatusEnum.FAIL && message.getAccess_status() == MsgAccessStatusEnum.SENDABLE) {
                    resendMessage(message);
                } else {
                    onUserScrolled();
                }
            } else {
                onUserScrolled();
            }
        }

        @Override
        public void onMessageClick(IMMessage message) {
            chatContext.proxy.onMessageRead(message);
        }

        /**
         * Always consumes the long click, but reacts only while the proxy is in selection mode.
         */
        @Override
        public boolean onMessageLongClick(View view, View tapView, IMMessage msg) {
            if (chatContext.proxy.isSelectionMode()) {
                onLongClickMessage(msg);
            }
            return true;
        }

        public final void resendMessage(IMMessage message) {
            // 检测是否可以重发
            if (TimeUtils.isWithinDays(7, message.getCreated_at())) {
                message.setStatus(MsgStatusEnum.SENDING).setResend(true);
                onMessageStatusChanged(message);
                // 先更新界面显示后，再发送
                IMUXManager.getInstance().sendMessage(message);
            } else {
                ToastUtils.show(R.string.im_message_resend_tip);
                message.setStatus(MsgStatusEnum.SUCCESS);
                onMessageStatusChanged(message);
            }
        }

        public final void onLongClickMessage(IMMessage selectedItem) {
            Logger.forTag(TAG).log("msg long clicked: {uuid: %s, content: %s, type: %s}", selectedItem.getId(), selectedItem.getContent(), selectedItem.getType());
            showLongClickMenu(selectedItem);
        }

        public final void showLongClickMenu(IMMessage item) {
        }
    }

    public final void sortMessages(List<IMMessage> list) {
        if (list.size() == 0) {
            return;
        }
        // Collections.sort is stable, so messages with equal times keep their current order.
        Collections.sort(list, TIME_COMPARATOR);
    }

    public final void replaceMessageAt(IMMessage msg, int index) {
        // The index must be in range; updateMessageStatus checks it before calling.
        messageList.set(index, msg);
        List<IMMessage> addingMsg = new ArrayList<>(1);
        addingMsg.add(msg);
        adapter.updateTimeAnchors(addingMsg, false, true);
        refreshItemAt(index);
    }

    public final void updateLastOutgoingMessageId(final List<IMMessage> messages) {
        // Scans from the end, so the adapter is told the newest qualifying outgoing id; a list
        // without one leaves the stored id unchanged.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (isOutgoingChatMessage(messages.get(i))) {
                adapter.setMessageId(messages.get(i).getId());
                break;
            }
        }
    }

    public void refreshAdapter() {
        adapter.reloadAll();
    }

    public final void scrollToBottom() {
        Logger.forTag(TAG).log("messageListView >>> doScrollToBottom");
        // Jumps without animation; smoothScrollToLatest is the animated form.
        recyclerView.scrollToPosition(adapter.getLastPosition());
    }

    public final void smoothScrollToLatest() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(adapter.getLastPosition());
            }
        });
    }

    public final Bitmap loadBackgroundBitmap(String path) {
        Bitmap result = null;
        // A cache hit needs the same path and a bitmap in the slot; a failed decode caches null,
        // so the next call with that path tries again.
        if (cachedPathBitmap != null && path.equals(cachedPathBitmap.first) && cachedPathBitmap.second != null) {
            return cachedPathBitmap.second;
        }
        // The old bitmap is recycled before a new one is decoded, so it must not be drawn anywhere
        // once the path changes.
        if (cachedPathBitmap != null && cachedPathBitmap.second != null) {
            cachedPathBitmap.second.recycle();
        }
        if (path.startsWith("/android_asset")) {
            // The part after the second slash is the asset-relative path, so
            // "/android_asset/bg/a.png" opens "bg/a.png".
            String pathInAsset = path.substring(path.indexOf("/", 1) + 1);
            try {
                InputStream stream = chatContext.activity.getAssets().open(pathInAsset);
                // Both asset and file images are decoded against the screen size; an IOException
                // leaves the result null.
                result = ImageFileUtils.decodeStream(stream, DisplayUtils.screenWidth, DisplayUtils.screenHeight);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            result = ImageFileUtils.decodeFile(path, DisplayUtils.screenWidth, DisplayUtils.screenHeight);
        }
        cachedPathBitmap = new Pair<>(path, result);
        return result;
    }

    public final int indexOfMessage(String id) {
        for (int i = 0; i < messageList.size(); i++) {
            // Compares ids with TextUtils.equals, so a null id matches only another null; returns
            // -1 when nothing matches.
            if (TextUtils.equals(messageList.get(i).getId(), id)) {
                return i;
            }
        }
        return -1;
    }

    public final IMMessage findLatestInbound() {
        // Scans from the newest end and returns null when no inbound chat message exists.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (isInboundChatMessage(messageList.get(i))) {
                return messageList.get(i);
            }
        }
        return null;
    }

    public void refreshLatestTip() {
        // Nothing is done when the session has no id.
        if (chatContext.session.session_id == null) {
            return;
        }
        IMMessage message = findLatestInbound();
        isInboundChatMessage(message);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void onPause() {
    }

    public final void init() {
        // Order matters: initViews creates the list and adapter that NewMessageTip and the
        // notification handlers use, and the handler must exist before NewMessageTip receives it.
        initViewModel();
        initViews();
        handler = new Handler();
        // In record-only mode no new-message tip is created.
        if (!recordOnlyMode) {
            newMessageTip = new NewMessageTip(chatContext.activity, contentView, recyclerView, adapter, handler);
        }
        registerNotifications();
    }

    public final void registerAdapterCallbacks(IMMessage anchor) {
        // Hooks this module up as the adapter's source for both older and newer pages.
        adapter.setNewerLoadListener(this);
        adapter.setOlderLoadListener(this);
    }

    public final void initViews() {
        backgroundView = contentView.findViewById(R.id.message_activity_background);
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        recyclerView = contentView.findViewById(R.id.messageListView);
        bottomDialog = contentView.findViewById(R.id.ll_bottom_dialog);
        recyclerView.requestDisallowInterceptTouchEvent(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any dragging or settling state counts as user scrolling and asks for more data.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    onUserScrolled();
                }
            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, inserts and removals take effect at once instead of animating.
        recyclerView.setItemAnimator(null);

        // The list passed to the adapter is the one this module edits directly in
        // onMessagesReceived and replaceMessageAt.
        messageList = new ArrayList<>();
        adapter = new IMMessageAdapter(recyclerView, messageList, chatContext);
        // The provider is read on each call, so setUserInfoProvider may be called after
        // construction; until then the user id is null.
        adapter.setUserInfo(new IMMessageAdapter.UserInfoProvider() {
            @Override
            public String getUserId() {
                if (userInfoProvider != null) {
                    return userInfoProvider.getUserId();
                }
                return null;
            }
        });

        adapter.setEventListener(new MessageActions());
        adapter.setHasStableIds(true);

        layoutManager = new LinearLayoutManager(chatContext.activity);
        // Without an anchor the list stacks from the end and starts at its last item; with one it
        // stays top-aligned so the anchored message can be reached.
        if (anchorMessage == null) {
            layoutManager.setStackFromEnd(true);
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(itemClickListener);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.forTag(TAG).log("messageListView >>> onClick");
            }
        });

        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeResources(R.color.cf473);
        refreshLayout.setHeader(header);
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setRefreshListener(new MessageLoadMoreFooter(context));
        // The refresh layout's init callback loads older history and its start callback loads
        // newer messages.
        refreshLayout.setInitListener(new InitListener() {
            @Override
            public void onInitialized(@NonNull RefreshLayout refreshEvent) {
                onLoadOlder();
            }
        });
        refreshLayout.setStartListener(new StartListener() {
            @Override
            public void onStart(@NonNull RefreshLayout refreshEvent) {
                onLoadNewer();
            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserScrolled();
            }
        });
    }

    public void onDestroy() {
    }

    /** The session's messages were cleared: the list empties. */
    public void clearMessages() {
        messageList.clear();
        adapter.resetMessages(null, true);
        adapter.notifyDataSetChanged();
    }

    /** Nothing of the chat enters multi-selection, so the list is never in it. */
    public boolean isSelectMode() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }


}

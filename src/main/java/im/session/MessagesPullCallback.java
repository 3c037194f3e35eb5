/*
 * Turns a network page of chat messages and business notices into IMMessage rows for one session,
 * reports unread notices as read, and inserts everything; InsertMessagesCallback then renders the
 * database window. Empty pages and network errors are handled here without an insert.
 */
package im.session;

import android.text.TextUtils;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.imservice.model.IMMessageBusiness;
import com.brisatix.imservice.model.IMMessageChat;
import com.brisatix.imservice.model.ResMessageList;

import app.im.IMNotificationManager;
import app.im.db.ImRepository;
import collections.MessageConverter;
import imclient.BaseResObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessagesPullCallback extends BaseResObserver<ResMessageList> {
    public final IMUXManager manager;
    public final String messageRenderedEvent;
    public final IMSession session;
    /**
     * end and start bound the window rendered after the insert; for the up and empty cases only
     * end is used, with 0 as the start.
     */
    public final long end;
    public final boolean ascend;
    public final long start;
    /**
     * True only for the pull started by openSession(); on a network error it makes the down event
     * fall back to a database render.
     */
    public final boolean firstLoad;

    public MessagesPullCallback(IMUXManager manager, String messageRenderedEvent, IMSession session, long end, boolean ascend, long start, boolean first) {
        this.manager = manager;
        this.messageRenderedEvent = messageRenderedEvent;
        this.session = session;
        this.end = end;
        this.ascend = ascend;
        this.start = start;
        this.firstLoad = first;
    }

    @Override
    public void onData(@Nullable ResMessageList messageList) {
        manager.logStep("NET翻页成功", "");
        if (messageList == null || (
                (messageList.getMessages() == null || messageList.getMessages().isEmpty())
                        &&
                        (messageList.getNotices() == null || messageList.getNotices().isEmpty())
        )) {
            //数据为空,先排查一下有数据么
            manager.logStep("NET翻页成功", "数据为空");
            // An empty page for the up event still renders what is stored from 0 to end; any other
            // event gets an empty list.
            if (messageRenderedEvent.equals("kSQBIMEventDBMessagesShouldUpRendered")) {
                manager.queryMessagesAndRender(session, 0, end, ascend, messageRenderedEvent);
            } else {
                IMNotificationManager.getInstance().postNotificationWithData(messageRenderedEvent, Collections.EMPTY_LIST);

            }
            return;
        }

        List<IMMessage> messages = new ArrayList<>();
        if (messageList.getMessages() != null && !messageList.getMessages().isEmpty()) {
            for (IMMessageChat message : messageList.getMessages()) {
                IMMessage imMessage = MessageConverter.INSTANCE.fromChat(message, session);
                imMessage.setMerchant_id(manager.merchantId).setSession_type(session.type);
                // A pulled chat is READ when it belongs to the open session and UNREAD otherwise;
                // with no open session the converter's value is kept.
                if (manager.currentSession != null){
                    imMessage.setRead(TextUtils.equals(manager.currentSession.getSession_id(),imMessage.getSession_id()) ? MsgReadStatusEnum.READ : MsgReadStatusEnum.UNREAD);
                }
                messages.add(imMessage);
            }
        }
        if (messageList.getNotices() != null && !messageList.getNotices().isEmpty()) {
            List<String> noticeIds = new ArrayList<>();
            Long ctime = -1L;
            for (IMMessageBusiness message : messageList.getNotices()) {
                IMMessage imMessage = MessageConverter.INSTANCE.fromBusiness(message, session);
                imMessage.setMerchant_id(manager.merchantId);
                imMessage.setSession_type(session.type);
                // A notice with read_status 0 is unread. ctime ends up as the ctime of the last
                // unread notice in response order, and stays -1 only when there are none, in which
                // case nothing is reported.
                if (message.getRead_status() == 0) {
                    noticeIds.add(imMessage.id);
                    ctime = message.getCtime();
                }
                messages.add(imMessage);
            }

            //上报业务号已读
            if (!noticeIds.isEmpty()) {
                manager.markNoticesRead(noticeIds, ctime);
            }
        }

        manager.logStep("DB插入消息", "");
        // Chats and notices are inserted together as one list, and rendering waits for this insert
        // to finish.
        ImRepository.getInstance().insertMessages(messages).subscribe(new InsertMessagesCallback(MessagesPullCallback.this));
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        manager.logStep("NET翻页失败", "");
        super.onError(throwable);
        // The first load and the up event fall back to rendering stored rows from 0 to end; other
        // pulls post null.
        if (firstLoad || messageRenderedEvent.equals("kSQBIMEventDBMessagesShouldUpRendered")) {
            //查询数据库
            manager.queryMessagesAndRender(session, 0, end, ascend, messageRenderedEvent);
        } else {
            IMNotificationManager
                    .getInstance()
                    .postNotificationWithData(messageRenderedEvent, null);
        }
    }
}

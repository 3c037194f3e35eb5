/*
 * Decides where an older page comes from, based on the oldest stored message time. When local
 * history already reaches the session's recorded oldest time, the page is rendered from the
 * database; otherwise local ids are looked up and a network pull fills the gap below gapEnd.
 */
package im.session;

import androidx.room.EmptyResultSetException;

import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.imservice.model.ReqIMMessages;

import app.config3.ChatConfig;
import app.im.IMNotificationManager;
import app.im.db.ImRepository;

import org.jetbrains.annotations.NotNull;

public class OldestMessageTimeCallback extends ImListCallback<Long> {
    public final IMUXManager manager;
    public final IMSession session;
    public final long gapEnd;
    public OldestMessageTimeCallback(IMUXManager manager, IMSession session, long gapEnd) {
        this.manager = manager;
        this.session = session;
        this.gapEnd = gapEnd;
    }
    @Override
    public void onSuccess(@NotNull Long instant) {
        super.onSuccess(instant);
        manager.logStep("DB向上翻页查询最早消息时间成功", String.valueOf(instant));
        //正常处理，
        if (session.getType() != SessionTypeEnum.BUSINESS && instant != 0 && session.getMsg_oldest_time() != 0 && instant <= session.getMsg_oldest_time()) {
            manager.logStep("DB向上翻页查询指定会话消息", "");
            // queryMessagesAndRender() forces the start to 0 for the up event, so this renders the
            // newest page below gapEnd.
            manager.queryMessagesAndRender(session, session.getMsg_oldest_time(), gapEnd, false, "kSQBIMEventDBMessagesShouldUpRendered");
        } else {
            //查base表，拉取NET补
            ReqIMMessages reqIMMessages = new ReqIMMessages();
            reqIMMessages.setTarget_user_id(session.getTarget_user_id());
            reqIMMessages.setStart_time(gapEnd);
            reqIMMessages.setOrder(0);
            reqIMMessages.setSize(ChatConfig.pageSize);
            // The id lookup uses gapEnd and the page size, the same values as the request, and
            // OldestMessageIdsCallback attaches the ids before pulling.
            ImRepository.getInstance().queryMessageIds(session.getSession_id(), manager.merchantId, gapEnd, ChatConfig.pageSize)
                    .subscribe(new OldestMessageIdsCallback(this, reqIMMessages));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        manager.logStep("DB向上翻页查询最早消息时间失败", "");
        // No stored messages: pull the page below gapEnd from the network directly. Any other
        // database error posts the up event with null data.
        if (throwable instanceof EmptyResultSetException) {
            //本地没有消息时从网络拉取
            ReqIMMessages reqIMMessages = new ReqIMMessages();
            reqIMMessages.setTarget_user_id(session.getTarget_user_id());
            reqIMMessages.setStart_time(gapEnd);
            reqIMMessages.setOrder(0);
            reqIMMessages.setSize(ChatConfig.pageSize);
            manager.pullMessagesFromNet(reqIMMessages, session,
                    session.getType() == SessionTypeEnum.BUSINESS ? 0 : session.getMsg_oldest_time(),
                            gapEnd, false, "kSQBIMEventDBMessagesShouldUpRendered", false);
        } else {
            //异常处理
            IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesShouldUpRendered", null);
        }

    }
}

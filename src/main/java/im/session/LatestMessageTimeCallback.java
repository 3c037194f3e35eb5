/*
 * Handles the newest stored message time for a newer-page load. It builds a network request
 * starting at the current time with order 0 and one page size, then looks up local message ids and
 * continues in LatestMessageIdsCallback. An empty session pulls from the network directly.
 */
package im.session;

import androidx.room.EmptyResultSetException;

import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.imservice.model.ReqIMMessages;

import app.config3.ChatConfig;
import app.im.IMNotificationManager;
import app.im.db.ImRepository;
import app.util2.TimeUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the manager, session and first flag so that LatestMessageIdsCallback can finish the pull
 * with them.
 */
public class LatestMessageTimeCallback extends ImListCallback<Long> {
    public final IMUXManager manager;
    public final IMSession session;
    public final boolean first;
    public LatestMessageTimeCallback(IMUXManager manager, IMSession session, boolean first) {
        this.manager = manager;
        this.session = session;
        this.first = first;
    }

    @Override
    public void onSuccess(@NotNull Long instant) {
        super.onSuccess(instant);
        manager.logStep("DB向下翻页查询最新消息时间成功", String.valueOf(instant));
        //增量查询 start 和 end 的id
        ReqIMMessages reqIMMessages = new ReqIMMessages();
        reqIMMessages.setTarget_user_id(session.getTarget_user_id());
        reqIMMessages.setStart_time(TimeUtils.now());
        reqIMMessages.setSize(ChatConfig.pageSize);
        reqIMMessages.setOrder(0);
        // The id lookup uses the same start time and page size as the request, and instant later
        // becomes the start of the render window.
        ImRepository.getInstance().queryMessageIds(session.getSession_id(), manager.merchantId, reqIMMessages.getStart_time(), ChatConfig.pageSize).subscribe(new LatestMessageIdsCallback(this, reqIMMessages,instant));
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        manager.logStep("DB向下翻页查询最新消息时间失败","");
        // Room's EmptyResultSetException means the session has no stored messages: business
        // sessions render from 0, and others from the session's msg_oldest_time, up to now.
        if (throwable instanceof EmptyResultSetException) {
            //本地没有消息时从网络拉取
            ReqIMMessages reqIMMessages = new ReqIMMessages();
            reqIMMessages.setTarget_user_id(session.getTarget_user_id());
            reqIMMessages.setStart_time(TimeUtils.now());
            reqIMMessages.setSize(ChatConfig.pageSize);
            reqIMMessages.setOrder(0);
            manager.pullMessagesFromNet(reqIMMessages, session,
                    session.getType() == SessionTypeEnum.BUSINESS ? 0 : session.getMsg_oldest_time(),
                    reqIMMessages.getStart_time(), false, "kSQBIMEventDBMessagesShouldDownRendered", first);
        } else {
            //异常处理
            IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventDBMessagesShouldDownRendered",null);
        }
    }
}

/*
 * Handles a business-notice page: each notice is converted to an IMMessage for the session with
 * the manager's merchant id and the session type, and the rows are inserted; InsertNoticesCallback
 * then renders start..end under the given event.
 */
package im.session;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.imservice.model.ResNotices;

import app.im.IMNotificationManager;
import app.im.db.ImRepository;
import collections.MessageConverter;
import imclient.BaseResObserver;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * start, end and ascend are kept for InsertNoticesCallback, which reads them to render after the
 * insert.
 */
public class NoticesPullCallback extends BaseResObserver<ResNotices> {
    public final IMUXManager manager;
    public final String messageRenderedEvent;
    public final IMSession session;
    public final long start;
    public final long end;
    public final boolean ascend;

    public NoticesPullCallback(IMUXManager manager, String messageRenderedEvent, IMSession session, long start, long end, boolean ascend) {
        this.manager = manager;
        this.messageRenderedEvent = messageRenderedEvent;
        this.session = session;
        this.start = start;
        this.end = end;
        this.ascend = ascend;
    }

    @Override
    public void onData(@Nullable ResNotices resNotices) {
        manager.logStep("业务号翻页", "");
        if (resNotices == null || resNotices.getNotices() == null || resNotices.getNotices().isEmpty()) {
            manager.logStep("业务号翻页", "数据为空");
            // An empty page posts an empty message list.
            IMNotificationManager.getInstance().postNotificationWithData(messageRenderedEvent, new ArrayList<IMMessage>());
            return;
        }
        List<IMMessage> messages = new ArrayList<>();
        for (ResNotices.Notice message : resNotices.getNotices()) {
            IMMessage imMessage = MessageConverter.INSTANCE.fromNotice(message, session);
            imMessage.setMerchant_id(this.manager.merchantId);
            imMessage.setSession_type(session.type);
            messages.add(imMessage);
        }
        manager.logStep("DB插入业务号消息", "");
        //入库，重载端点查询
        ImRepository.getInstance().insertMessages(messages).subscribe(new InsertNoticesCallback(this));
    }


    @Override
    public void onError(@NotNull Throwable throwable) {
        // A network error posts an empty message list.
        super.onError(throwable);
        IMNotificationManager.getInstance().postNotificationWithData(messageRenderedEvent, new ArrayList<IMMessage>());
    }
}

/*
 * Ends a notice pull: after NoticesPullCallback's insert succeeds or fails, it renders the
 * database window start..end under the pull's event, so listeners always get a reply.
 */
package im.session;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InsertNoticesCallback extends ImListCallback<List<Long>> {
    public final NoticesPullCallback callback;

    public InsertNoticesCallback(NoticesPullCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull List<Long> longs) {
        super.onSuccess(longs);
        callback.manager.logStep("DB插入业务号消息成功",longs.toString());
        //重载端点查询
        callback.manager.queryMessagesAndRender(callback.session, callback.start, callback.end, callback.ascend, callback.messageRenderedEvent);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        callback.manager.queryMessagesAndRender(callback.session, callback.start, callback.end, callback.ascend, callback.messageRenderedEvent);
    }

}

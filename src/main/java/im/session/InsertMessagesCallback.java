/*
 * Ends a network message pull: once MessagesPullCallback's page has been inserted, or has failed
 * to insert, it renders the pull's window from the database under the pull's event.
 */
package im.session;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InsertMessagesCallback extends ImListCallback<List<Long>> {
    public final MessagesPullCallback callback;
    public InsertMessagesCallback(MessagesPullCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull List<Long> longs) {
        super.onSuccess(longs);
        callback.manager.logStep("DB插入消息成功",longs.size() + longs.toString());
        //查询数据库
        callback.manager.queryMessagesAndRender(callback.session, callback.start, callback.end, callback.ascend, callback.messageRenderedEvent);

    }

    /**
     * Rendering on an insert error as well means the UI still gets the rows that are already
     * stored.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        //入库失败时仍查询数据库
        callback.manager.queryMessagesAndRender(callback.session, callback.start, callback.end, callback.ascend, callback.messageRenderedEvent);
    }
}

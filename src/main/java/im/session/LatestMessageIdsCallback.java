/*
 * Last database step before a newer-page network pull: it attaches the local message ids returned
 * for the request's start time and then pulls. A failed id lookup still pulls, just without the id
 * list.
 */
package im.session;

import com.brisatix.imservice.model.ReqIMMessages;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LatestMessageIdsCallback extends ImListCallback<List<String>> {
    public final LatestMessageTimeCallback callback;
    public final ReqIMMessages reqIMMessages;
    public final Long time;

    public LatestMessageIdsCallback(LatestMessageTimeCallback callback, ReqIMMessages reqIMMessages, Long time) {
        this.callback = callback;
        this.reqIMMessages = reqIMMessages;
        this.time = time;
    }

    @Override
    public void onSuccess(@NotNull List<String> ids) {
        reqIMMessages.setMsg_id_list(ids);
        // The render window runs from the newest stored message time up to the request's start
        // time, which is the current time, with descending order, the down event, and the first
        // flag passed through from loadNewerMessages().
        callback.manager.pullMessagesFromNet(reqIMMessages, callback.session, time, reqIMMessages.getStart_time(), false, "kSQBIMEventDBMessagesShouldDownRendered", callback.first);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        callback.manager.pullMessagesFromNet(reqIMMessages, callback.session, time, reqIMMessages.getStart_time(), false, "kSQBIMEventDBMessagesShouldDownRendered", callback.first);
    }
}

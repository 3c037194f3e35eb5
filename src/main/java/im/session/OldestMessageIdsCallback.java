/*
 * Last database step before an older-page network pull: it attaches the local message ids returned
 * for gapEnd and pulls. The window runs from 0 for business sessions, or from the session's
 * msg_oldest_time otherwise, up to gapEnd.
 */
package im.session;

import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.imservice.model.ReqIMMessages;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OldestMessageIdsCallback extends ImListCallback<List<String>> {
    public final OldestMessageTimeCallback callback;
    public final ReqIMMessages reqIMMessages;

    public OldestMessageIdsCallback(OldestMessageTimeCallback callback, ReqIMMessages reqIMMessages) {
        this.callback = callback;
        this.reqIMMessages = reqIMMessages;
    }

    @Override
    public void onSuccess(@NotNull List<String> ids) {
        reqIMMessages.setMsg_id_list(ids);
        IMSession session = callback.session;
        // Both branches make the same pull, so a failed id lookup only leaves out the id list. The
        // up event makes MessagesPullCallback fall back to the database on a network error even
        // though first is false.
        callback.manager.pullMessagesFromNet(reqIMMessages,session,
                session.getType() == SessionTypeEnum.BUSINESS ? 0 : session.getMsg_oldest_time(),
                callback.gapEnd,
                false,
                "kSQBIMEventDBMessagesShouldUpRendered", false);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        super.onError(throwable);
        IMSession session = callback.session;
        callback.manager.pullMessagesFromNet(reqIMMessages,session,
                session.getType() == SessionTypeEnum.BUSINESS ? 0 : session.getMsg_oldest_time(),
                callback.gapEnd,
                false,
                "kSQBIMEventDBMessagesShouldUpRendered", false);
    }
}

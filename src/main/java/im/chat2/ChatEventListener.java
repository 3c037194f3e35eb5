/*
 * Callbacks and queries sent to the ChatContext proxy: message sent and read events, paging,
 * selection mode, editing, and per-message block, forward and delete checks.
 */
package im.chat2;

import com.brisatix.rennevel.im.db.model.IMMessage;

public interface ChatEventListener {

    void onMessageSent(IMMessage message);

    void onMessageRead(IMMessage message);

    boolean isMessageBlocked(IMMessage message);

    void loadMore();

    void onRefresh();

    boolean isSelectionMode();

    void exitSelectionMode();

    boolean hasMore();

    boolean isLoading();

    boolean isEditing();

    boolean canForward(IMMessage message);

    boolean canDelete(IMMessage message);

}

package chat;

import com.brisatix.rennevel.im.db.model.IMSession;

/**
 * What the conversation list does when an action of a conversation's long-press sheet is chosen.
 */
public interface ConversationActions {
    void onSessionAction(IMSession session, int position);
}

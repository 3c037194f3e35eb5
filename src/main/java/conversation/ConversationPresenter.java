package conversation;

import com.brisatix.rennevel.im.ui.conversation.ConversationFragment;

import app.base.usecase.ActivityPresenter;

/**
 * The presenter of the conversation list; the list itself is driven by IMUXManager's events.
 */
public class ConversationPresenter extends ActivityPresenter<ConversationFragment> {

    public ConversationPresenter(ConversationFragment controller) {
        super(controller);
    }
}

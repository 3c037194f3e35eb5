/*
 * Action that passes its stored beforeTime to deleteAllMessagesBefore on the shared MessageStorage
 * instance; it carries no other state beyond its targets.
 */
package app.push.actions;

import android.content.Context;

import com.brisatix.pushservice.pushsdk.model.MessageStorage;

import java.util.List;

public class DeleteMessagesAction extends BaseAction2 {

    public final int beforeTime;

    public DeleteMessagesAction(List<String> targets, int beforeTime) {
        super(targets);
        this.beforeTime = beforeTime;
    }

    @Override
    public void run(Context context) {
        MessageStorage.getInstance().deleteAllMessagesBefore(beforeTime);
    }

}

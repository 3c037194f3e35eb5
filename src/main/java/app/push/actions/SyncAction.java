/*
 * Action that asks the shared PushMessageManager to send a wake message; it holds no state beyond
 * its targets.
 */
package app.push.actions;

import android.content.Context;

import com.brisatix.pushservice.pushsdk.api.PushMessageManager;

import java.util.List;

public class SyncAction extends BaseAction2 {

    public SyncAction(List<String> targets) {
        super(targets);
    }

    @Override
    public void run(Context context) {
        PushMessageManager.getInstance().sendWakeMessage();
    }

}

/*
 * Action that clears the DeviceTokenProvider store, using the application context rather than the
 * one passed in.
 */
package app.push.actions;

import android.content.Context;

import device.DeviceTokenProvider;

import java.util.List;

public class InitSdkAction extends BaseAction2 {

    public InitSdkAction(List<String> targets) {
        super(targets);
    }

    @Override
    public void run(Context context) {
        DeviceTokenProvider.clearStore(context.getApplicationContext());
    }

}

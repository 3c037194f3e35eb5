/*
 * Presents the sound settings screen, holding the broadcast view model taken from the fragment's
 * provider.
 */
package app.sound3;

import android.content.Intent;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.sound.SoundSettingFragment;
import com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastViewModel;

import optimizer.SoundOptimizer;

public class SoundSettingPresenter extends ActivityPresenter<SoundSettingFragment> {


    public SoundSettingBroadcastViewModel broadcastViewModel;

    public SoundSettingPresenter(SoundSettingFragment fragment) {
        super(fragment);
        broadcastViewModel = fragment.getViewModelProvider().get(SoundSettingBroadcastViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever the request or result code. The optimizer is started
        // only if it is not already running, then the user's setting is fetched again with the
        // controller's loading view.
        if (!SoundOptimizer.getInstance().isRunning())
            SoundOptimizer.getInstance().start();
        broadcastViewModel.fetchUserSetting(getController().getLoadingView());
    }


}

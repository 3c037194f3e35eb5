/*
 * Presenter that only gets the broadcast-sound view model from its fragment's provider when it is
 * built.
 */
package sound;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastViewModel;
import com.brisatix.rennevel.ui.setting.sound.notification.SoundSettingNotificationFragment;

public class SoundBroadcastSettingPresenter extends ActivityPresenter<SoundSettingNotificationFragment> {

    public SoundSettingBroadcastViewModel broadcastViewModel;

    /**
     * The fragment type is the notification settings fragment, yet the view model fetched from it
     * is the broadcast one.
     */
    public SoundBroadcastSettingPresenter(SoundSettingNotificationFragment settingBroadcastFragment) {
        super(settingBroadcastFragment);
        broadcastViewModel = settingBroadcastFragment.getViewModelProvider().get(SoundSettingBroadcastViewModel.class);
    }
}

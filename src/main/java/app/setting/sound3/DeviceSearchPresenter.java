/*
 * Attaches a DeviceSearchFragment as the host of a presenter with no behaviour beyond
 * ActivityPresenter.
 */
package app.setting.sound3;

import com.brisatix.rennevel.ui.setting.sound.store.device.DeviceSearchFragment;

import app.base.usecase.ActivityPresenter;

public class DeviceSearchPresenter extends ActivityPresenter<DeviceSearchFragment> {

    public DeviceSearchPresenter(DeviceSearchFragment controller) {
        super(controller);
    }
}

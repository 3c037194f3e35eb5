/*
 * Ties a presenter to a V1SettingFragment through the ActivityPresenter base constructor and adds
 * no behaviour of its own.
 */
package settings;

import com.brisatix.rennevel.ui.setting.v1.V1SettingFragment;

import app.base.usecase.ActivityPresenter;

public class SettingFragmentPresenter extends ActivityPresenter<V1SettingFragment> {

    public SettingFragmentPresenter(V1SettingFragment v1SettingFragment) {
        super(v1SettingFragment);
    }
}

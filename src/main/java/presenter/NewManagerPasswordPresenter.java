package presenter;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.setting.password.manager.newer.NewManagerPasswordFragment;

/**
 * Presenter of the new-manager-password page; the page does its work through its view model.
 */
public class NewManagerPasswordPresenter extends ActivityPresenter<NewManagerPasswordFragment> {

    public NewManagerPasswordPresenter(NewManagerPasswordFragment fragment) {
        super(fragment);
    }
}

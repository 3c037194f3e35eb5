/*
 * Presenter for SimpleSUIActivity that adds nothing to ActivityPresenter beyond binding it to that
 * controller.
 */
package app.setting;

import com.brisatix.rennevel.ui.SimpleSUIActivity;

import app.base.usecase.ActivityPresenter;

public class SimpleSuiPresenter extends ActivityPresenter<SimpleSUIActivity> {
    public SimpleSuiPresenter(SimpleSUIActivity controller) {
        super(controller);
    }
}

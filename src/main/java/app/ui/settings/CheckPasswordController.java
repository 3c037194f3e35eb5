/*
 * A presenter tied to CheckPasswordFragment that adds nothing to ActivityPresenter beyond passing
 * the fragment to its constructor.
 */
package app.ui.settings;

import app.base.usecase.ActivityPresenter;
import com.brisatix.rennevel.ui.setting.checkPassword.CheckPasswordFragment;

public class CheckPasswordController extends ActivityPresenter<CheckPasswordFragment> {

    public CheckPasswordController(CheckPasswordFragment controller) {
        super(controller);
    }
}

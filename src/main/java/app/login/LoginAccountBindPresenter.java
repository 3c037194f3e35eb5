/*
 * Builds a presenter for LoginAccountBindFragment. When it is created, it takes that fragment's
 * LoginAccountBindViewModel from the fragment's view-model provider.
 */
package app.login;

import com.brisatix.rennevel.ui.login.bind.LoginAccountBindFragment;
import com.brisatix.rennevel.ui.login.bind.LoginAccountBindViewModel;

import app.base.usecase.ActivityPresenter;

public class LoginAccountBindPresenter extends ActivityPresenter<LoginAccountBindFragment> {

    /**
     * Set once in the constructor; public and not final, so callers can read or replace it.
     */
    public LoginAccountBindViewModel viewModel ;

    public LoginAccountBindPresenter(LoginAccountBindFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(LoginAccountBindViewModel.class);
    }
}

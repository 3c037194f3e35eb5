/*
 * Presenter that only fetches the login-authorize view model from its fragment's provider at
 * construction and exposes it in a public field.
 */
package app.pelmenix;

import com.brisatix.rennevel.ui.login.authorize.LoginAuthorizeFragment;
import com.brisatix.rennevel.ui.login.authorize.LoginAuthorizeViewModel;

import app.base.usecase.ActivityPresenter;

public class LoginAuthorizePresenter extends ActivityPresenter<LoginAuthorizeFragment> {

    public LoginAuthorizeViewModel viewModel;

    public LoginAuthorizePresenter(LoginAuthorizeFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(LoginAuthorizeViewModel.class);
    }
}

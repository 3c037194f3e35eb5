/*
 * A presenter for the login verify-code fragment that fetches the fragment's view model once, at
 * construction.
 */
package login.verify;

import com.brisatix.rennevel.ui.login.verifycode.LoginVerifyCodeFragment;
import com.brisatix.rennevel.ui.login.verifycode.LoginVerifyCodeViewModel;

import app.base.usecase.ActivityPresenter;

public class LoginVerifyCodePresenter extends ActivityPresenter<LoginVerifyCodeFragment> {

    public LoginVerifyCodeViewModel viewModel;

    public LoginVerifyCodePresenter(LoginVerifyCodeFragment fragment) {
        super(fragment);
        // The fragment must already be able to supply its view model provider when this
        // constructor runs.
        viewModel = fragment.getViewModelProvider().get(LoginVerifyCodeViewModel.class);
    }
}

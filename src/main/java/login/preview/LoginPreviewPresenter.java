/*
 * Binds the login preview fragment to its LoginPreviewViewModel, which is fetched from the
 * fragment's view model provider when the presenter is built. The presenter adds no other
 * behaviour.
 */
package login.preview;

import com.brisatix.rennevel.ui.login.preview.LoginPreviewFragment;
import com.brisatix.rennevel.ui.login.preview.LoginPreviewViewModel;

import app.base.usecase.ActivityPresenter;

public class LoginPreviewPresenter extends ActivityPresenter<LoginPreviewFragment> {

    public LoginPreviewViewModel viewModel;

    public LoginPreviewPresenter(LoginPreviewFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(LoginPreviewViewModel.class);
    }

}

package presenter;

import app.base.usecase.ActivityPresenter;

import com.brisatix.rennevel.ui.staff.resetPassword.ResetPasswordFragment;

/**
 * Presenter of the staff reset-password page; the page does its work through its view model.
 */
public class ResetPasswordPresenter extends ActivityPresenter<ResetPasswordFragment> {

    public ResetPasswordPresenter(ResetPasswordFragment fragment) {
        super(fragment);
    }
}

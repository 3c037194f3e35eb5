/*
 * Controls the change-manager-password screen. It sends the entered password to the view model for
 * verification with the fragment's loading view. It then navigates to the auth code page, carrying
 * the fragment's own arguments plus the phone number.
 */
package app.managerpassword;

import android.os.Bundle;
import android.text.TextUtils;

import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordFragment;
import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordViewModel;

import router.Router;

import app.base.usecase.ActivityPresenter;

public class ManagerPasswordController extends ActivityPresenter<ChangeManagerPasswordFragment> {

    public ChangeManagerPasswordViewModel viewModel;

    public ManagerPasswordController(ChangeManagerPasswordFragment fragment) {
        super(fragment);
        viewModel = getController().getViewModelProvider().get(ChangeManagerPasswordViewModel.class);
    }

    public void submitPassword(final String manager_password) {
        viewModel.verifyPassword(manager_password, getController().getLoadingView());
    }

    public void goToAuthCode(String phone) {
        // The fragment's own arguments bundle is changed in place, so the phone and "from" keys
        // stay on the fragment too; a fragment created without arguments gives null here.
        Bundle arguments = this.getView().getArguments();

        arguments.putString("phone", phone);

        // Keeps "switchWithdrawMode" as the origin when it is present; any other or missing value
        // is overwritten with "ManagerPassword".
        if (!TextUtils.equals(arguments.getString("from"), "switchWithdrawMode")) {
            arguments.putString("from", "ManagerPassword");
        }

        Router.getInstance()
                .build("/page/auth_code")
                .with(
                        arguments
                )
                .navigate(getContext());
    }

}

/*
 * Connects a login screen to its LoginViewModel and reacts to activities that return to it. A
 * result with request code 20005 and RESULT_OK switches the current view to SMS login, through
 * setSmsLoginMode on a LoginFragment or through page 1 of a LoginFingerprintFragment.
 */
package com.brisatix.rennevel.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.brisatix.arch.controller.IController;

import app.base.usecase.ActivityPresenter;

public class LoginPresenter<C extends IController> extends ActivityPresenter<C> {

    public LoginViewModel viewModel;

    public LoginPresenter(C controller) {
        super(controller);
        // The view model comes from the controller's provider, so presenters that share the same
        // store reuse one instance.
        viewModel = controller.getViewModelProvider().get(LoginViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK
                && requestCode == 20005){

            if(getView() instanceof LoginFragment){
                ((LoginFragment)getView()).setSmsLoginMode(true);
            }else{
                ((LoginFingerprintFragment)getView()).showLoginPage(1);
            }
        }
    }

    public void onCancel() {

    }
    public void requestSmsCode(String username) {
        viewModel.sendSmsCode(getController().getLoadingView(), username);
    }
}

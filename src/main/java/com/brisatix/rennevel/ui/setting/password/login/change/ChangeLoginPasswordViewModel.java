package com.brisatix.rennevel.ui.setting.password.login.change;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the change-login-password page's error message: the presenter posts it, the fragment shows it.
 */
public class ChangeLoginPasswordViewModel extends ViewModel {

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> getErrorLiveData() {
        return errorMessage;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }
}

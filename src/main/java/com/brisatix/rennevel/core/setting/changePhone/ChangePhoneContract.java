package com.brisatix.rennevel.core.setting.changePhone;

import mvp.IPresenter;
import mvp.IView;

public interface ChangePhoneContract {
    interface View2 extends IView<Presenter> {

    }

    interface Presenter  extends IPresenter {
        /**
         * Opens the auth code step for the given phone number.
         */
        void sendAuthCode(final String phone);
    }
}

/*
 * Pairs the change phone view, which exposes its arguments bundle, with a presenter that sends an
 * auth code for a phone number.
 */
package com.brisatix.rennevel.core.setting.changePhone;

import android.os.Bundle;

import mvp.IPresenter;
import mvp.IView;

public interface ChangePhoneContract {
    interface View2 extends IView<Presenter> {
        void setPresenter(Presenter presenter);

        Bundle getArguments();
    }

    interface Presenter  extends IPresenter {
        void loadData(boolean showLoading, boolean swipeToRefresh);

        void refresh();

        void sendAuthCode(final String phone);
    }
}

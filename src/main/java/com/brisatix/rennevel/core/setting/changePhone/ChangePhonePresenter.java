/*
 * Connects itself to the change phone view at construction and, on sendAuthCode, navigates to
 * /page/auth_code with the view's arguments plus the phone and the fixed entry from=ChangePhone.
 * subscribe calls refresh, which calls loadData, which does nothing.
 */
package com.brisatix.rennevel.core.setting.changePhone;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.presenter2.BasePresenter;

import router.Router;

public class ChangePhonePresenter extends BasePresenter implements ChangePhoneContract.Presenter {

    public final ChangePhoneContract.View2 view;

    public ChangePhonePresenter(Context context, @NonNull ChangePhoneContract.View2 view) {
        super(context, view);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean show_loading, boolean swipe_to_refresh) {

    }

    @Override
    public void refresh() {
        loadData(true, false);
    }


    @Override
    public void subscribe() {
        super.subscribe();
        refresh();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    @Override
    public void sendAuthCode(final String phone) {
        // Entries go into the bundle the view returns rather than a new one, so any moduleName
        // passed to this screen also travels to the auth code page.
        Bundle bundle = view.getArguments();
        bundle.putString("phone", phone);
        bundle.putString("from", "ChangePhone");
        Router.getInstance().build("/page/auth_code").withArguments(bundle).go();
    }
}

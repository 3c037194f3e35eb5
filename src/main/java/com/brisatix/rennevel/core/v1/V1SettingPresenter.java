/*
 * Registers itself with the settings view from its constructor. Each subscribe calls loadData,
 * which calls refresh with showHolder true and fromSwipe false.
 */
package com.brisatix.rennevel.core.v1;

import android.content.Context;

import androidx.annotation.NonNull;

import app.presenter2.BasePresenter;

public class V1SettingPresenter extends BasePresenter implements V1SettingContract.Presenter {

    private final V1SettingContract.SettingView view;

    public V1SettingPresenter(Context context, @NonNull V1SettingContract.SettingView view) {
        super(context, view);
        this.view = view;
        // This runs after super and the field assignment, so the view receives a presenter that is
        // already set up.
        this.view.setPresenter(this);
    }

    @Override
    public void loadData() {
        refresh(true, false);
    }

    @Override
    public void refresh(boolean showHolder, boolean fromSwipe) {

    }

    @Override
    public void subscribe() {
        super.subscribe();
        loadData();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }
}

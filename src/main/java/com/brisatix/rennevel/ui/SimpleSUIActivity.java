/*
 * A concrete BaseSuiActivity whose presenter is a SimpleSuiPresenter built around this activity.
 */
package com.brisatix.rennevel.ui;

import android.annotation.SuppressLint;

import app.setting.SimpleSuiPresenter;

@SuppressLint("Registered")
public class SimpleSUIActivity extends BaseSuiActivity<SimpleSuiPresenter> {

    @Override
    public SimpleSuiPresenter bindPresenter() {
        return new SimpleSuiPresenter(this);
    }
}

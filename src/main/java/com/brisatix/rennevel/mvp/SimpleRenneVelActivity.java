/*
 * Concrete activity with no behavior of its own beyond supplying a SimpleRenneVelPresenter built
 * around itself.
 */
package com.brisatix.rennevel.mvp;

import android.annotation.SuppressLint;

import app.base.usecase.SimpleRenneVelPresenter;

@SuppressLint("Registered")
public class SimpleRenneVelActivity extends BaseRenneVelActivity<SimpleRenneVelPresenter> {
    @Override
    public SimpleRenneVelPresenter bindPresenter() {
        return new SimpleRenneVelPresenter(this);
    }
}

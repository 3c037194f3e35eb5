package com.brisatix.rennevel.mvp;

import app.base.usecase.SimpleRenneVelPresenter;

/**
 * Concrete fragment fixing the base class to the simple presenter type.
 */
public class SimpleRenneVelFragment extends BaseRenneVelFragment<SimpleRenneVelPresenter> {
    /**
     * The simple presenter is made for a SimpleRenneVelActivity; a fragment page has none of its own.
     */
    @Override
    public SimpleRenneVelPresenter bindPresenter() {
        return null;
    }
}

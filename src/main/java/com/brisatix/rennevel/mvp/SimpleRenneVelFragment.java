package com.brisatix.rennevel.mvp;

import app.base.usecase.SimpleRenneVelPresenter;

/**
 * Concrete fragment fixing the base class to the simple presenter type.
 */
public class SimpleRenneVelFragment extends BaseRenneVelFragment<SimpleRenneVelPresenter> {
}

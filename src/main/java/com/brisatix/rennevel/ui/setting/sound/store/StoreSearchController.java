/*
 * Presenter bound to a StoreSearchFragment, with all behavior inherited from ActivityPresenter.
 */
package com.brisatix.rennevel.ui.setting.sound.store;

import app.base.usecase.ActivityPresenter;

public class StoreSearchController extends ActivityPresenter<StoreSearchFragment> {
    public StoreSearchController(StoreSearchFragment baseFragment) {
        super(baseFragment);
    }
}

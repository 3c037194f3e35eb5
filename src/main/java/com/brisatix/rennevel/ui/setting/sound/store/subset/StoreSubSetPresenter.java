/*
 * Adds nothing to ActivityPresenter; it only hands the fragment to the parent constructor.
 */
package com.brisatix.rennevel.ui.setting.sound.store.subset;

import app.base.usecase.ActivityPresenter;

public class StoreSubSetPresenter extends ActivityPresenter<StoreSubSetFragment> {

    public StoreSubSetPresenter(StoreSubSetFragment viewController) {
        super(viewController);
    }
}

/*
 * Presenter for the store fragment; it adds nothing beyond what ActivityPresenter provides.
 */
package app.store;

import com.brisatix.rennevel.ui.store.StoreFragment;

import app.base.usecase.ActivityPresenter;

public class StorePresenter extends ActivityPresenter<StoreFragment> {

    public StorePresenter(StoreFragment fragment) {
        super(fragment);
    }
}

/*
 * Sets a navigation bar title from the logged-in user's stores and, when the user has more than
 * one store, makes the title open the store list. bindStoreTitle chooses the title and mode, and
 * showTitle applies them and attaches the click handler. openStoreList routes to STORE_LIST_ROUTE
 * with the current store's sn, the from value and the filter flag. setHasStoreFilter must be
 * called before the click to take effect, since the flag is read when the list opens.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;

import router.Router;

import aop.AopCase;

import java.util.List;

public class StoreFilterController implements AopCase {

    public Context context;
    public SUINavBar toolbar;
    /**
     * Put as a serializable extra under KEY_FROM on every open.
     */
    public String from;
    public boolean hasStoreFilter;

    public StoreFilterController(Context context, SUINavBar toolbar, String from) {
        this.from = from;
        this.toolbar = toolbar;
        this.context = context;
    }

    /**
     * The clicked view is not used.
     */
    private void onStoreClicked(final Store currentStore, View v) {
        openStoreList(currentStore);
    }

    public final void openStoreList(final Store currentStore) {
        Bundle bundle = new Bundle();
        // With no current store, the store_sn extra is left out.
        if (currentStore != null) {
            bundle.putString(Routes.BundleKeys.KEY_STORE_SN, currentStore.getSn());
        }
        // The flag is added only when true, so a false value adds no extra.
        if (hasStoreFilter) {
            bundle.putBoolean(Routes.BundleKeys.KEY_HAS_STORE_FILTER, hasStoreFilter);
        }
        bundle.putSerializable(Routes.BundleKeys.KEY_FROM, from);
        Router.getInstance().route(Routes.STORE_LIST_ROUTE)
                .withTransition(R.anim.slide_up, R.anim.stay)
                .withExtras(bundle)
                .navigate(context);
    }

    public void bindStoreTitle(Store currentStore) {
        // Without a cached user, the controller routes home and leaves the title unchanged.
        if (UserSessionCache.getInstance().getUser() == null) {
            Router.getInstance().navigateHome();
            return;
        }
        List<Store> store_list = UserSessionCache.getInstance().getUser().store_list;
        // With more than one store the title is clickable, and a null currentStore shows the
        // R.string.store_all text.
        if (store_list != null && store_list.size() > 1) {
            if (currentStore == null) {
                showTitle(context.getString(R.string.store_all), true, currentStore);
            } else {
                showTitle(currentStore.getName(), true, currentStore);
            }
        } else {
            // With zero or one store the title is fixed to the first listed store, else
            // cash_store, else store; if all are null, no title is set.
            Store store;
            if (store_list != null && !store_list.isEmpty()) {
                store = store_list.get(0);
            } else {
                if (UserSessionCache.getInstance().getUser().cash_store != null) {
                    store = UserSessionCache.getInstance().getUser().cash_store;
                } else {
                    store = UserSessionCache.getInstance().getUser().store;
                }
            }
            if (store != null) {
                showTitle(store.getName(), false, store);
            }
        }
    }

    public void setHasStoreFilter(boolean hasStoreFilter) {
        this.hasStoreFilter = hasStoreFilter;
    }


    public final void showTitle(String title, boolean isMulti, final Store currentStore) {
        if (isMulti) {
            toolbar.showSelectIcon();
            // The click handler keeps the store passed to this call, and openStoreList reads it on
            // each click.
            toolbar.setTitle(title).setMainTitleClickListener(v -> onStoreClicked(currentStore, v));
        } else {
            toolbar.setTitle(title);
        }
    }

}

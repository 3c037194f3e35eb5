/*
 * Keeps the collect screen's store selection and toolbar title in step with the cached user. The
 * constructor subscribes to the view model's store list. Each non-empty list is written into the
 * cached user, with the first entry as cash_store, and the saved current store is kept only if its
 * id appears in the list; then refreshStores recomputes the title. Store-change events tagged
 * "Collect" save the picked store and reload the list, which runs the observer again. These events
 * come back from the selector that openStoreSelector opens with from="Collect".
 */
package app.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.ui.collect.CollectFragment;
import com.brisatix.rennevel.ui.collect.CollectRoutes;
import com.brisatix.rennevel.ui.collect.CollectViewModel;

import java.util.List;

import app.base.usecase.ActivityPresenter;
import logging.Logger;
import router.Router;

public class CollectPresenter extends ActivityPresenter<CollectFragment> {
    public CollectFragment fragment;
    /**
     * Store named in the toolbar title; null means the "all stores" label is shown.
     */
    public Store store;
    public final CollectViewModel viewModel;

    public CollectPresenter(CollectFragment controller) {
        super(controller);
        fragment = controller;
        viewModel = controller.getViewModelProvider().get(CollectViewModel.class);
        // Must follow the viewModel assignment, because observeStores reads viewModel.getStores().
        observeStores();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull String[] perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull String[] perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // && binds tighter than ||, so a scan result always clears the input. Any other successful
        // result clears it only when its clearText extra is true.
        if (requestCode == CollectRoutes.RequestCodes.requestCodeScan
                || data != null && data.hasExtra("clearText") && data.getBooleanExtra("clearText", false)) {
            getView().clearInput();
        }
    }

    @Subscribe
    public void onStoreChangeEvent(EventStoreChange eventStoreChange) {
        Logger.i("onStoreChangeEvent:" + eventStoreChange.toString());
        // Events from other senders are ignored. A null store in a matching event means "all
        // stores" was picked.
        if (eventStoreChange.getFrom() == null || !"Collect".equals(eventStoreChange.getFrom())) {
            return;
        }
        if (eventStoreChange.getStore() == null) {
            getView().setToolbarTitle(getContext().getString(R.string.all_store), true);
        } else {
            getView().setToolbarTitle(eventStoreChange.getStore().getName(), true);
        }
        store = eventStoreChange.getStore();
        // The choice is saved before requestStores, so the observer checks the new selection
        // against the reloaded list.
        UserSessionCache.getInstance().saveStore(store);
        requestStores();
    }

    public final void fetchStores() {
        // This only loads the payway notice; the store list itself is loaded by requestStores.
        viewModel.loadPaywayNotice();
    }

    public final void refreshStores() {
        // Without a cached user this sends the user to login and stops, so the getUser() calls
        // below always have a user.
        if (UserSessionCache.getInstance().getUser() == null) {
            Router.getInstance().toLogin();
            return;
        }
        // With more than one store the title is switchable (true) and prefers the saved current
        // store, then cash_store. With one or no store it is not switchable and only cash_store is
        // considered. If neither source is set, store keeps its earlier value. Example: three
        // stores, no current store, cash_store S gives S's name with switching on.
        if (UserSessionCache.getInstance().getUser().store_list != null && UserSessionCache.getInstance().getUser().store_list.size() > 1) {
            if (UserSessionCache.getInstance().getCurrentStore() != null) {
                store = UserSessionCache.getInstance().getCurrentStore();
            } else if (UserSessionCache.getInstance().getUser().cash_store != null) {
                store = UserSessionCache.getInstance().getUser().cash_store;
            }
            getView().setToolbarTitle(store != null ? store.getName() : getContext().getString(R.string.all_store), true);
        } else {
            if (UserSessionCache.getInstance().getUser().cash_store != null) {
                store = UserSessionCache.getInstance().getUser().cash_store;
            }
            getView().setToolbarTitle(store != null ? store.getName() : getContext().getString(R.string.all_store), false);
        }
    }

    public void openStoreSelector() {
        Bundle bundle = new Bundle();
        if (store != null) {
            // store_sn is sent only when a store is chosen, so the selector can mark it.
            bundle.putString("store_sn", store.getSn());
        }
        bundle.putString("from", "Collect");
        Router.getInstance()
                .build("/page/accountbook/stores")
                .withTransition(R.anim.slide_up, R.anim.stay)
                .withBundle(bundle)
                .navigation(getContext());
    }

    public void requestStores() {
        viewModel.loadStores();
    }

    public final void observeStores() {
        viewModel.getStores().observe(fragment, new Observer<List<Store>>() {
            @Override
            public void onChanged(@Nullable List<Store> stores) {
                // A null or empty list skips the cache updates, but the title is still refreshed
                // below.
                if (stores != null && !stores.isEmpty()) {
                    UserSessionCache.getInstance().getUser().store_list = stores;
                    UserSessionCache.getInstance().getUser().cash_store = stores.get(0);
                    UserSessionCache.getInstance().saveUser(UserSessionCache.getInstance().getUser());
                    // 校验本地选中门店
                    Store sellectStore = UserSessionCache.getInstance().getCurrentStore();
                    if (sellectStore == null) {
                        UserSessionCache.getInstance().saveStore(stores.get(0));
                    } else {
                        // The id prefers getStoreId and falls back to getId, but it is matched
                        // only against each entry's getStoreId. An empty id leaves isInclude
                        // false, so the first store replaces the selection.
                        String id = !TextUtils.isEmpty(sellectStore.getStoreId()) ? sellectStore.getStoreId() : sellectStore.getId();
                        boolean isInclude = false;
                        if (!TextUtils.isEmpty(id)) {
                            for (Store store_ : stores) {
                                if (id.equals(store_.getStoreId())) {
                                    isInclude = true;
                                    break;
                                }
                            }
                        }
                        if (!isInclude) {
                            UserSessionCache.getInstance().saveStore(stores.get(0));
                        }
                    }
                }
                // 无论用户数据是否刷新完，都要刷新门店切换状态
                refreshStoreState(CollectPresenter.this);
            }
        });
    }

    /**
     * Static entry point that runs refreshStores on the given presenter; the observer passes
     * CollectPresenter.this.
     */
    public static void refreshStoreState(CollectPresenter est) {
        est.refreshStores();
    }
}

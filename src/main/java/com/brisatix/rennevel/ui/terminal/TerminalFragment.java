/*
 * Shared base for forms that need a store chosen before they can be confirmed. Subclasses supply
 * the store field, the confirm button, a source tag and the completeness test, while the presenter
 * holds the selected store. Text watchers and view setup both call refreshConfirmButton;
 * single-store users get their store preset, and other users reach the store picker route by
 * tapping the field.
 */
package com.brisatix.rennevel.ui.terminal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserCache;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTTView;

import router.Router;
import terminal.TerminalStorePresenter;

public abstract class TerminalFragment<T extends TerminalStorePresenter> extends BaseRenneVelFragment<T> {

    abstract public WTTView getStoreField();
    abstract public String getFromSource();
    abstract public Button getConfirmButton();
    abstract public boolean isFormComplete();

    /**
     * Every field passed in re-checks the confirm button after each edit, so typing in any watched
     * field can enable or disable it.
     */
    public void addTextWatchers(final WTEView... edits) {
        for (WTEView edit : edits) {
            edit.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshConfirmButton();
                }
            });
        }
    }

    /**
     * Both conditions are needed: a complete form with no store, or a store with an incomplete
     * form, leaves the button disabled.
     */
    public void refreshConfirmButton() {
        if (isFormComplete() && getPresenter().getStore() != null) {
            getConfirmButton().setEnabled(true);
        } else {
            getConfirmButton().setEnabled(false);
        }
    }

    public void openStorePicker() {
        Bundle bundle = new Bundle();
        // The current store's sn is sent only when a store is already selected; the subclass's
        // source tag is always sent.
        if (getPresenter().getStore() != null) {
            bundle.putString("store_sn", getPresenter().getStore().getSn());
        }
        bundle.putSerializable("from", getFromSource());
        Router.getInstance().build("/page/accountbook/stores")
                .withTransition(R.anim.slide_up, R.anim.stay)
                .with(bundle)
                .navigation(getActivity());
    }

    /**
     * Null or empty ids are ignored. Every store in the cached user's list whose id matches is set
     * in turn, so with duplicate ids the last one stays. No match leaves the presenter's store
     * unchanged.
     */
    public void selectStoreById(final String storeId) {
        if (!TextUtils.isEmpty(storeId)) {
            User user = UserCache.getInstance().getUser();

            for (Store store : user.store_list) {
                if (!TextUtils.isEmpty(store.getStoreId()) && store.getStoreId().equals(storeId)) {
                    getPresenter().setStore(store);
                }
            }
        }
    }

    public void setStoreName(String storeName) {
        getStoreField().setRightText(storeName);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        User user = UserCache.getInstance().getUser();
        // Without a cached user the screen goes to login and skips all field setup.
        if (user == null) {
            Router.getInstance().navigateToLogin();
            return;
        }
        if (user.isSingleStore()) {
            getStoreField().setNextVisibility(View.GONE);
            getStoreField().setRightText(user.getFirstStore().getName());
            getPresenter().setStore(user.getFirstStore());

            // Clearing the listener stops a single-store user from opening the picker.
            getStoreField().setOnClickListener(null);
        } else {
            getStoreField().setNextVisibility(View.VISIBLE);
            getStoreField().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePicker();
                }
            });
        }
        // Runs last so the button reflects any store preset above.
        refreshConfirmButton();
    }
}

package com.brisatix.arch.controller.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brisatix.arch.controller.IController;

import presenter.BasePresenter;

/**
 * Activity half of the MVP base: the presenter that bindPresenter returns is created in onCreate,
 * and permission results are handed on to it; activity results to it or to its page fragments.
 */
public abstract class AbstractCompactActivity<P extends BasePresenter> extends AppCompatActivity implements IController {

    public P presenter;
    private ViewModelProvider viewModelProvider;

    /**
     * Creates the presenter of this page; null means the page has none.
     */
    public abstract P bindPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Activity getActivityCompact() {
        return this;
    }

    public android.content.Context getContext() {
        return this;
    }

    public Bundle getBundle() {
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    public ViewModelProvider getViewModelProvider() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider;
    }

    @Override
    public boolean requestPermissionsBySelf(int requestCode) {
        return false;
    }

    @Override
    public boolean startActivityForResultBySelf(int requestCode) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = bindPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that the activity did not start for itself goes to the page fragment that it
        // shows, when it shows one with a presenter (that presenter waits for what its page started
        // through the activity); else the activity's presenter takes it. Of pages in a pager (the
        // main screen's tabs) only the current one has its menu visible. Codes above 16 bits are
        // the fragments' own requests, which the fragment manager has delivered already.
        Fragment page = null;
        int pages = 0;
        if (!startActivityForResultBySelf(requestCode) && requestCode <= 0xffff) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AbstractSupportFragment && ((AbstractSupportFragment<?>) fragment).getPresenter() != null
                        && fragment.isAdded() && !fragment.isHidden() && fragment.isMenuVisible()) {
                    page = fragment;
                    pages++;
                }
            }
        }
        if (pages == 1) {
            page.onActivityResult(requestCode, resultCode, data);
        } else if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

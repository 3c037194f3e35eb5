/*
 * Fragment base that owns a presenter from first attach onward and passes activity results and
 * permission results on to it. The activity base calls onActivityResult here when this fragment is
 * its single visible page with a presenter.
 */
package com.brisatix.arch.controller.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brisatix.arch.controller.IController;

import presenter.BasePresenter;

/**
 * Fragment half of the MVP base: the presenter that bindPresenter returns is created when the
 * fragment is attached, and activity results and permission results are handed on to it.
 */
public abstract class AbstractSupportFragment<P extends BasePresenter> extends Fragment implements IController {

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
    public FragmentActivity getActivityCompact() {
        return getActivity();
    }

    public Bundle getBundle() {
        return getArguments();
    }

    public ViewModelProvider getViewModelProvider() {
        // Created lazily with this fragment as owner, so its view models live with the fragment
        // rather than the activity.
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The guard keeps the same presenter when the fragment is attached again. bindPresenter
        // runs again only if it returned null before.
        if (presenter == null) {
            presenter = bindPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The fragment's own handling runs first, then the presenter's.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Skipped when the page has no presenter.
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

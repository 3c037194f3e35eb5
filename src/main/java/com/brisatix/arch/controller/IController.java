package com.brisatix.arch.controller;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import app.ui.loading.LoadingView;

/**
 * A page (activity or fragment) that a presenter drives: it gives the presenter its activity and
 * loading view, and says whether it handles a permission or activity-result request code itself.
 */
public interface IController {

    Activity getActivityCompact();

    LoadingView getLoadingView();

    ViewModelProvider getViewModelProvider();

    boolean requestPermissionsBySelf(int requestCode);

    boolean startActivityForResultBySelf(int requestCode);
}

/*
 * Fragment lifecycle hooks. Each created fragment is registered with RxBus and injected by the
 * router, and vector-from-resources support is switched on. On destroy the fragment is
 * unregistered, and when logging is on in a non-production environment it is handed to the leak
 * watcher.
 */
package com.brisatix.rennevel.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brisatix.rennevel.starttask.ToolStartTask;
import com.brisatix.util.rx.RxBus;

import router.Router;

import app.config4.EnvConfig;

public class BrisatixFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        try {
            // An IllegalArgumentException from register is only logged, so a fragment the bus
            // rejects is still injected.
            RxBus.getDefault().register(f);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        Router.getInstance().inject(f);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        try {
            RxBus.getDefault().unregister(f);
            // The leak watcher runs only when both the logEnabled and isNonProdEffective flags are
            // true.
            if (EnvConfig.logEnabled && EnvConfig.isNonProdEffective) {
                ToolStartTask.Companion.getRefWatcher().watch(f);
            }
        } catch (Exception ex) {
            // Any failure while unregistering or watching is logged and swallowed.
            ex.printStackTrace();
        }
    }
}

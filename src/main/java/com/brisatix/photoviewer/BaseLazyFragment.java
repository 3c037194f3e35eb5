/*
 * Defers loadLazyData until the fragment's view exists and its user-visible hint is true, and runs
 * it only while loaded is false. Both callbacks call loadIfVisible because either condition may
 * become true last.
 */
package com.brisatix.photoviewer;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

public abstract  class BaseLazyFragment extends Fragment {
    public Boolean viewCreated = false;
    public Boolean loaded = false;
    @UiThread
    public abstract void loadLazyData();

    public final void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && ! loaded) {
            loadLazyData();
            // Set only after the call returns, so a loadLazyData that throws leaves loaded false.
            loaded = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }
}

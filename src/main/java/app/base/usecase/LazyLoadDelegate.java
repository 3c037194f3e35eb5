/*
 * Turns the lifecycle and visibility calls that a LazyLoadOwner fragment forwards here into owner
 * callbacks. Flags record whether the activity was created, whether one-time view setup and lazy
 * setup have run, and whether the page is prepared. Data loads only when the fragment is visible,
 * created, and shouldLoadData agrees. After onDestroyView both references are null, and the
 * guarded methods do nothing.
 */
package app.base.usecase;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LazyLoadDelegate {
    /**
     * Stays true until the first markPrepared, so onLazyPrepared receives true exactly once per
     * delegate.
     */
    public boolean firstVisible = true;
    public boolean created;
    public boolean lazyInitialized;
    public boolean resumeInitialized;
    /**
     * Set by markPrepared and cleared by onPause; isReadyAndVisible reads it.
     */
    public boolean prepared = false;

    public Fragment fragment;
    public LazyLoadOwner owner;

    public LazyLoadDelegate(Fragment fragment) {
        this.fragment = fragment;
        // Rejects fragments that do not implement LazyLoadOwner, because every callback goes
        // through the owner cast below.
        if (!(fragment instanceof LazyLoadOwner)) {
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");
        }
        owner = (LazyLoadOwner) fragment;
    }

    public boolean isUserVisible() {
        return fragment != null && fragment.getUserVisibleHint();
    }

    public boolean isReadyAndVisible() {
        return fragment != null && prepared && fragment.getUserVisibleHint();
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        this.created = true;
        // initLazyData runs here only if the fragment is already visible; otherwise
        // onHiddenChanged runs it the first time the fragment becomes visible.
        if (fragment != null && fragment.getUserVisibleHint() && !lazyInitialized) {
            owner.initLazyData();
            lazyInitialized = true;
        }
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        if (fragment != null && fragment.getUserVisibleHint() && !resumeInitialized) {
            owner.initViewData();
            resumeInitialized = true;
        }
    }

    public void onDestroyView() {
        fragment = null;
        owner = null;
    }

    public void setVisibleHint(boolean isVisibleToUser) {
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onPause() {
        this.prepared = false;
        if (fragment != null) {
            owner.onLazyPause();
        }
    }

    public void onResume() {
        if (fragment != null && fragment.getUserVisibleHint()) {
            markPrepared();
            tryLoadData();
        }
    }

    /**
     * Dereferences owner without a null check, so it must run before onDestroyView. Example: the
     * first call passes true to onLazyPrepared, and every later call passes false.
     */
    public final void markPrepared() {
        this.prepared = true;
        owner.onLazyPrepared(firstVisible);
        if (firstVisible) {
            firstVisible = false;
        }
    }

    public final void tryLoadData() {
        // created is set only by onActivityCreated, so a resume before that prepares the page but
        // loads nothing.
        if (fragment != null && created && fragment.getUserVisibleHint() && owner.shouldLoadData()) {
            owner.loadData();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment != null) {
            // Branches on the fragment's current visible hint. A visible fragment gets one-time
            // view setup and then, once created, one-time lazy setup, preparation and a load
            // attempt. An invisible fragment is paused only if created.
            if (fragment.getUserVisibleHint()) {
                if (!resumeInitialized) {
                    owner.initViewData();
                    resumeInitialized = true;
                }
                if (created && fragment.getUserVisibleHint()) {
                    if (!lazyInitialized) {
                        owner.initLazyData();
                        lazyInitialized = true;
                    }
                    markPrepared();
                    tryLoadData();
                }
            } else {
                if (created) {
                    owner.onLazyPause();
                }
            }
        }
    }

    /**
     * The fragment calls this after its own setUserVisibleHint, so the hint already holds the new
     * value and the hidden-changed handling applies.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        onHiddenChanged(!isVisibleToUser);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }
}

/*
 * Forwards an activity's lifecycle, back, result and permission callbacks to a per-activity
 * ModuleActivityCallback and turns lifecycle steps into page events keyed by the host's instance
 * id. The constructor takes the activity and context from the ActivityHost, builds a MediaPicker
 * for camera and file picks, then calls setup to register a module callback with ModuleManager.
 * Activity results and permission results also reach the picker.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.invoke.ModuleActivityCallback;
import app.invoke.ModuleManager;

/**
 * activity页面的生命周期代理
 */
public class ActivityDelegate implements ActivityLifecycleCallback {


    public PickerCallbacks pickerHandler;
    /**
     * Receives page appear and disappear events for host.getInstanceId(), which is a different id
     * from cacheKey.
     */
    public PageEventSender lifecycleManager;
    public Activity activity;
    public Context appContext;
    public ActivityHost host;
    public ModuleActivityCallback delegate;
    /**
     * Instance id of the current module callback; each setup call replaces it.
     */
    public String cacheKey;

    public ActivityDelegate(ActivityHost h) {
        this.appContext = h.getContext();
        this.host = h;
        this.activity = h.getActivityCompact();
        this.lifecycleManager = new PageEventSender();
        this.pickerHandler = new MediaPicker(h);
        setup();
    }

    /**
     * Unregisters any earlier module callback before creating a new one, so repeated calls leave
     * one listener registered with ModuleManager and refresh cacheKey.
     */
    public void setup(){
        releaseHelper();
        delegate = new ModuleActivityCallback(activity);
        cacheKey = delegate.getInstanceId();
        ModuleManager.registerActivityListener(delegate);
    }

    public void releaseHelper(){
        // Does nothing when nothing is registered; afterwards each forwarding method skips the
        // module callback until setup runs again.
        if (delegate != null) {
            delegate.unregister();
            delegate = null;
        }
    }

    @Override
    public boolean onCreateMenu(Menu menu) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
        // The picker sees every activity result, with or without a module callback; it acts only
        // while it holds a pending callback.
        pickerHandler.handleActivityResult(requestCode,resultCode,data);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public PickerCallbacks getPickerHandler() {
        return pickerHandler;
    }

    /** The picker and the activity under the names that the ws media module calls (getCameraHost().getPicker(), getActivityHolder().getActivity()). */
    public PickerCallbacks getPicker() {
        return pickerHandler;
    }

    public AppCompatActivity getActivity() {
        // Casts without a check, so the host's activity must be an AppCompatActivity or this
        // throws ClassCastException.
        return (AppCompatActivity) activity;
    }

    public PageEventSender getLifecycleManager() {
        return lifecycleManager;
    }

    @Override
    public boolean onActivityBack() {
        if (delegate != null) {
            return delegate.onActivityBack();
        }
        return false;
    }

    @Override
    public void onActivityCreate() {
        if (delegate != null) {
            delegate.onActivityCreate();
        }
        // Each lifecycle method calls the module callback first, then sends the page event; create
        // maps to will-appear.
        lifecycleManager.onViewWillAppear(host.getInstanceId());
    }

    @Override
    public void onActivityDestroy() {
        if (delegate != null) {
            delegate.onActivityDestroy();
        }
        lifecycleManager.onViewDestroy(host.getInstanceId());
        // The destroy event is sent first, and only then are the page's events unregistered.
        lifecycleManager.unregisterEvent(host.getInstanceId());
    }

    @Override
    public void onActivityPause() {
        if (delegate != null) {
            delegate.onActivityPause();
        }
        lifecycleManager.onViewWillDisappear(host.getInstanceId());
    }

    @Override
    public void onActivityResume() {
        if (delegate != null) {
            delegate.onActivityResume();
        }
        // Resume maps to did-appear, pause to will-disappear and stop to did-disappear; start
        // sends no page event.
        lifecycleManager.onViewDidAppear(host.getInstanceId());
    }

    @Override
    public void onActivityStart() {
        if (delegate != null) {
            delegate.onActivityStart();
        }
    }

    @Override
    public void onActivityStop() {
        if (delegate != null) {
            delegate.onActivityStop();
        }
        lifecycleManager.onViewDidDisappear(host.getInstanceId());
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (delegate != null) {
            return delegate.onBackPressed();
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        if (delegate != null) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The picker gets permission results only inside this check, so after releaseHelper it
            // receives none.
            pickerHandler.handlePermissionResult(requestCode,permissions, grantResults);
        }
    }
}

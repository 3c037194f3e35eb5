/*
 * Presenter tied to an X5 web fragment that passes activity and permission callbacks on to the
 * fragment's listeners and forwards main-tab change events to the page. A rationale outcome and a
 * never-ask-again outcome are both reported as a plain denial to each of the fragment's two
 * permission callbacks. Activity results and permission results go to the page controller first
 * and then to the activity delegate, each only when the fragment currently has one. The fragment's
 * getters are read on every callback, so listeners it sets or clears later are respected.
 */
package web.container;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventMainTabChange;
import com.brisatix.rennevel.widget.x5.X5RenneVelFragment;

import app.webview.client.H5EventManager;

import app.base.usecase.ActivityPresenter;

import app.jsbridge.H5Responses;

public class X5FragmentCallbackHandler extends ActivityPresenter<X5RenneVelFragment> {

    /**
     * Same object handed to the superclass, kept with its concrete type so its listener getters
     * can be called directly.
     */
    public X5RenneVelFragment fragment;

    public X5FragmentCallbackHandler(X5RenneVelFragment controller) {
        super(controller);
        this.fragment = controller;
    }

    @Override
    public void onShowRationale(int requestCode, @NonNull String[] deniedPermissions) {
        super.onShowRationale(requestCode, deniedPermissions);
        if (fragment.getPermissionCallback2() != null) {
            fragment.getPermissionCallback2().onPermissionDenied(deniedPermissions);
        }
        if (fragment.getPermissionCallback() != null) {
            fragment.getPermissionCallback().onPermissionDenied(deniedPermissions);
        }
    }

    /**
     * Handled exactly like a rationale, so listeners cannot tell a permanent refusal from a
     * temporary one.
     */
    @Override
    public void onNeverAskAgain(int requestCode, @NonNull String[] deniedPermissions) {
        super.onNeverAskAgain(requestCode, deniedPermissions);
        if (fragment.getPermissionCallback2() != null) {
            fragment.getPermissionCallback2().onPermissionDenied(deniedPermissions);
        }
        if (fragment.getPermissionCallback() != null) {
            fragment.getPermissionCallback().onPermissionDenied(deniedPermissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fragment.getPageController() != null) {
            fragment.getPageController().onActivityResult(requestCode, resultCode, data);
        }
        if (fragment.getActivityDelegate() != null) {
            fragment.getActivityDelegate().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike the other overrides, super runs last here, after both listeners have seen the grant
     * results, and its return value becomes the result.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (fragment.getPageController() != null) {
            fragment.getPageController().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (fragment.getActivityDelegate() != null) {
            fragment.getActivityDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onMainTabChange(EventMainTabChange event) {
        // Each tab change reaches the page as event sTabChange, with the event object wrapped as a
        // success payload.
        H5EventManager.getInstance().sendEventData("sTabChange", H5Responses.successWithData(event));
    }

}

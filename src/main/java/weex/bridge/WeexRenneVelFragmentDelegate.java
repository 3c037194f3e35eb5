/*
 * Presenter for WeexRenneVelFragment that adds to the ActivityPresenter handling. It passes
 * permission and activity-result events on to whichever of the fragment's permission listener,
 * permission callback, loader control and activity delegate are set at that moment. Both the
 * rationale and the never-ask-again events arrive as onPermissionDenied, so receivers cannot tell
 * them apart.
 */
package weex.bridge;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

import app.base.usecase.ActivityPresenter;

public class WeexRenneVelFragmentDelegate extends ActivityPresenter<WeexRenneVelFragment> {

    /**
     * Typed reference used to reach the fragment's getters; it is set once, in the constructor.
     */
    public WeexRenneVelFragment fragment;

    public WeexRenneVelFragmentDelegate(WeexRenneVelFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onShowRationale(int requestCode, @NonNull String[] permissions) {
        // super runs first, then the listener and the callback are told, in that order. Either may
        // be null, in which case it is skipped.
        super.onShowRationale(requestCode, permissions);
        if (fragment.getPermissionListener() != null) {
            fragment.getPermissionListener().onPermissionDenied(permissions);
        }
        if (fragment.getPermissionCallback() != null) {
            fragment.getPermissionCallback().onPermissionDenied(permissions);
        }
    }

    @Override
    public void onNeverAskAgain(int requestCode, @NonNull String[] permissions) {
        super.onNeverAskAgain(requestCode, permissions);
        if (fragment.getPermissionListener() != null) {
            fragment.getPermissionListener().onPermissionDenied(permissions);
        }
        if (fragment.getPermissionCallback() != null) {
            fragment.getPermissionCallback().onPermissionDenied(permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After super runs, the loader control sees the result before the activity delegate.
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment.getWeexLoaderControl() != null) {
            fragment.getWeexLoaderControl().onResultReceived(requestCode, resultCode, data);
        }
        if (fragment.getActivityDelegate() != null) {
            fragment.getActivityDelegate().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Unlike the other handlers, here the fragment's receivers get the result before super,
        // and the returned value comes from super alone.
        if (fragment.getWeexLoaderControl() != null) {
            fragment.getWeexLoaderControl().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (fragment.getActivityDelegate() != null) {
            fragment.getActivityDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Forwards the controller's lifecycle events to hooks that subclasses can override, and runs a
 * permission flow. requestPermissions asks only for the missing permissions and stores the request
 * code, action and force flag in the pending fields. onRequestPermissionsResult matches the code
 * and clears the pending action. It then routes the outcome to onPermissionsGranted plus the
 * action, or to onPermissionsDenied followed by onShowRationale or onNeverAskAgain. Only one
 * request is pending at a time.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brisatix.arch.controller.IController;
import app.ui.loading.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of one controller (activity or fragment). It follows the controller's
 * lifecycle (onStart ... onDestroy), and asks for runtime permissions for it: the granted action
 * runs at once when all are held, else after the user grants them; a refusal goes to
 * onShowRationale, or to onNeverAskAgain when the system will not ask again (or when forced).
 */
public class BasePresenter<C extends IController> {
    public final C controller;
    /**
     * -1 means no request is waiting; a new request overwrites the code, so the result of an
     * earlier request with another code is then ignored.
     */
    public int pendingRequestCode = -1;
    public Runnable pendingGranted;
    public boolean pendingForce;

    public BasePresenter(C controller) {
        this.controller = controller;
        // Only a LifecycleOwner controller drives the hooks; for any other controller, onStart
        // through onDestroy are never called from here.
        if (controller instanceof LifecycleOwner) {
            ((LifecycleOwner) controller).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    switch (event) {
                        case ON_START:
                            onStart();
                            break;
                        case ON_RESUME:
                            onResume();
                            break;
                        case ON_PAUSE:
                            onPause();
                            break;
                        case ON_STOP:
                            onStop();
                            break;
                        case ON_DESTROY:
                            onDestroy();
                            break;
                        // ON_CREATE and ON_ANY have no hook.
                        default:
                            break;
                    }
                }
            });
        }
    }

    public C getController() {
        return controller;
    }

    public C getView() {
        return controller;
    }

    public C getHost() {
        return controller;
    }

    public Activity getActivity() {
        return controller.getActivityCompact();
    }

    public Context getContext() {
        // The context is the controller's activity, not the application.
        return controller.getActivityCompact();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public LoadingView getLoadingView() {
        return controller.getLoadingView();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** True when any of the permissions is not granted yet. */
    public boolean hasDeniedPermissions(Context context, String[] permissions) {
        // An empty array yields false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
    }

    public void onShowRationale(int requestCode, @NonNull String[] permissions) {
    }

    public void onNeverAskAgain(int requestCode, @NonNull String[] permissions) {
    }

    public void onPermissionsGranted(int requestCode, @NonNull String[] permissions) {
    }

    public void onPermissionsDenied(int requestCode, @NonNull String[] permissions) {
    }

    public void requestPermissions(String[] permissions, int requestCode, Runnable onGranted, boolean force) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is held, the action runs at once and the pending fields are left
        // untouched.
        if (missing.isEmpty()) {
            if (onGranted != null) {
                onGranted.run();
            }
            return;
        }
        pendingRequestCode = requestCode;
        pendingGranted = onGranted;
        pendingForce = force;
        String[] ask = missing.toArray(new String[0]);
        // A fragment asks through itself so that the result comes back to that fragment; any other
        // controller asks through its activity.
        if (controller instanceof Fragment) {
            ((Fragment) controller).requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions(getActivity(), ask, requestCode);
        }
    }

    public void requestPermissions(String[] permissions, int requestCode, Runnable onGranted) {
        requestPermissions(permissions, requestCode, onGranted, false);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode, null, false);
    }

    /** True when all asked permissions were granted (and the waiting action has run). */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (requestCode != pendingRequestCode) {
            return false;
        }
        // The pending action is taken and cleared before any callback runs, so a callback can
        // start a new request, and a repeated result for the same code does nothing.
        Runnable granted = pendingGranted;
        boolean force = pendingForce;
        pendingRequestCode = -1;
        pendingGranted = null;
        List<String> denied = new ArrayList<>();
        // The indexes run to the shorter of the two arrays.
        for (int i = 0; i < permissions.length && i < grantResult.length; i++) {
            if (grantResult[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result array counts as a refusal; refused is then empty, and onShowRationale is
        // called unless force was set.
        if (denied.isEmpty() && grantResult.length > 0) {
            onPermissionsGranted(requestCode, permissions);
            if (granted != null) {
                granted.run();
            }
            return true;
        }
        String[] refused = denied.toArray(new String[0]);
        onPermissionsDenied(requestCode, refused);
        // A rationale needs force off and the system willing to explain every refused permission.
        // Example: results [GRANTED, DENIED] give refused = [second]; if
        // shouldShowRequestPermissionRationale is false for it, onNeverAskAgain runs. With force
        // set, every refusal goes to onNeverAskAgain.
        boolean rationale = !force;
        for (String permission : refused) {
            rationale = rationale && shouldShowRequestPermissionRationale(permission);
        }
        if (rationale) {
            onShowRationale(requestCode, refused);
        } else {
            onNeverAskAgain(requestCode, refused);
        }
        return false;
    }
}

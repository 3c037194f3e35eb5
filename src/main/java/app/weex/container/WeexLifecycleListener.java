/*
 * Declares the hooks a Weex page receives for activity lifecycle, host attach and detach, back
 * navigation, activity results and permission results; onActivityBack returns a boolean, while
 * onBackPressed returns nothing.
 */
package app.weex.container;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface WeexLifecycleListener {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onHostReady();

    void onHostDetached();

    boolean onActivityBack();

    void onBackPressed();

    void onResultReceived(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onStart();
}

/*
 * Declares the activity lifecycle steps, activity and permission results, back press, and app
 * background/foreground switches that a page component receives. The start step is named onStart2.
 */
package app.webview.client;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * android生命周期  监听
 *
 */

public interface PageLifecycle {

    void onStart2();


    void onCreate();


    void onResume();


    void onRestart();


    void onPause();


    void onActivityResult(int requestCode, int resultCode, Intent data);


    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);


    void onStop();


    void onDestroy();


    void onBackPressed();

    void onAppBackground();

    void onAppForeground();
}

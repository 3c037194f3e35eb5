/*
 * Implements ActivityResultListener with an empty method, so any result passed to it is discarded.
 */
package app.webview.client;

import android.app.Activity;
import android.content.Intent;

public class NoOpActivityResultListener implements ActivityResultListener {

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {

    }
}

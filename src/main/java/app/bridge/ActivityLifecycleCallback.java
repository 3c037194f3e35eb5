/*
 * Events that a host page forwards: the lifecycle stages, menu creation, activity and permission
 * results, and two separate back actions. The three boolean methods return a value to the host.
 */
package app.bridge;

import android.content.Intent;
import android.view.Menu;

/**
 * Activity events that ActivityDelegate receives from its host page.
 */
public interface ActivityLifecycleCallback {

    boolean onCreateMenu(Menu menu);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onActivityBack();

    void onActivityCreate();

    void onActivityDestroy();

    void onActivityPause();

    void onActivityResume();

    void onActivityStart();

    void onActivityStop();

    boolean onBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

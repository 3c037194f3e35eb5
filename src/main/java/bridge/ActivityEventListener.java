/*
 * Mirrors the activity callbacks one to one, so a page can forward each lifecycle step, activity
 * result, options menu and permission result to a module unchanged.
 */
package bridge;

import android.content.Intent;
import android.view.Menu;

/**
 * Activity events that a page hands on to a bridge module.
 */
public interface ActivityEventListener {

    boolean onActivityBack();

    boolean onBackPressed();

    void onActivityCreate();

    void onActivityDestroy();

    void onActivityPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResume();

    void onActivityStart();

    void onActivityStop();

    boolean onCreateOptionsMenu(Menu menu);

    /**
     * Takes the same arguments as Activity.onRequestPermissionsResult.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

/*
 * Declares one hook that takes an activity, request code, result code and intent, and returns a
 * boolean.
 */
package app.weex.container;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener
{
    boolean onActivityResult(Activity activity,int requestCode, int resultCode, Intent intent);
}

package weexlog;

import android.view.KeyEvent;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

/**
 * Hears what happens to a Weex page container (its lifecycle, render and errors), for logging;
 * setDebug turns the verbose logging of the Weex containers on or off for the whole app.
 */
public interface WeexLogger {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /** A view to show in place of the rendered one, or null to show the rendered view. */
    View onViewCreated(WXSDKInstance instance, View view);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRenderSuccess(WXSDKInstance instance);

    void onException(WXSDKInstance instance, String errCode, String msg);

    static void setDebug(boolean debug) {
        State.debug = debug;
    }

    final class State {
        static boolean debug;

        private State() {
        }
    }
}

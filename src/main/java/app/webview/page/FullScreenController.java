package app.webview.page;

import android.view.View;

/** Shows a page's custom view (a playing video) full screen over the window and back. */
public interface FullScreenController {

    View getFullViewRoot();

    boolean isFullScreen();

    void enterFullScreen(View view);

    void exitFullScreen();
}

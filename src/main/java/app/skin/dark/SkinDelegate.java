/*
 * Lifecycle contract for a page's skin: refresh, attach, release, destroy.
 */
package app.skin.dark;

import android.view.View;

public interface SkinDelegate {

    void refresh();

    void attachToHost();

    DarkViewManager getDarkHandler();

    void releaseView(View newView);

    void destroy();
}

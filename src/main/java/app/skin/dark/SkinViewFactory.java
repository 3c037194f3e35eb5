/*
 * Hook that post-processes a created view and reacts to skin changes.
 */
package app.skin.dark;

import android.util.AttributeSet;
import android.view.View;

import app.page.PageHost;

public interface SkinViewFactory {
    View createView(PageHost pageHost, View parent, View view, AttributeSet attrs);

    void onSkinChanged(PageHost skinHost);
}

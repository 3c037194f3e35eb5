/*
 * Reports whether a given view can still scroll up or down.
 */
package app.refresh;

import android.view.View;

public interface ScrollChecker {
    boolean canScrollUp(View view);//能否向上滚动

    boolean canScrollDown(View view);//能否向下滚动
}

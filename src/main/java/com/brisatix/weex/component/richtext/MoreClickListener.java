/*
 * Turns a click on the fold label into a moreClick event on the rich-text component.
 */
package com.brisatix.weex.component.richtext;

import android.view.View;

public class MoreClickListener implements FoldSpan.ClickCallback {

    public final FoldRunnable foldRunnable;

    public MoreClickListener(FoldRunnable foldRunnable) {
        this.foldRunnable = foldRunnable;
    }

    @Override
    public void onClick(View widget) {
        foldRunnable.richText.fireEvent("moreClick");
    }
}

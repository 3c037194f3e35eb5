package com.brisatix.rennevel.im.uikit.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag flow of the IM search screen (recent searches): the flow layout whose tags wrap onto new
 * lines, under the IM kit's name; the screen uses it as the flow layout it is.
 */
public class TagFlowLayout extends com.zhy.view.flowlayout.TagFlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

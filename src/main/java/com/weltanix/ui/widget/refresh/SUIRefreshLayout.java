package com.weltanix.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The UI kit's pull-to-refresh container: a refresh layout with the kit's refresh header and a
 * load-more footer (which finishes each page and shows the end of the list).
 */
public class SUIRefreshLayout extends SmartRefreshLayout {

    public SUIRefreshLayout(Context context) {
        this(context, null);
    }

    public SUIRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new SUIRefreshHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
        setDragRate(0.8f);
    }
}

// Stand-in for the Weex SDK (not served by any registry): the linear layout manager of the list component.
package com.taobao.weex.ui.view.listview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ExtendedLinearLayoutManager extends LinearLayoutManager {
    public ExtendedLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}

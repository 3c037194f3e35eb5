// Stand-in for the Weex SDK (not served by any registry): the list component: a BounceRecyclerView whose scrolling can be switched off.
package com.taobao.weex.ui.component.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.Constants;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

/**
 * In this stub, children reach the BounceRecyclerView frame as plain views through
 * WXVContainer.addChild, and no adapter is set on the inner RecyclerView. Weex's list shows its
 * cells through a RecyclerView adapter instead.
 */
public class WXListComponent extends WXVContainer<BounceRecyclerView> {
    private boolean mScrollable = true;

    public WXListComponent(WXSDKInstance instance, WXVContainer parent, String type, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    public WXListComponent(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    @Override
    protected BounceRecyclerView initComponentHostView(@NonNull Context context) {
        BounceRecyclerView view = generateListView(context, Constants.Orientation.VERTICAL);
        view.getInnerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !mScrollable;
            }
        });
        return view;
    }

    protected BounceRecyclerView generateListView(Context context, int orientation) {
        return new BounceRecyclerView(context, orientation);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }
}

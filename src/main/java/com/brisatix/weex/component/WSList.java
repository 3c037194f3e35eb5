/*
 * Extends the Weex list so that, when a user drag or fling comes to rest, the page gets a
 * scrollEnd event. The event carries the first visible item index and, when PlaybackManager has a
 * current video, its URL. The listener is attached to the inner RecyclerView when the list view is
 * built. It compares each new scroll state with the previous one kept in oldState.
 */
package com.brisatix.weex.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.component.list.WXListComponent;
import com.taobao.weex.ui.view.listview.ExtendedLinearLayoutManager;
import com.taobao.weex.ui.view.listview.WXRecyclerView;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

import app.annotations2.RegistryEntry;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import app.resource.ScreenUtils;

import playback.PlaybackManager;

@RegistryEntry(names = "sqb-list")
public class WSList extends WXListComponent {
    private static final String SCROLL_END = "scrollEnd";
    private int contentHeight;
    /**
     * Starts idle, so the first callback, which moves away from idle, cannot fire the event.
     */
    private int oldState = RecyclerView.SCROLL_STATE_IDLE;
    private boolean isFullScreen;


    public WSList(WXSDKInstance instance, WXVContainer parent, String type, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, type, lazy, basicComponentData);
    }

    public WSList(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    @Override
    public BounceRecyclerView generateListView(Context context, int orientation) {
        BounceRecyclerView bounceRecyclerView = super.generateListView(context, orientation);
        // Usable screen height is recorded again each time a list view is built.
        contentHeight = ScreenUtils.getUsableScreenHeight(context);
        WXRecyclerView wxRecyclerView = (WXRecyclerView) bounceRecyclerView.getInnerView();
        // The cast requires the inner view's layout manager to be an ExtendedLinearLayoutManager,
        // which is then used to read the first visible position.
        ExtendedLinearLayoutManager layoutManager = (ExtendedLinearLayoutManager) wxRecyclerView.getLayoutManager();
        wxRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.tag("WSList").log("onScrollStateChanged, newState = " + newState);
                // Fires only on a move from dragging or settling to idle. A drag (1), then a fling
                // (2), then a stop (0) fires once, at the 2-to-0 step, and repeated idle callbacks
                // never fire.
                if ((oldState == RecyclerView.SCROLL_STATE_SETTLING || oldState == RecyclerView.SCROLL_STATE_DRAGGING) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //拖拽结束回调
                    Map<String, Object> data = new HashMap<>();
                    data.put("index", layoutManager.findFirstVisibleItemPosition());
                    if (PlaybackManager.getInstance().getCurrentVideo() != null) {
                        data.put("url", PlaybackManager.getInstance().getCurrentVideo().getVideoUrl());
                    }
                    fireEvent(SCROLL_END, data);
                }
                // Updated on every callback, including those that fire nothing, so the check above
                // always compares against the immediately previous state.
                oldState = newState;
            }
        });
        return bounceRecyclerView;
    }


    @Override
    @JSMethod
    public void setScrollable(boolean scrollable) {
        super.setScrollable(scrollable);
    }
}

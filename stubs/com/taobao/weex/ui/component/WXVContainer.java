// Stand-in for the Weex SDK (not served by any registry): a component that holds child components in a ViewGroup.
package com.taobao.weex.ui.component;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.ArrayList;

public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    protected ArrayList<WXComponent> mChildren = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXVContainer(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
    }

    @Override
    public ViewGroup getRealView() {
        return getHostView();
    }

    /** Adds a child component, creates its view and puts the view at the index (-1 appends). */
    public void addChild(WXComponent child, int index) {
        if (child == null) {
            return;
        }
        if (index < 0 || index > mChildren.size()) {
            mChildren.add(child);
        } else {
            mChildren.add(index, child);
        }
        // In this stub, addChild also creates the child's view and puts it into this container's
        // view. Weex's addChild only records the child in mChildren, and the view is created later
        // through createChildViewAt.
        child.createView();
        if (child.getHostView() != null) {
            addSubView(child.getHostView(), index);
        }
    }

    public void addSubView(View child, int index) {
        ViewGroup group = getRealView();
        if (child == null || group == null) {
            return;
        }
        if (index < 0 || index >= group.getChildCount()) {
            group.addView(child);
        } else {
            group.addView(child, index);
        }
    }

    @Override
    public void destroy() {
        for (WXComponent child : mChildren) {
            child.destroy();
        }
        mChildren.clear();
        super.destroy();
    }
}

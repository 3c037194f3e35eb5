// Stand-in for zhy FlowLayout (not served by any registry): supplies the tag views of a TagFlowLayout from a list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when a tag becomes selected (this stand-in keeps no selection, so never by itself). */
    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (owner != null) {
            owner.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        owner = layout;
    }
}

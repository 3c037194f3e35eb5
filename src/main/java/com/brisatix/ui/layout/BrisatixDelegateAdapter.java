/*
 * Serves one section of a vlayout DelegateAdapter, showing a list of items through a single
 * view-holder class that is built by reflection for each new holder. The holder receives the
 * layout resource mapped to its view type, the context, the parent and this adapter, and is later
 * bound with the item at its position. The adapter registers itself on the default RxBus when
 * built and posts its unregistration to the current activity's UI thread when finalized.
 */
package com.brisatix.ui.layout;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.brisatix.util.rx.RxBus;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util5.ActivityStack;

public class BrisatixDelegateAdapter<T> extends DelegateAdapter.Adapter {

    private SparseIntArray resourceArray;
    private List<T> datas;
    private Class<? extends VLayoutViewHolder<T>> viewHolderClass;
    private LayoutHelper layoutHelper;
    private Context context;

    public BrisatixDelegateAdapter(LayoutHelper layoutHelper, List<T> datas, Class<? extends VLayoutViewHolder<T>> viewHolderClass, int res, Context context) {
        // Wraps the single layout resource under key 0, the view type
        // RecyclerView.Adapter.getItemViewType returns unless overridden.
        this(layoutHelper, datas, viewHolderClass, compactResource(res), context);
    }

    public BrisatixDelegateAdapter(LayoutHelper layoutHelper, List<T> datas, Class<? extends VLayoutViewHolder<T>> viewHolderClass, SparseIntArray res, Context context) {
        this.layoutHelper = layoutHelper;
        // Keeps a CopyOnWriteArrayList copy, so later changes to the caller's list are not seen
        // here and a null list becomes empty.
        this.datas = datas != null ? new CopyOnWriteArrayList<>(datas) : new CopyOnWriteArrayList<>();
        this.viewHolderClass = viewHolderClass;
        this.resourceArray = res;
        this.context = context;
        RxBus.getDefault().register(this);
    }


    @Override
    public void finalize() throws Throwable {
        ActivityStack.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().unregister(BrisatixDelegateAdapter.this);
            }
        });
        super.finalize();
    }

    private static SparseIntArray compactResource(int res) {
        SparseIntArray resourceArray = new SparseIntArray();
        resourceArray.put(0, res);
        return resourceArray;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // Swaps in a copy without notifying observers; the caller has to notify the adapter for
        // the view to change.
        this.datas = datas != null ? new CopyOnWriteArrayList<>(datas) : new CopyOnWriteArrayList<T>();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VLayoutViewHolder<T> viewHolder = null;
        try {
            // SparseIntArray.get yields 0 for a view type with no mapped resource.
            int resourceId = resourceArray.get(viewType);
            Class<? extends VLayoutViewHolder<T>> viewHolderClass = this.viewHolderClass;
            // getConstructor finds only a public constructor declaring exactly Integer, Context,
            // ViewGroup and BrisatixDelegateAdapter, with the boxed Integer rather than int.
            Constructor<? extends VLayoutViewHolder<T>> constructor =
                    viewHolderClass.getConstructor(new Class[]{Integer.class, Context.class, ViewGroup.class, BrisatixDelegateAdapter.class});
            viewHolder = constructor.newInstance(new Object[]{resourceId, context, parent, this});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            VLayoutViewHolder<T> viewHolder = (VLayoutViewHolder<T>) holder;
            viewHolder.onRootViewCreated(datas.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }
}

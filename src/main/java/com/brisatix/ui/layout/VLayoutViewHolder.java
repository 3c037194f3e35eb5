package com.brisatix.ui.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.brisatix.ui.widget.viewholder.ViewHolder;
import com.brisatix.util.rx.RxBus;

import app.util5.ActivityStack;

public abstract class VLayoutViewHolder<T> extends ViewHolder {

    private BrisatixDelegateAdapter delegateAdapter;

    public abstract void onRootViewCreated(T data, int position);

    /**
     * Subclasses must keep a public constructor with exactly these parameter types, Integer rather
     * than int, because BrisatixDelegateAdapter finds it by reflection.
     */
    public VLayoutViewHolder(@LayoutRes Integer resId, Context context, ViewGroup root, BrisatixDelegateAdapter delegateAdapter) {
        // The view is not attached to root because RecyclerView adds the item view itself.
        super(LayoutInflater.from(context).inflate(resId, root, false));
        this.delegateAdapter = delegateAdapter;
        // The holder stays registered on the bus from construction until finalize.
        RxBus.getDefault().register(this);
    }

    // Unregisters from the bus on the UI thread once the holder is collected.
    @Override
    public void finalize() throws Throwable {
        ActivityStack.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().unregister(VLayoutViewHolder.this);
            }
        });
        super.finalize();
    }

    public BrisatixDelegateAdapter getDelegateAdapter() {
        return delegateAdapter;
    }
}

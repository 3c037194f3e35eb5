/*
 * One GestureDetector is built on the first intercepted event and is fed every later event, while
 * the listener never intercepts, so rows and their children still receive their own touches. A tap
 * or a long press finds the child view under the finger and reports it with the list's adapter as
 * a TypedItem and the child's adapter position. onItemChildClick is declared for subclasses but is
 * not called from this class.
 */
package com.brisatix.rennevel.im.session.module.list.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TypedItem;

/**
 * Item touch listener of the chat list: turns taps and long presses on a row into item callbacks
 * with the row's adapter position.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * The detector's callbacks keep the RecyclerView of the first intercepted event, so one
     * instance serves a single list.
     */
    public GestureDetector gestureDetector;

    public abstract void onItemClick(TypedItem adapter, View view, int position);

    public abstract void onItemLongClick(TypedItem adapter, View view, int position);

    public abstract void onItemChildClick(TypedItem adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        // The position is RecyclerView.NO_POSITION (-1) when the child has no
                        // adapter position yet, for example while it is being removed.
                        onItemClick(typedItem(rv), child, rv.getChildAdapterPosition(child));
                    }
                    // The result is not used, because the detector's own result is discarded
                    // below.
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        onItemLongClick(typedItem(rv), child, rv.getChildAdapterPosition(child));
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and child clicks working, and it means onTouchEvent
        // below is never called for this listener.
        return false;
    }

    public static TypedItem typedItem(RecyclerView rv) {
        // This is null when the list has no adapter or the adapter is not a TypedItem; callbacks
        // receive that null.
        return rv.getAdapter() instanceof TypedItem ? (TypedItem) rv.getAdapter() : null;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

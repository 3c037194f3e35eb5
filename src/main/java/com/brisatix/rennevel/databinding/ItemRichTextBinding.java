/*
 * Wraps the item_rich_text layout, whose root is a QMUISpanTouchFixTextView with no children to
 * look up. The same view fills both the root and the text field, and callers reach it through
 * inflate or bind.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.qmui.QMUISpanTouchFixTextView;

public final class ItemRichTextBinding implements ViewBinding {
    @NonNull
    private final QMUISpanTouchFixTextView rootView;

    /**
     * The same object as the root, assigned by casting the root in bind.
     */
    @NonNull
    public final QMUISpanTouchFixTextView text;

    private ItemRichTextBinding(@NonNull QMUISpanTouchFixTextView rootView,
            @NonNull QMUISpanTouchFixTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public QMUISpanTouchFixTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rich_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRichTextBinding bind(@NonNull View rootView) {
        // Explicit null check on the root, since no child lookup exists to fail; the message names
        // the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        QMUISpanTouchFixTextView text = (QMUISpanTouchFixTextView) rootView;

        return new ItemRichTextBinding((QMUISpanTouchFixTextView) rootView, text);
    }
}

/*
 * Holds one row of the rich-text list and keeps its text view, found once in the item layout so
 * binding need not search the view tree again.
 */
package com.brisatix.rennevel.ui.uncategorized.richtext;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.qmui.QMUISpanTouchFixTextView;

import org.jetbrains.annotations.NotNull;

public class RichTextViewViewHolder extends RecyclerView.ViewHolder {
    public QMUISpanTouchFixTextView textView;

    public RichTextViewViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.text);
    }

    public QMUISpanTouchFixTextView getTextView() {
        return textView;
    }
}

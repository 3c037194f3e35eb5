/*
 * Binds each paragraph string to a text view, turning the highlight phrases into clickable spans
 * through RichTextUtil. A click callback supplies a position, which openLink looks up in
 * highlightLinks and opens as an external scheme.
 */
package com.brisatix.rennevel.ui.uncategorized.richtext;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.qmui.QMUISpanTouchFixTextView;
import com.brisatix.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.webbridge.UrlSchemeLauncher;

import app.util4.RichTextUtil;

public class RichTextViewAdapter extends BaseAdapter<String> {
    /**
     * Every row is bound with these same lists, shared across all paragraphs.
     */
    public final List<String> highlights = new ArrayList<>();
    public final List<String> highlightLinks = new ArrayList<>();

    /**
     * position indexes highlightLinks; a click on a highlight with no link at that index does
     * nothing.
     */
    private void openLink(QMUISpanTouchFixTextView textView, View widget, int position) {
        if (position < 0 || position >= highlightLinks.size()) {
            return;
        }
        UrlSchemeLauncher.openExternalScheme(textView.getContext(), highlightLinks.get(position));
    }

    /**
     * Both add methods append to the existing lists instead of replacing them, and skip null
     * input.
     */
    public void addHighlights(List<String> highlights) {
        if (highlights != null) {
            this.highlights.addAll(highlights);
        }
    }

    public void addHighlightLinks(List<String> highlightLinks) {
        if (highlightLinks != null) {
            this.highlightLinks.addAll(highlightLinks);
        }
    }

    @Override
    public boolean isHeader(int position) {
        return false;
    }

    @NonNull
    @NotNull
    @Override
    public RichTextViewViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new RichTextViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rich_text, null));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        RichTextViewViewHolder richTextViewViewHolder = (RichTextViewViewHolder) holder;
        String text = getItems().get(position);
        QMUISpanTouchFixTextView textView = richTextViewViewHolder.getTextView();
        textView.x();
        // Empty text is set directly without building spans. Other text gets highlight spans whose
        // clicks go to openLink with this row's text view.
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(RichTextUtil.buildHighlightText(textView, text, highlights, (widget, pos) -> openLink(textView, widget, pos)));
        }
    }
}

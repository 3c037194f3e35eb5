/*
 * init installs the long-press and click listeners on the text view, and nothing happens before it
 * is called. The state shared by select, reset and the menu is the selection span, its bounds and
 * the popup; a non-null span means a selection exists. A long press registers this helper with
 * SelectTextManager, highlights the text and may open the copy / select-all popup. A tap or a menu
 * action then clears that state through reset. Every listener callback is skipped when no listener
 * is set.
 */
package com.brisatix.rennevel.im.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.msg.attachment.TextAttachment;

import java.util.List;

/**
 * Makes a chat text selectable: a long press selects the text (all of it when the builder says
 * so), marks it in the selected colour and shows a menu to copy it or select all; a tap clears the
 * selection, or reports the click when nothing is selected. Only one selection is kept at a time
 * (SelectTextManager).
 */
public class SelectTextHelper {

    public final SelectTextBuilder builder;
    public final TextView textView;
    public SelectTextListener listener;
    public List<TextAttachment.Highlight> highlights;
    public List<TextAttachment.Highlight> links;
    public BackgroundColorSpan selectionSpan;
    public int selectionStart;
    public int selectionEnd;
    public PopupWindow popup;

    public SelectTextHelper(SelectTextBuilder builder) {
        this.builder = builder;
        this.textView = builder.textView;
    }

    public void setSelectListener(SelectTextListener listener) {
        this.listener = listener;
    }

    public void setHighlights(List<TextAttachment.Highlight> highlights) {
        this.highlights = highlights;
    }

    public void setLinks(List<TextAttachment.Highlight> links) {
        this.links = links;
    }

    public void init() {
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClick(v);
                }
                SelectTextManager.getInstance().setCurrent(SelectTextHelper.this);
                // The whole text is selected whatever selectAll says; selectAll only decides the
                // onSelectAll call and, with selectedAllNoPop, the menu.
                select(0, textView.getText().length());
                if (builder.selectAll && listener != null) {
                    listener.onSelectAll();
                }
                // The menu is skipped only when both flags are true; for example selectAll false
                // with selectedAllNoPop true still shows it.
                if (!(builder.selectAll && builder.selectedAllNoPop)) {
                    showPop();
                }
                // Returning true consumes the long press, so the view does not also perform a
                // click when the finger lifts.
                return true;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a selected text only clears it and does not report a click.
                if (isSelected()) {
                    reset();
                } else if (listener != null) {
                    listener.onClick(v, textView.getText().toString());
                }
            }
        });
    }

    public boolean isSelected() {
        // Bounds are left as they were after a reset; only the span tells whether a selection
        // exists.
        return selectionSpan != null;
    }

    public String getSelectedText() {
        CharSequence text = textView.getText();
        // The end is clamped in case the text has become shorter since selecting: with
        // selectionEnd 10 on a 6-character text, characters 0 to 6 are returned.
        return text.subSequence(Math.max(0, selectionStart), Math.min(text.length(), selectionEnd)).toString();
    }

    public final void select(int start, int end) {
        // The old span is removed first, so at most one highlight exists.
        removeSelectionSpan();
        CharSequence text = textView.getText();
        // Plain text is copied into a SpannableString and set back with the SPANNABLE buffer type,
        // so later getText calls return a Spannable that removeSelectionSpan can clear.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        selectionStart = start;
        selectionEnd = end;
        selectionSpan = new BackgroundColorSpan(builder.selectedColor);
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not highlighted.
        spannable.setSpan(selectionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) {
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
        if (listener != null) {
            listener.onTextSelected(getSelectedText());
        }
    }

    public final void removeSelectionSpan() {
        // If the text has been replaced by a non-Spannable, there is nothing to remove from, but
        // the field is still cleared so isSelected turns false.
        if (selectionSpan != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
        selectionSpan = null;
    }

    public final void showPop() {
        // Any earlier popup is closed first, so only one menu is open at a time.
        dismissPop();
        LinearLayout menu = new LinearLayout(textView.getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        if (builder.popBackgroundRes != 0) {
            menu.setBackgroundResource(builder.popBackgroundRes);
        }
        addMenuItem(menu, R.string.im_select_text_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTextCopy(getSelectedText());
                }
                // Copy reports the selected text before reset clears the span, because
                // getSelectedText needs the bounds still in place.
                reset();
            }
        });
        addMenuItem(menu, R.string.im_select_text_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all keeps the menu open and only widens the highlight.
                select(0, textView.getText().length());
                if (listener != null) {
                    listener.onSelectAll();
                }
            }
        });
        popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is not told about touches outside it, so it stays open until reset or
        // dismissPop closes it.
        popup.setOutsideTouchable(false);
        // With NO_GRAVITY, showAtLocation places the popup's top-left corner at these window
        // coordinates.
        popup.showAtLocation(textView, Gravity.NO_GRAVITY, locationX(), locationY());
        if (listener != null) {
            listener.onShowPop();
        }
    }

    public final void addMenuItem(LinearLayout menu, int textRes, View.OnClickListener onClick) {
        // The item layout must contain a TextView with the id tv_pop_func.
        View item = LayoutInflater.from(textView.getContext()).inflate(R.layout.item_select_text_menu, menu, false);
        ((TextView) item.findViewById(R.id.tv_pop_func)).setText(textRes);
        item.setOnClickListener(onClick);
        menu.addView(item);
    }

    public final int locationX() {
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        return location[0];
    }

    /**
     * The popup sits one text-view height above the view's top, clamped to the window's top: a top
     * of 300 and a height of 120 give 180, while a top of 80 gives 0.
     */
    public final int locationY() {
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        return Math.max(0, location[1] - textView.getHeight());
    }

    public final void dismissPop() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /** Clears the selection and its menu. */
    public void reset() {
        removeSelectionSpan();
        dismissPop();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * The listener gets onReset from reset before onDismiss.
     */
    public void dismiss() {
        reset();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}

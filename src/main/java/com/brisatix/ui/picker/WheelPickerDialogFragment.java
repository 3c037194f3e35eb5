/*
 * The setters store the title, button labels, start index, items and listeners in fields.
 * onCreateDialog reads them once to build a NumberPicker inside an AlertDialog, so they only take
 * effect if set before the dialog is created. Every position the wheel reports goes through
 * select, which drops any position past the end of the items. The dismiss listener hears every
 * close of the dialog.
 */
package com.brisatix.ui.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one wheel of items: the user turns it to an item and confirms; the select
 * listener hears the item's position. With closeAuto the dialog closes as soon as the wheel stops
 * on an item, which then counts as confirmed.
 */
public class WheelPickerDialogFragment<T> extends DialogFragment {

    public interface SelectListener {
        void onCallback(int position);
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Filled by copying in setItems, so later changes to the caller's list do not reach the wheel.
     */
    private final List<T> items = new ArrayList<>();
    private String title;
    private String cancelTitle;
    private String confirmTitle;
    private int currentIndex;
    private boolean closeAuto;
    private SelectListener selectListener;
    private DismissListener dismissListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public void setConfirmTitle(String confirmTitle) {
        this.confirmTitle = confirmTitle;
    }

    public void setCloseAuto(boolean closeAuto) {
        this.closeAuto = closeAuto;
    }

    public WheelPickerDialogFragment<T> setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public WheelPickerDialogFragment<T> setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public WheelPickerDialogFragment<T> setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker wheel = new NumberPicker(requireContext());
        // At least one label is always kept so the wheel has a range. An empty item list shows a
        // single blank row, and select ignores its position 0.
        String[] labels = new String[Math.max(items.size(), 1)];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        if (items.isEmpty()) {
            labels[0] = "";
        }
        wheel.setDisplayedValues(labels);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        // currentIndex is clamped into the wheel's range: with three items, 5 becomes 2 and -1
        // becomes 0.
        wheel.setValue(Math.max(0, Math.min(currentIndex, labels.length - 1)));
        // No wrapping, so the first and last items are the two ends of the wheel.
        wheel.setWrapSelectorWheel(false);
        if (closeAuto) {
            wheel.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {
                    // Idle means the wheel has stopped, and its value then counts as the confirmed
                    // choice without any button press.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        select(view.getValue());
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(wheel);
        // The positive button reads the wheel's value when tapped, not a value saved while
        // scrolling.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(content)
                .setPositiveButton(confirmTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(wheel.getValue());
                    }
                });
        // The cancel button has no listener of its own: it only closes the dialog, so the select
        // listener is not called.
        if (cancelTitle != null) {
            builder.setNegativeButton(cancelTitle, null);
        }
        return builder.create();
    }

    private void select(int position) {
        // This bound check makes the blank row of an empty list select nothing, because position 0
        // is not below a size of 0.
        if (selectListener != null && position < items.size()) {
            selectListener.onCallback(position);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment's own dismissal runs first, and only then is the listener told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}

package com.weltanix.ui.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.ui.databinding.SuiDialogThreerowBinding;

/**
 * Dialog made of three rows, each supplied by the subclass: a top part (title, may be absent), a
 * middle part (the message) and a bottom part (the buttons). A divider separates the top part
 * when there is one.
 */
public abstract class SUIThreeRowDialog extends SUIBaseDialog {

    public SuiDialogThreerowBinding rowsBinding;

    public abstract View createTopView();

    public abstract View createMiddleView();

    public abstract View createBottomView();

    @Override
    public View createContentView() {
        rowsBinding = SuiDialogThreerowBinding.inflate(LayoutInflater.from(getActivity()));
        View top = createTopView();
        fill(rowsBinding.topContainer, top);
        rowsBinding.uiDialogTopDivider.setVisibility(top != null ? View.VISIBLE : View.GONE);
        fill(rowsBinding.middleContainer, createMiddleView());
        fill(rowsBinding.bottomContainer, createBottomView());
        return rowsBinding.getRoot();
    }

    /**
     * Puts the row's view in its container, taking it out of any earlier container first; a null
     * view hides the row.
     */
    public static void fill(ViewGroup container, View row) {
        container.removeAllViews();
        if (row == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (row.getParent() instanceof ViewGroup) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        container.addView(row);
        container.setVisibility(View.VISIBLE);
    }
}

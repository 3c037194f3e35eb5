/*
 * A SwipeRefreshLayout whose spinner follows a count of overlapping refreshes fed through the
 * StateLayout calls: showContent adds one and shows the spinner, and showEmpty removes one and
 * hides it only when the count falls to zero or below. showLoading and showError do nothing.
 */
package com.brisatix.rennevel.ui.pull.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisatix.refactoring.R;

import app.ui.state.StateLayout;

public class SwipeOnlyPullLayout extends SwipeRefreshLayout implements StateLayout {

    public int refreshCount = 0;

    public SwipeOnlyPullLayout(@NonNull Context context) {
        super(context);
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
    }

    public SwipeOnlyPullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {
        // Two showContent calls followed by one showEmpty leave the count at 1, so the spinner
        // keeps turning until a second showEmpty.
        if (--refreshCount <= 0) {
            setRefreshing(false);
        }
    }

    @Override
    public void showContent() {
        refreshCount++;
        setRefreshing(true);
    }

}

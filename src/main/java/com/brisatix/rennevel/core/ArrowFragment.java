/*
 * Base fragment that tints the toolbar's back arrow. The cff colour is applied once the content
 * view is ready, and c4a is applied with the light style, which also sets the right-hand text to
 * sui_color_b.
 */
package com.brisatix.rennevel.core;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.brisatix.rennevel.R;

import mvp.BasePresenter;

public abstract class ArrowFragment<T extends BasePresenter> extends BaseFragment<T> {

    @Override
    public void onContentViewReady(View view) {
        super.onContentViewReady(view);
        // This runs after BaseFragment has bound views in onCreateView, so toolbar is only set if
        // the layout contains inc_toolbar.
        applyBackIconTint(R.color.cff);
    }

    @Override
    public void applyLightStyle() {
        super.applyLightStyle();
        applyBackIconTint(R.color.c4a);
        // Unlike the base method, this line and applyBackIconTint above need a non-null toolbar.
        toolbar.setRightTextColorRes(R.color.sui_color_b);
    }

    public void setNavigationIconRes(@DrawableRes int resId) {
        this.toolbar.setNavigationDrawableResource(resId);
    }

    /**
     * Always tints the fixed ic_white_back drawable, whatever navigation icon was set before.
     */
    public void applyBackIconTint(@ColorRes int colorId) {
        this.toolbar.setBackIconTintRes(R.drawable.ic_white_back, colorId);
    }

}

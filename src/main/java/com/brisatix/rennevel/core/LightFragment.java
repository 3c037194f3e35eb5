/*
 * Base for light pages: it tints the back icon c4a and the right-hand text sui_color_b, then
 * applies the light toolbar and status-bar style.
 */
package com.brisatix.rennevel.core;

import android.view.View;

import com.brisatix.rennevel.R;

import mvp.BasePresenter;

public abstract class LightFragment<T extends BasePresenter> extends ArrowFragment<T> {

    @Override
    public void onContentViewReady(View view) {
        super.onContentViewReady(view);
        applyBackIconTint(R.color.c4a);
        toolbar.setRightTextColorRes(R.color.sui_color_b);
        applyLightStyle();
    }

}

/*
 * Base for dark pages: after ArrowFragment's setup, it tints the back icon and right-hand text
 * with cff and applies the dark toolbar and status-bar style.
 */
package com.brisatix.rennevel.core;

import android.view.View;

import com.brisatix.rennevel.R;

import mvp.BasePresenter;

public abstract class DarkFragment<T extends BasePresenter> extends ArrowFragment<T> {

    @Override
    public void onContentViewReady(View view) {
        super.onContentViewReady(view);
        applyBackIconTint(R.color.cff);
        toolbar.setRightTextColorRes(R.color.cff);
        applyDarkStyle();
    }
}

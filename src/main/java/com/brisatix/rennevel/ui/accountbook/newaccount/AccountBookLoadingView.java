/*
 * Footer for the account-book list that inflates a loading-more layout and always measures at the
 * full screen width and a fixed 50 dp height, whatever the parent asks for.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;

import app.resource.ScreenUtils;

import app.resource.ScreenUtils;

public class AccountBookLoadingView extends FrameLayout {
    /**
     * Both sizes are computed in field initializers, which run after super(), so the context is
     * already set.
     */
    public int loadingHeight = ScreenUtils.dipIntToPx(AccountBookLoadingView.this.getContext(), 50);
    public int screenWidth = ScreenUtils.getScreenWidth(AccountBookLoadingView.this.getContext());

    public AccountBookLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public AccountBookLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addLoadingView();

    }

    public final void addLoadingView() {
        View loadingView = FrameLayout.inflate(getContext(), R.layout.footer_account_book_item_loading_more, null);
        // The width fills this frame, and the height follows the inflated content.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(loadingView, params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY specs replace the parent's constraints, so the footer keeps this size in any
        // container.
        super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(loadingHeight, MeasureSpec.EXACTLY));
    }


}

/*
 * Footer for a SmartRefreshLayout load-more gesture that shows a spinning icon and a status text.
 * onStartAnimator starts a rotation and shows the loading text. onFinish stops and hides the icon,
 * then either shows the end text and defers to the base class, or returns 0 at once after
 * setNoMoreData(true). The noMoreData flag is the only state these callbacks share.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.brisatix.rennevel.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AccountLoadMoreFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Once true, it stays true until setNoMoreData(false), and that call does not restore the
     * text.
     */
    public boolean noMoreData;
    public final TextView loadingText;
    public final ImageView loadingIcon;

    public AccountLoadMoreFooter(Context context) {
        this(context, null);
    }

    public AccountLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this component as the parent, so the ids below are looked up inside it.
        View view = View.inflate(context, R.layout.inc_head_line_foot, this);
        loadingIcon = view.findViewById(R.id.iv_load_more);
        loadingText = view.findViewById(R.id.tv_load_more);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Only the true case changes the text. False just clears the flag and leaves the old text
        // until the next load starts.
        if (noMoreData) {
            loadingText.setText(R.string.account_book_no_more);
        }
        // Always reports the change as handled.
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        // With no more data, the text set by setNoMoreData stays and 0 is returned in place of the
        // base class result.
        if (!noMoreData) {
            loadingText.setText(R.string.load_end);
            return super.onFinish(layout, success);
        } else {
            return 0;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        super.onStartAnimator(layout, height, maxDragHeight);
        // A new rotation starts on every call. onFinish hides the icon and clears the animation,
        // so each onStartAnimator needs a matching onFinish.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        anim.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(anim);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.loadding);
    }

}

package com.brisatix.rennevel.im.session.module.list.recyclerview.loadmore;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.brisatix.rennevel.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.drawable.PaintDrawable;
import com.scwang.smart.drawable.ProgressDrawable;

public class MessageLoadMoreFooter extends SimpleComponent implements RefreshFooter {

    public int finishDelay = 200;

    public final ImageView loadMoreIcon;
    public boolean noMoreData;

    public MessageLoadMoreFooter(Context context) {
        this(context, null);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Drawable drawable = loadMoreIcon.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable)drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            loadMoreIcon.animate().rotation(0).setDuration(0);
        }
        loadMoreIcon.setVisibility(GONE);
        if (!noMoreData) {
            return finishDelay;
        }
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (loadMoreIcon.getVisibility() != VISIBLE) {
            loadMoreIcon.setVisibility(VISIBLE);

            Drawable drawable = loadMoreIcon.getDrawable();
            if (drawable instanceof Animatable) {
                Animatable animatable = (Animatable)drawable;
                animatable.start();
            } else {
                loadMoreIcon.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return true;
    }

    public MessageLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.im_message_list_load_more, this);
        loadMoreIcon = findViewById(R.id.load_more);
        PaintDrawable loadingDrawable = new ProgressDrawable();
        loadingDrawable.setColor(0xFF666666);
        loadMoreIcon.setImageDrawable(loadingDrawable);
    }
}

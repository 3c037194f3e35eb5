/*
 * Placeholder shown in place of a list when it is empty or failed to load. setViewType swaps
 * visibility between this view and the list view given by setNormalView. Within this view it shows
 * the empty text only for TYPE_EMPTY and the refresh button only for TYPE_ERROR. Tapping refresh
 * calls the refreshAction callback with true.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;

import callback.Callback2;

/**
 * 统一列表出错样式
 */
public class ListEmptyAndErrorView extends FrameLayout {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_ERROR = 2;

    public ImageView emptyImage;
    public TextView emptyText;
    public Button refreshButton;

    public View normalView;

    public Callback2<Boolean> refreshAction; // 刷新按钮的点击事件回调

    public ListEmptyAndErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ListEmptyAndErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListEmptyAndErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // FrameLayout.
        View contentView = FrameLayout.inflate(getContext(), R.layout.layout_list_empty_and_error, null);
        emptyImage = contentView.findViewById(R.id.iv_empty);
        emptyText = contentView.findViewById(R.id.tv_empty);
        refreshButton = contentView.findViewById(R.id.btn_refresh_load);
        refreshButton.setOnClickListener(v -> ListEmptyAndErrorView.this.onRefreshClick(v));

        addView(contentView);
    }

    public ListEmptyAndErrorView setRefreshAction(Callback2<Boolean> refreshAction) {
        this.refreshAction = refreshAction;
        return this;
    }

    public ListEmptyAndErrorView setEmptyText(CharSequence text) {
        emptyText.setText(text);
        return this;
    }

    public ListEmptyAndErrorView setNormalView(View normalView) {
        this.normalView = normalView;
        return this;
    }

    public ListEmptyAndErrorView setViewType(int viewType) {
        if (viewType == TYPE_NORMAL) {
            setVisibility(GONE);
            // normalView may be unset; then only this view's own visibility changes.
            if (normalView != null)
                normalView.setVisibility(VISIBLE);
        } else {
            if (normalView != null)
                normalView.setVisibility(GONE);
            setVisibility(VISIBLE);

            // Any type other than the three constants shows the view with neither the text nor the
            // button. The image is never hidden here.
            emptyText.setVisibility(viewType == TYPE_EMPTY ? VISIBLE : GONE);
            refreshButton.setVisibility(viewType == TYPE_ERROR ? VISIBLE : GONE);
        }

        return this;
    }

    private void onRefreshClick(View view) {
        if (refreshAction != null) {
            // Does nothing when no action was set.
            refreshAction.call(true);
        }
    }

}

/*
 * A reduced notification bubble with a title, a description and a clickable "more" area that opens
 * a link. The constructors inflate the content into this view, and
 * NotificationDescriptionLiteLayout_ViewBinding then fills the three fields. bindMessage sets only
 * the two texts. The link comes from a separate setDetailLink call, which navigates using the
 * context that inflateLayout saved.
 */
package com.brisatix.rennevel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.imservice.model.IMMessageBusiness;

import router.Router;

/**
 * 聊天页面，通知类消息，布局
 */
public class NotificationDescriptionLiteLayout extends BubbleLinearLayout {

    /**
     * Saved by inflateLayout and later handed to Router when the more area is clicked.
     */
    public Context context;

    @BindView(R.id.im_notification_title)
    public TextView tvTitle;

    @BindView(R.id.im_notification_desc)
    public TextView tvDesc;

    /**
     * Holds a LinearLayout, which is the view that setDetailLink makes clickable.
     */
    @BindView (R.id.im_notification_more)
    public LinearLayout tvMore;

    public NotificationDescriptionLiteLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NotificationDescriptionLiteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public NotificationDescriptionLiteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * It is final because the constructors call it. The inflated views become children of this
     * layout.
     */
    public final void inflateLayout(Context context){
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.im_notification_desc_layout, this);
    }

    /**
     * Leaves the more area untouched. A reused view keeps the link from its last setDetailLink
     * call until that method is called again.
     */
    public void bindMessage(IMMessageBusiness m){
        setTitle(m.getTitle());
        setDescription(m.getDescription());
    }

    public String getDescription () {
        return (String) tvDesc.getText();
    }

    public void setDescription(String description) {
        tvDesc.setText(description);
    }

    /**
     * Each call replaces the previous click listener. detailLink is captured and turned into a
     * route only when a click happens.
     */
    public void setDetailLink (final String detailLink) {

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build(detailLink).navigate(context);
            }
        });

    }

    public String getTitle () {
        return (String) tvTitle.getText();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}

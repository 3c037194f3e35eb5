/*
 * A compact picture notification bubble with a title, a description, an image and a "more" area
 * that opens a link when tapped. The constructors inflate im_notification_picture_lite_layout into
 * this view. NotificationPictureLiteLayout_ViewBinding then supplies the four view fields.
 * bindMessage fills the texts and the image. The link is attached only through setDetailLink,
 * which navigates with the context stored during inflation.
 */
package com.brisatix.rennevel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.imservice.model.IMMessageBusiness;

import app.glide.ImageLoader;

import router.Router;

/**
 * 聊天页面，通知类消息（图文款，图片款），布局
 */
public class NotificationPictureLiteLayout extends BubbleLinearLayout {

    /**
     * Stored by inflateLayout and used as the navigation context when the more area is clicked.
     */
    public Context context;

    @BindView(R.id.im_notification_title)
    public TextView tvTitle;

    @BindView(R.id.im_notification_desc)
    public TextView tvDesc;

    @BindView(R.id.im_notification_img)
    public ImageView ivImage;

    /**
     * A LinearLayout despite its prefix. It is the click target for setDetailLink.
     */
    @BindView(R.id.im_notification_more)
    public LinearLayout tvMore;

    public NotificationPictureLiteLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NotificationPictureLiteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public NotificationPictureLiteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * It is final because the constructors call it. The inflated views are attached to this
     * layout.
     */
    public final void inflateLayout(Context context){
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.im_notification_picture_lite_layout, this);
    }

    /**
     * Does not touch the more area, so a caller that wants a link must also call setDetailLink.
     */
    public void bindMessage(IMMessageBusiness m){
        setTitle(m.getTitle());
        setDescription(m.getDescription());
        setIvImage(m.getImg_url());
    }

    public String getDescription () {
        return (String) tvDesc.getText();
    }

    public void setDescription(String description) {
        tvDesc.setText(description);
    }

    /**
     * Passes the URL to ImageLoader, which loads it into ivImage.
     */
    public void setIvImage(String url) {
        ImageLoader.loadObjectNoPlaceholder(ivImage, url);
    }

    /**
     * Each call replaces any earlier click listener. The link is captured now but built and
     * navigated only on click.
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

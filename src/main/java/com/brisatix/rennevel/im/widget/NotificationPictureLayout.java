/*
 * Shows a picture notification in a chat bubble: title, subtitle and description text plus one
 * image. Construction inflates im_notification_picture_layout into this view.
 * NotificationPictureLayout_ViewBinding then assigns the four view fields that bindMessage and the
 * accessors depend on. bindMessage puts the message's three strings into the text views and passes
 * its image URL to the image loader.
 */
package com.brisatix.rennevel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.imservice.model.IMMessageBusiness;

import app.glide.ImageLoader;

/**
 * 聊天页面，通知类消息（图文款，图片款），布局
 */
public class NotificationPictureLayout extends BubbleLinearLayout {

    public Context context;

    @BindView(R.id.im_notification_title)
    public TextView tvTitle;

    @BindView(R.id.im_notification_subtitle)
    public TextView tvSubTitle;

    @BindView(R.id.im_notification_desc)
    public TextView tvDesc;

    /**
     * Filled by the binding. setIvImage loads into it, and nothing reads an image back.
     */
    @BindView(R.id.im_notification_img)
    public ImageView ivImage;

    public NotificationPictureLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NotificationPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public NotificationPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * It is final because every constructor calls it. With this as the root, the picture layout's
     * views are attached as children.
     */
    public final void inflateLayout(Context context){
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.im_notification_picture_layout, this);
    }

    /**
     * Fills all four views from one message. A null field in the message reaches the matching
     * setter unchanged.
     */
    public void bindMessage(IMMessageBusiness m){
        setTitle(m.getTitle());
        setSubtitle(m.getSub_title());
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
     * Hands the URL and the target view to ImageLoader instead of setting a drawable directly.
     */
    public void setIvImage(String url) {
        ImageLoader.loadObjectNoPlaceholder(ivImage, url);
    }

    /**
     * Casts the displayed CharSequence to String, returning what setSubtitle or bindMessage last
     * set.
     */
    public String getSubtitle () {
        return (String) tvSubTitle.getText();
    }

    public void setSubtitle(String subtitle) {
        tvSubTitle.setText(subtitle);
    }

    public String getTitle () {
        return (String) tvTitle.getText();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}

/*
 * Shows a notification-style chat message as three text rows (title, subtitle and description)
 * inside a bubble container. Each constructor inflates the layout into this view. A separately
 * created NotificationDescriptionLayout_ViewBinding then fills the three TextView fields.
 * bindMessage and every getter and setter read those fields, so the binding must exist before any
 * of them is called.
 */
package com.brisatix.rennevel.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.imservice.model.IMMessageBusiness;

/**
 * 聊天页面，通知类消息，布局
 */
public class NotificationDescriptionLayout extends BubbleLinearLayout {

    public Context context;

    /**
     * Nothing in this class assigns the bound fields; they stay null until the matching view
     * binding sets them.
     */
    @BindView(R.id.im_notification_title)
    public TextView tvTitle;

    @BindView(R.id.im_notification_subtitle)
    public TextView tvSubTitle;

    @BindView(R.id.im_notification_desc)
    public TextView tvDesc;

    public NotificationDescriptionLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public NotificationDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public NotificationDescriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * It is final because every constructor calls it. Inflating with this as the root attaches the
     * inflated views as children of this bubble.
     */
    public final void inflateLayout(Context context){
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.im_notification_desc_layout, this);
    }

    /**
     * Copies the title, subtitle and description strings of the message into the three rows, in
     * that order.
     */
    public void bindMessage(IMMessageBusiness m){
        setTitle(m.getTitle());
        setSubtitle(m.getSub_title());
        setDescription(m.getDescription());
    }

    /**
     * Reads back the shown text, cast to String, which is whatever a setter or bindMessage last
     * put there.
     */
    public String getDescription () {
        return (String) tvDesc.getText();
    }

    public void setDescription(String description) {
        tvDesc.setText(description);
    }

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

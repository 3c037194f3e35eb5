/*
 * Binds a compact picture notification: a title, an optional description, an optional image and an
 * optional "more" row, with a tap that routes to the jump URL. bindContent holds the
 * IMMessageBusiness attachment in message6 for the click listener to use. For each optional field
 * it either fills and shows its view or hides it. The views are found in initContentViews, which
 * must run before any bind.
 */
package im.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.imservice.model.IMMessageBusiness;

import app.glide.ImageLoader;
import router.Router;

/**
 * 商家通知
 */
public class NotificationPictureLiteViewHolder extends MessageItemHolder {

    public BubbleLinearLayout bubbleView;
    public TextView titleView;
    public TextView descView;
    public ImageView picView;
    public LinearLayout moreLayout;
    public TextView jumpTipView;
    public IMMessageBusiness message6;

    public NotificationPictureLiteViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return com.brisatix.rennevel.R.layout.im_notification_picture_lite_layout;
    }

    @Override
    public void bindContent() {
        IMMessageBusiness message = this.message.getAttachment(IMMessageBusiness.class);
        message6 = message;
        // A missing attachment disables the tap and returns early; the title, description and
        // picture views then keep what this holder showed before.
        if (message6 == null) {
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
            return;
        }
        titleView.setText(message6.getTitle());
        if (!TextUtils.isEmpty(message6.getDescription())) {
            descView.setText(message6.getDescription());
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        // The picture view is made visible before ImageLoader starts the load; an empty URL hides
        // the view instead of clearing its image.
        if (!TextUtils.isEmpty(message6.getPic_url())) {
            picView.setVisibility(View.VISIBLE);
            ImageLoader.loadObjectNoPlaceholder(picView, message6.getPic_url());
        } else {
            picView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message6.getJump_tip_txt())) {
            jumpTipView.setText(message6.getJump_tip_txt());
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message6.getJump_url())) {
            // Because message6 is read inside onClick, a tap uses the jump URL of the message
            // bound most recently.
            bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build(message6.getJump_url()).navigate(getActivity());
                }
            });
        } else {
            // Clearing the listener with null would still mark the bubble clickable, hence the
            // setClickable(false) that follows.
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
        }
    }

    @Override
    public void initContentViews() {
        bubbleView = (BubbleLinearLayout) findViewById(R.id.im_message_bubbleview);
        titleView = (TextView) findViewById(R.id.im_notification_title);
        descView = (TextView) findViewById(R.id.im_notification_desc);
        picView = (ImageView) findViewById(R.id.im_notification_img);
        moreLayout = (LinearLayout) findViewById(R.id.im_notification_more);
        jumpTipView = (TextView) findViewById(R.id.im_notification_jump_tip);
    }

}

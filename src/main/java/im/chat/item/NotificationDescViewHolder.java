/*
 * Binds a business-notification bubble with a title, an optional subtitle, an optional description
 * and an optional "more" row, and routes a tap to the notification's jump URL. bindContent stores
 * the IMMessageBusiness attachment in message3 and shows or hides each optional view on every
 * bind. It also installs or removes the bubble's click listener, which reads message3 at tap time.
 * The views used by bindContent are looked up in initContentViews, so initContentViews has to run
 * first.
 */
package im.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.imservice.model.IMMessageBusiness;

import router.Router;

/**
 * 商家通知
 */
public class NotificationDescViewHolder extends MessageItemHolder {

    public BubbleLinearLayout bubbleView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descView;
    public LinearLayout moreLayout;
    public TextView jumpTipView;
    public IMMessageBusiness message3;

    public NotificationDescViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return com.brisatix.rennevel.R.layout.im_notification_desc_layout;
    }

    @Override
    public void bindContent() {
        IMMessageBusiness message = this.message.getAttachment(IMMessageBusiness.class);
        message3 = message;
        // With no attachment the method returns after disabling the click, so the title, subtitle
        // and description keep the previous bind's text and visibility.
        if (message3 == null) {
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
            return;
        }
        titleView.setText(message3.getTitle());
        // Each optional field follows one rule: a non-empty value sets the text and shows the
        // view, while a null or empty value hides it without clearing the old text.
        if (!TextUtils.isEmpty(message3.getSub_title())) {
            subtitleView.setText(message3.getSub_title());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message3.getDescription())) {
            descView.setText(message3.getDescription());
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message3.getJump_tip_txt())) {
            jumpTipView.setText(message3.getJump_tip_txt());
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message3.getJump_url())) {
            bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build(message3.getJump_url()).navigate(getActivity());
                }
            });
        } else {
            // The clickable flag is reset after the null listener because setOnClickListener makes
            // a view clickable again whatever listener it is given.
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
        }
    }

    @Override
    public void initContentViews() {
        // The layout id comes from com.brisatix.rennevel.R and these ids from com.beez.bayarlah.R. The
        // inflated layout must contain them.
        bubbleView = (BubbleLinearLayout) findViewById(R.id.im_message_bubbleview);
        titleView = (TextView) findViewById(R.id.im_notification_title);
        subtitleView = (TextView) findViewById(R.id.im_notification_subtitle);
        descView = (TextView) findViewById(R.id.im_notification_desc);
        moreLayout = (LinearLayout) findViewById(R.id.im_notification_more);
        jumpTipView = (TextView) findViewById(R.id.im_notification_jump_tip);
    }

}

/*
 * Binds a lighter business-notification bubble: a title, an optional description, an optional
 * "more" row with jump text, and a tap that routes to the message's jump URL. bindContent stores
 * the IMMessageBusiness attachment in message4, which the click listener reads later. Unless the
 * attachment is null, each optional view is shown or hidden on every bind, so a recycled holder
 * does not keep the previous message's pieces. bindContent uses the view fields that
 * initContentViews looks up, so initContentViews has to run first.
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
public class NotificationDescLiteViewHolder extends MessageItemHolder {

    public BubbleLinearLayout bubbleView;
    public TextView titleView;
    public TextView descView;
    public LinearLayout moreLayout;
    public TextView jumpTipView;
    public IMMessageBusiness message4;

    public NotificationDescLiteViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return com.brisatix.rennevel.R.layout.im_notification_desc_lite_layout;
    }

    @Override
    public void bindContent() {
        IMMessageBusiness message = this.message.getAttachment(IMMessageBusiness.class);
        message4 = message;
        // A null attachment only disables the click, leaving the title and other views as the
        // holder last showed them.
        if (message4 == null) {
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
            return;
        }
        titleView.setText(message4.getTitle());
        if (!TextUtils.isEmpty(message4.getDescription())) {
            descView.setText(message4.getDescription());
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message4.getJump_tip_txt())) {
            jumpTipView.setText(message4.getJump_tip_txt());
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message4.getJump_url())) {
            // The listener reads message4 when tapped, not when bound, so it routes to the URL of
            // whichever message was bound last.
            bubbleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build(message4.getJump_url()).navigate(getActivity());
                }
            });
        } else {
            // setOnClickListener turns clickable back on even for a null listener, so
            // setClickable(false) must come after it.
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
        }
    }

    @Override
    public void initContentViews() {
        // View ids come from com.beez.bayarlah.R while the layout id comes from
        // com.brisatix.rennevel.R; every id looked up here has to exist in that inflated layout.
        bubbleView = (BubbleLinearLayout) findViewById(R.id.im_message_bubbleview);
        titleView = (TextView) findViewById(R.id.im_notification_title);
        descView = (TextView) findViewById(R.id.im_notification_desc);
        moreLayout = (LinearLayout) findViewById(R.id.im_notification_more);
        jumpTipView = (TextView) findViewById(R.id.im_notification_jump_tip);
    }

}

/*
 * Binds the main business-notification card with a title, subtitle, description, picture and
 * "more" row. On every tap it records a tracking event, routes to the jump URL when there is one,
 * and clears the related account badge. Unlike the lighter notification holders, it installs the
 * click listener whenever an attachment exists, even without a jump URL. initContentViews looks up
 * the views and, when a MainActivity is on the ActivityStack, takes that activity's
 * MainAccountBadgeViewModel. bindContent stores the attachment in message2, which both the
 * listener and refreshBadgeFromMessage read, so refreshBadgeFromMessage needs a prior bind.
 */
package im.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beez.bayarlah.R;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.im.session.module.list.IMMessageAdapter;
import com.brisatix.rennevel.im.session.module.list.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.imservice.model.IMMessageBusiness;

import app.util5.ActivityStack;
import app.glide.ImageLoader;
import router.Router;
import app.util4.EventTracker;

/**
 * 商家通知
 */
public class NotificationPictureViewHolder extends MessageItemHolder {

    public LinearLayout bubbleView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descView;
    public ImageView picView;
    public LinearLayout moreLayout;
    public TextView jumpTipView;
    public IMMessageBusiness message2;
    /**
     * Null when no MainActivity was found at view setup; refreshBadgeFromMessage then does
     * nothing.
     */
    public MainAccountBadgeViewModel badgeViewModel;

    public NotificationPictureViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return com.brisatix.rennevel.R.layout.im_notification_picture_layout;
    }

    @Override
    public void bindContent() {
        // Without an IMMessageBusiness attachment only the click listener is cleared, so the views
        // keep what this recycled holder last showed.
        IMMessageBusiness message = this.message.getAttachment(IMMessageBusiness.class);
        message2 = message;
        if (message2 == null) {
            bubbleView.setOnClickListener(null);
            bubbleView.setClickable(false);
            return;
        }

        titleView.setText(message2.getTitle());
        // Each optional field is shown with its text when non-empty and hidden otherwise; a hidden
        // view keeps its old text.
        if (!TextUtils.isEmpty(message2.getSub_title())) {
            subtitleView.setText(message2.getSub_title());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message2.getDescription())) {
            descView.setText(message2.getDescription());
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        // The picture is loaded only for a non-empty URL; otherwise the view is hidden, so a
        // recycled holder does not show an earlier image.
        if (!TextUtils.isEmpty(message2.getPic_url())) {
            picView.setVisibility(View.VISIBLE);
            ImageLoader.loadObjectNoPlaceholder(picView, message2.getPic_url());
        } else {
            picView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message2.getJump_tip_txt())) {
            jumpTipView.setText(message2.getJump_tip_txt());
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id for tracking is null when the adapter has no user-info provider; the
                // event is sent before any navigation, whether or not a jump URL exists.
                IMMessageAdapter.UserInfoProvider userInfoProvider = getAdapter().getUserInfo();
                String userId = userInfoProvider != null ? userInfoProvider.getUserId() : null;
                EventTracker.trackImInfoEvent(true, message2.getGroup_name(), message2.getProduct_name(), userId, message2.getTitle(), message2.getSub_title(),
                        message2.getProduct_id(), message2.getPub_type(), message2.getTemplate_name());
                if (!TextUtils.isEmpty(message2.getJump_url())) {
                    Router.getInstance().build(message2.getJump_url()).navigate(getActivity());
                }
                // Badge clearing runs after routing, on every tap.
                refreshBadgeFromMessage();
            }
        });
    }

    // 点击通知后清除该消息对应的角标
    public final void refreshBadgeFromMessage() {
        // The badge code starts as the message's own code. If the view model tracks that code and
        // holds a badge for it, that badge's code replaces it. The badge is cleared only when its
        // BadgeManager view case has clear type CLEAR_LOCAL; a null code or a missing view case
        // leaves it alone. Any exception is printed and swallowed, so a tap never fails because of
        // badge handling.
        try {
            if (badgeViewModel == null) return;
            String message_badge_code = message2.getBadge_code();
            String badge_code = message_badge_code;
            if (!badgeViewModel.isBadgeUntracked(message_badge_code)) {
                AccountBadge badge = (AccountBadge) badgeViewModel.getBadgeLiveData(message_badge_code).getValue();
                if (badge != null) {
                    badge_code = badge.getCode();
                }
            }
            if (badge_code != null) {
                BadgeViewCase badgeViewCase = BadgeManager.getBadgeViewCase(badge_code);
                if (badgeViewCase != null) {
                    if (badgeViewCase.getClearType() == BadgeConstants.CLEAR_LOCAL) {
                        badgeViewModel.clearBadgeByCode(badge_code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initContentViews() {
        bubbleView = (LinearLayout) findViewById(R.id.im_message_bubbleview);
        titleView = (TextView) findViewById(R.id.im_notification_title);
        subtitleView = (TextView) findViewById(R.id.im_notification_subtitle);
        descView = (TextView) findViewById(R.id.im_notification_desc);
        picView = (ImageView) findViewById(R.id.im_notification_img);
        moreLayout = (LinearLayout) findViewById(R.id.im_notification_more);
        jumpTipView = (TextView) findViewById(R.id.im_notification_jump_tip);

        // The activity is used only for its view-model provider, so the holder gets the badge view
        // model scoped to that MainActivity instead of creating its own.
        AbstractCompactActivity activity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (activity != null) {
            badgeViewModel = activity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
        }
    }

    @Override
    public void onContentClicked() {
        super.onContentClicked();
    }
}

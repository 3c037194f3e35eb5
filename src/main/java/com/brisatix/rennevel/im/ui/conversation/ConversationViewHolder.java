/*
 * Fills one conversation-list row from an IMSession and wires its touch handling. Binding loads
 * the circular avatar and sets badge visibility from the auth type, pin and follow status. It also
 * shows the latest message or a fallback string, the formatted time, and an unread count capped at
 * "99+". A tap routes to the chat page with the session as an extra and records a click event. A
 * long press opens an action sheet titled with the nick name, whose action passes the session and
 * the holder's current adapter position to the adapter's presenter.
 */
package com.brisatix.rennevel.im.ui.conversation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionFollowStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTopStatusEnum;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

import app.glide.ImageLoader;

import app.util2.TimeUtils;

import app.util4.EventTracker;

import router.Router;

import chat.ActionSheetDialog;

import chat.ConversationActions;

import text.StringUtils;

public class ConversationViewHolder extends BaseRenneVelViewHolder<IMSession> {

    @BindView(R.id.rl_conversation)
    public RelativeLayout rlConversation;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.vtype)
    public ImageView vtype;
    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.top)
    public ImageView top;
    @BindView(R.id.follow)
    public ImageView follow;
    @BindView(R.id.last_message)
    public TextView lastMessage;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.red_dot)
    public TextView redDot;

    /**
     * Taken from the adapter's presenter once, at construction, and shared by every bind of this
     * holder.
     */
    public ConversationActions viewModule;

    public ConversationViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        // The cast requires the adapter's presenter to implement ConversationActions; any other
        // presenter makes this constructor throw ClassCastException.
        viewModule = (ConversationActions) adapter.getAdapterPresenter();
    }

    @Override
    public void onSingleResponse(IMSession session) {

        ImageLoader.loadObjectCircle(avatar, session.avatar, R.mipmap.ic_conversation_avatar_default);

        // NONE hides the badge; MERCHANT gets the orange icon and every other non-NONE type gets
        // the blue one.
        if (session.auth_type == SessionAuthTypeEnum.NONE) {
            vtype.setVisibility(View.GONE);
        } else {
            vtype.setImageResource(session.auth_type == SessionAuthTypeEnum.MERCHANT ? R.drawable.weex_im_id_orange : R.drawable.weex_im_id_blue);
            vtype.setVisibility(View.VISIBLE);
        }
        nick.setText(StringUtils.safeText(session.nick_name));
        // Only STAFF shows the extra logo, on top of the blue badge chosen above.
        logo.setVisibility(session.auth_type == SessionAuthTypeEnum.STAFF ? View.VISIBLE : View.GONE);
        top.setVisibility(session.top == SessionTopStatusEnum.TOP ? View.VISIBLE : View.GONE);
        follow.setVisibility(session.follow == SessionFollowStatusEnum.FOLLOW ? View.VISIBLE : View.GONE);
        // Both a null and an empty msg_latest fall back to the localized placeholder string.
        lastMessage.setText(!TextUtils.isEmpty(session.msg_latest) ? session.msg_latest : getContext().getString(R.string.im_session_message_empty));
        // Zero or negative counts hide the dot; 1 to 99 show the number itself, while 150, for
        // example, shows "99+".
        if (session.unread <= 0) {
            redDot.setVisibility(View.GONE);
        } else {
            redDot.setVisibility(View.VISIBLE);
            redDot.setText(String.valueOf(session.unread > 99 ? "99+" : session.unread));
        }
        time.setText(TimeUtils.formatTime(getContext(), session.msg_latest_time));
        // 进入会话页面
        rlConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance()
                        .build("/app/page/chat")
                        .putExtra("im_session", session)
                        .navigate();
                EventTracker.trackNativeClick("IM对话框", null, null, session.nick_name);
            }
        });
        // A new listener per bind captures this holder and the session now shown in the row.
        rlConversation.setOnLongClickListener(new SessionLongClickListener(this, session));

    }


    /**
     * Static, so it holds the holder only through the explicit field rather than an implicit outer
     * reference.
     */
    static class SessionLongClickListener implements View.OnLongClickListener {

        final ConversationViewHolder viewHolder;
        final IMSession session;

        SessionLongClickListener(ConversationViewHolder viewHolder, IMSession session) {
            this.viewHolder = viewHolder;
            this.session = session;
        }
        @Override
        public boolean onLongClick(View v) {
            new ActionSheetDialog(viewHolder.itemView.getContext()).setTitle(session.nick_name).setOnActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it reflects moves
                    // since binding; it can be RecyclerView.NO_POSITION (-1) if the item is gone
                    // from the adapter.
                    viewHolder.viewModule.onSessionAction(session, viewHolder.getAdapterPosition());
                }
            }).show();
            // Returning true consumes the long press, so the row's click listener does not also
            // fire when the finger lifts.
            return true;
        }
    }
}

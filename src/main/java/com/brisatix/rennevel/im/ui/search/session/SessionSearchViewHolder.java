/*
 * Renders one search result row from an IMSession: a circular avatar with a default image
 * resource, the nickname, the latest message and its formatted time. Tapping the row opens the
 * chat page and passes the session as the "im_session" extra.
 */
package com.brisatix.rennevel.im.ui.search.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;

import app.glide.ImageLoader;

import router.Router;

import app.util2.TimeUtils;

public class SessionSearchViewHolder extends BaseRenneVelViewHolder<IMSession> {

    @BindView(R.id.rl_conversation)
    public RelativeLayout rlConversation;
    @BindView(R.id.avatar)
    public ImageView avatar;
    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.last_message)
    public TextView lastMessage;
    @BindView(R.id.time)
    public TextView time;

    public SessionSearchViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onSingleResponse(final IMSession session) {
        ImageLoader.loadObjectCircle(avatar, session.avatar, R.mipmap.ic_conversation_avatar_default);
        nick.setText(session.nick_name);
        lastMessage.setText(session.msg_latest);
        time.setText(TimeUtils.formatTime(getContext(), session.msg_latest_time));
        // The click listener is set again on every bind and captures that bind's session, so a
        // recycled row opens the session it currently shows.
        rlConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/app/page/chat")
                        .putExtra("im_session", session)
                        .navigate();

            }
        });
    }
}

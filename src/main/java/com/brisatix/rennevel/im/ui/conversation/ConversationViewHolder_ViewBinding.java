package com.brisatix.rennevel.im.ui.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

import ui.common.f_2;

public class ConversationViewHolder_ViewBinding implements Unbinder {

    public ConversationViewHolder holder;

    @UiThread
    public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
        holder = target;
        // The quoted field name goes with each lookup. Keep it in step with the field when
        // renaming.
        target.rlConversation = f_2.f(source, R.ResourceIds.rl_conversation, "field 'rlConversation'", RelativeLayout.class);
        target.avatar = f_2.f(source, R.ResourceIds.avatar, "field 'avatar'", RoundedImageView.class);
        target.vtype = f_2.f(source, R.ResourceIds.vtype, "field 'vtype'", ImageView.class);
        target.nick = f_2.f(source, R.ResourceIds.nick, "field 'nick'", TextView.class);
        target.logo = f_2.f(source, R.ResourceIds.logo, "field 'logo'", ImageView.class);
        target.top = f_2.f(source, R.ResourceIds.top, "field 'top'", ImageView.class);
        target.follow = f_2.f(source, R.ResourceIds.follow, "field 'follow'", ImageView.class);
        target.lastMessage = f_2.f(source, R.ResourceIds.last_message, "field 'lastMessage'", TextView.class);
        target.time = f_2.f(source, R.ResourceIds.time, "field 'time'", TextView.class);
        target.redDot = f_2.f(source, R.ResourceIds.red_dot, "field 'redDot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationViewHolder target = holder;
        // unbind may run only once. A second call throws because holder is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the holder reference first makes any later unbind fail fast. Clearing the
        // fields releases the views.
        holder = null;
        target.rlConversation = null;
        target.avatar = null;
        target.vtype = null;
        target.nick = null;
        target.logo = null;
        target.top = null;
        target.follow = null;
        target.lastMessage = null;
        target.time = null;
        target.redDot = null;
    }
}

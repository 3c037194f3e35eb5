/*
 * Connects a ConversationViewHolder to its ten row views and later disconnects them. The
 * constructor looks up each view by id in the source view, checks its class and stores it in the
 * holder's matching field. It also keeps the holder so that unbind can null those fields exactly
 * once.
 */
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

import butterknife.internal.Utils;

public class ConversationViewHolder_ViewBinding implements Unbinder {

    public ConversationViewHolder holder;

    @UiThread
    public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
        holder = target;
        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted field description is used in that error message.
        target.rlConversation = Utils.findRequiredViewAsType(source, R.id.rl_conversation, "field 'rlConversation'", RelativeLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.vtype = Utils.findRequiredViewAsType(source, R.id.vtype, "field 'vtype'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
        target.lastMessage = Utils.findRequiredViewAsType(source, R.id.last_message, "field 'lastMessage'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationViewHolder target = holder;
        // A second unbind lands here, because the first one already set holder to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing holder before the fields makes unbind one-shot even though the fields are reset
        // afterwards.
        holder = null;
        // Once these are null the holder no longer references any view of the row.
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

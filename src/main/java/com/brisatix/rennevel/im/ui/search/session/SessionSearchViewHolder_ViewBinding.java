/*
 * Binds and releases the five views of a session result row for SessionSearchViewHolder. Each view
 * is found by id in the row view and checked for its type, with the quoted field name used in the
 * error if it is missing. unbind sets them back to null.
 */
package com.brisatix.rennevel.im.ui.search.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;

public class SessionSearchViewHolder_ViewBinding implements Unbinder {

    public SessionSearchViewHolder target;

    @UiThread
    public SessionSearchViewHolder_ViewBinding(SessionSearchViewHolder target, View source) {
        this.target = target;

        target.rlConversation = Utils.findRequiredViewAsType(source, R.id.rl_conversation, "field 'rlConversation'", RelativeLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.lastMessage = Utils.findRequiredViewAsType(source, R.id.last_message, "field 'lastMessage'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SessionSearchViewHolder target = this.target;
        // Unbinding twice throws, since the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlConversation = null;
        target.avatar = null;
        target.nick = null;
        target.lastMessage = null;
        target.time = null;
    }
}

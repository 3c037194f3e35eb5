package com.brisatix.rennevel.im.ui.conversation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUINoticeBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.ui.widget.BrisatixToolbar;

import butterknife.internal.Utils;

public class ConversationFragment_ViewBinding implements Unbinder {
  public ConversationFragment fragment;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.fragment = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.inc_toolbar, "field 'toolbar'", BrisatixToolbar.class);
    target.sessionNotice = Utils.findRequiredViewAsType(source, R.id.session_notice, "field 'sessionNotice'", SUINoticeBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.inc_refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
    target.rvConversation = Utils.findRequiredViewAsType(source, R.id.rv_session, "field 'rvConversation'", RecyclerView.class);
    target.conversationEmpty = Utils.findRequiredViewAsType(source, R.id.rl_session_empty, "field 'conversationEmpty'", RelativeLayout.class);
    target.tvConversationEmpty = Utils.findRequiredViewAsType(source, R.id.tv_session_empty, "field 'tvConversationEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    target.toolbar = null;
    target.sessionNotice = null;
    target.refreshLayout = null;
    target.rvConversation = null;
    target.conversationEmpty = null;
    target.tvConversationEmpty = null;
  }
}

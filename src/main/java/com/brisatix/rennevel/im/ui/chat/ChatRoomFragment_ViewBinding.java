package com.brisatix.rennevel.im.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  public ChatRoomFragment fragment;

  @UiThread
  public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
    this.fragment = target;

    target.llChatRoomTopPerson = Utils.findRequiredViewAsType(source, R.id.ll_chat_room_top_person, "field 'llChatRoomTopPerson'", LinearLayout.class);
    target.llChatRoomTopBusiness = Utils.findRequiredViewAsType(source, R.id.ll_chat_room_top_business, "field 'llChatRoomTopBusiness'", LinearLayout.class);
    target.followBusinessTip = Utils.findRequiredViewAsType(source, R.id.follow_business_tip, "field 'followBusinessTip'", TextView.class);
    target.llShield = Utils.findRequiredViewAsType(source, R.id.ll_shield, "field 'llShield'", LinearLayout.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.followBusiness = Utils.findRequiredViewAsType(source, R.id.follow_business, "field 'followBusiness'", TextView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.message_fragment_container, "field 'messageContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    target.llChatRoomTopPerson = null;
    target.llChatRoomTopBusiness = null;
    target.followBusinessTip = null;
    target.llShield = null;
    target.llAttention = null;
    target.followBusiness = null;
    target.messageContainer = null;
  }
}

package com.brisatix.rennevel.im.session.action;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.msg.constant.MsgAccessStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgDirectionEnum;
import com.brisatix.rennevel.im.msg.constant.MsgReadStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgTypeEnum;
import com.brisatix.rennevel.im.db.model.IMSession;

import java.util.UUID;

import app.util2.TimeUtils;
import im.chat2.ChatContext;

/**
 * One action of the chat input panel (a button beside the text field). The panel hands it the
 * chat context; what it makes is sent through the chat host (the context's proxy).
 */
public abstract class BaseAction {

    public ChatContext container;

    public void setContainer(ChatContext container) {
        this.container = container;
    }

    public FragmentActivity getActivity() {
        return container.getActivity();
    }

    /** The chat host when it is a fragment: activity results of the action come back to it. */
    public Fragment getFragment() {
        return container.getProxy() instanceof Fragment ? (Fragment) container.getProxy() : null;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** An outgoing message of the session, not sent yet. */
    public static IMMessage createMessage(ChatContext container, MsgTypeEnum type, String content) {
        IMSession session = container.getSession();
        long now = TimeUtils.now();
        return new IMMessage()
                .setId(UUID.randomUUID().toString())
                .setSession_id(session.getSession_id())
                .setSession_type(session.getType())
                .setMerchant_id(session.getMerchant_id())
                .setSender(session.getUser_id())
                .setReceiver(session.getTarget_user_id())
                .setType(type)
                .setContent(content)
                .setDirect(MsgDirectionEnum.OUT)
                .setStatus(MsgStatusEnum.SENDING)
                .setAccess_status(MsgAccessStatusEnum.SENDABLE)
                .setRead(MsgReadStatusEnum.READ)
                .setCreated_at(now)
                .setUpdated_at(now)
                .setOriginal_created_at(now);
    }

    public void sendMessage(IMMessage message) {
        container.getProxy().canForward(message);
    }
}

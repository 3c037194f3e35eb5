/*
 * Everything is set up in onActivityCreated, in a fixed order. The session argument is read first,
 * and the top bars and title depend on it. The MessageFragment child is then found or created.
 * Next the child gets a user-id provider backed by the session field. Last, an asynchronous fetch
 * of the peer's user info runs, and its callback writes into the child and the toolbar. The child
 * is also asked first on a back press.
 */
package com.brisatix.rennevel.im.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.session.fragment.MessageFragment;
import com.brisatix.rennevel.im.session.module.list.IMMessageAdapter;
import com.brisatix.imservice.model.ResUserInfo;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import im.session.IMUXManager;
import im.session.ImResultCallback;

/**
 * The chat room of one session (the "im_session" argument): the session's top bar (a person or a
 * business) over the message list and input panel of a MessageFragment, which gets the same
 * arguments. The peer's user info, once fetched, names the screen and goes to the message list.
 */
public class ChatRoomFragment extends BaseRenneVelFragment<ChatRoomPresenter> {

    public LinearLayout llChatRoomTopPerson;
    public LinearLayout llChatRoomTopBusiness;
    public TextView followBusinessTip;
    public LinearLayout llShield;
    public LinearLayout llAttention;
    public TextView followBusiness;
    public FrameLayout messageContainer;

    /**
     * Null when the arguments lack "im_session". The layout then shows the person bar, sets no
     * title and fetches no user info.
     */
    public IMSession session;
    public MessageFragment messageFragment;

    @Override
    public ChatRoomPresenter bindPresenter() {
        return new ChatRoomPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_chat_room, container, false);
    }

    /**
     * The session must be read before the top bars and the title, and the child must exist before
     * the provider is set on it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments an empty Bundle stands in. The session is then null, and the child
        // still gets a Bundle rather than null.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        session = (IMSession) arguments.getSerializable("im_session");
        // Only a non-null session of type BUSINESS shows the business bar. Every other case, null
        // included, shows the person bar.
        boolean business = session != null && session.getType() == SessionTypeEnum.BUSINESS;
        llChatRoomTopPerson.setVisibility(business ? View.GONE : View.VISIBLE);
        llChatRoomTopBusiness.setVisibility(business ? View.VISIBLE : View.GONE);
        if (session != null && getToolbar() != null) {
            getToolbar().setTitle(session.getNick_name());
        }

        // A child already in the container, such as one the FragmentManager restored after
        // recreation, is reused so a second one is not added.
        messageFragment = (MessageFragment) getChildFragmentManager().findFragmentById(R.id.message_fragment_container);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            messageFragment.setArguments(arguments);
            // commitNow runs the transaction at once instead of scheduling it.
            getChildFragmentManager().beginTransaction().replace(R.id.message_fragment_container, messageFragment).commitNow();
        }
        // This runs for a reused child too. getUserId reads the session field at each call rather
        // than a value captured here.
        messageFragment.setUserInfoProvider(new IMMessageAdapter.UserInfoProvider() {
            @Override
            public String getUserId() {
                return session == null ? null : session.getUser_id();
            }
        });
        if (session != null) {
            loadTargetUserInfo();
        }
    }

    /**
     * Needs a non-null session, since its target user id is read here. onActivityCreated calls it
     * only in that case.
     */
    public final void loadTargetUserInfo() {
        IMUXManager.getInstance().fetchUserInfo(session.getTarget_user_id(), new ImResultCallback<ResUserInfo>() {
            @Override
            public void onSuccess(ResUserInfo userInfo) {
                // A null result or a missing child ends the callback with nothing changed.
                if (userInfo == null || messageFragment == null) {
                    return;
                }
                messageFragment.setTargetUserInfo(userInfo);
                // Without a fetched nickname the title stays the session's nick name set in
                // onActivityCreated.
                if (getToolbar() != null && userInfo.getNick_name() != null) {
                    getToolbar().setTitle(userInfo.getNick_name());
                }
            }
        });
    }

    /** A back press first closes the input panels of the chat; true when it did. */
    public boolean handleBackPressed() {
        // False when there is no child or it had nothing to collapse, so the caller handles the
        // back press itself.
        return messageFragment != null && messageFragment.collapseInputPanel();
    }
}

/*
 * Chat screen for one IM session. It reads the session and an optional anchor message from its
 * arguments and builds a ChatContext, which the ChatInputPanel and the MessageListModule share. As
 * that context's ChatEventListener, it routes sends, status changes and replies into IMUXManager
 * and the list. initViews must run before registerObservers and loadUserInfo, which read the
 * session and its id. For a super-admin user a profile prompt may be held pending in
 * showProfilePending and retried after sends and on leaving selection mode.
 */
package com.brisatix.rennevel.im.session.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.im.cache.IMProfile;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.http.model.IndirectPaymentRequest;
import com.brisatix.rennevel.im.msg.constant.AttachStatusEnum;
import com.brisatix.rennevel.im.msg.constant.MsgStatusEnum;
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.im.msg.constant.SessionTypeEnum;
import com.brisatix.rennevel.im.session.action.BaseAction;
import com.brisatix.rennevel.im.session.action.ImageAction;
import com.brisatix.rennevel.im.session.module.list.IMMessageAdapter;
import com.brisatix.rennevel.im.session.module.list.MessageListModule;
import com.brisatix.rennevel.im.text.SelectTextManager;
import com.brisatix.imservice.model.ResUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.usecase.ErrorHandlingObserver;
import app.chat.ChatInputPanel;
import app.im.ForwardingCallback;
import app.im.IMNotificationManager;
import app.network.UseCaseHandler;
import dateutil.DateUtils;
import collections.CollectionUtils2;
import im.chat2.ChatContext;
import im.chat2.ChatEventListener;
import im.http.IndirectPaymentApi;
import im.prefs.ImCacheStore;
import im.session.IMUXManager;
import im.session.ImListCallback;
import im.session.ImResultCallback;

import org.jetbrains.annotations.NotNull;

public class MessageFragment extends Fragment implements ChatEventListener {

    public static final String TAG = "MessageFragment";

    public ChatInputPanel chatPresenter;

    public View rootView;

    public View listContainer;

    public MessageListModule messageListModule;

    public ChatContext inputPanel;

    public IMSession session;

    public String sessionId;

    public SessionTypeEnum sessionType;

    public ResUserInfo targetUserInfo;

    public IMMessageAdapter.UserInfoProvider userInfoProvider;

    /**
     * Message to position the list on, read from the arguments under "anchor"; it may be null.
     */
    public IMMessage anchorMessage;

    /**
     * Set when a profile prompt is due but not yet shown; only checkShowProfile clears it, once
     * enough messages exist today.
     */
    public boolean showProfilePending;

    /**
     * Profile state, written back to ImCacheStore whenever a prompt is shown or the
     * indirect-payment result arrives.
     */
    public IMProfile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.im_message_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: registerObservers keys its callbacks on sessionId, and loadUserInfo reads
        // session and inputPanel, all of which initViews sets.
        initViews();
        registerObservers();
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the input panel and the message list.
        chatPresenter.onActivityResult(requestCode, resultCode, data);
        messageListModule.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageListModule.onDestroy();
        if (chatPresenter != null) {
            chatPresenter.onDetach();
        }

        // Leaves the session in IMUXManager and drops the notification callbacks that
        // registerObservers registered under sessionId.
        IMUXManager.getInstance().exitSession(session);
        IMNotificationManager.getInstance().unregisterInstance(sessionId);
    }

    @Override
    public void onPause() {
        super.onPause();
        chatPresenter.onAttach();
        messageListModule.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListModule.onResume();
        // Marks this session as current each time the screen returns to the foreground.
        IMUXManager.getInstance().setCurrentSession(session);
    }

    public final void loadUserInfo() {
        // The fetch result is handled in a callback, while openSession below runs right away
        // without waiting for it.
        IMUXManager.getInstance().fetchUserInfo(session.getUser_id(), new ImResultCallback<ResUserInfo>() {
            @Override
            public void onSuccess(ResUserInfo userInfo) {
                // A null result leaves the panel, the cache and the notification untouched.
                if (userInfo == null) {
                    return;
                }
                checkIndirectPayment(userInfo);

                inputPanel.setSelfUserInfo(userInfo);
                // Other listeners learn of the update through this broadcast, and the cached copy
                // is what initViews reads as self info the next time.
                IMNotificationManager.getInstance().postNotificationWithData("kSQBIMEventUserInfoUpdated", Collections.singletonList(userInfo));
                ImCacheStore.setUserInfo(userInfo);
            }
        });

        IMUXManager.getInstance().openSession(session, anchorMessage);
    }

    public final void checkIndirectPayment(ResUserInfo userInfo) {
        User user = UserSessionCache.getInstance().getUser();
        // Everything below is skipped unless the signed-in user is a super admin and the session
        // and peer pass all four conditions.
        if (user != null && user.isSuperAdmin()) {
            if (session.getType() != SessionTypeEnum.BUSINESS &&
                    userInfo.getUser_type() != 1 &&
                    session.getAuth_type() != SessionAuthTypeEnum.NONE && userInfo.getVtype() == 0) {
                profile = ImCacheStore.getImProfile();

                // With a cached profile, the timing of the prompt is decided locally; without one,
                // the indirect-payment flag is first requested from the server.
                if (ImCacheStore.hasImProfile()) {
                    if (!profile.isIndirectPayment()) {
                        return;
                    }
                    if (profile.isCloseProfile()) {
                        // A prompt closed exactly once returns only after 30 days. The 1000L
                        // factor makes the product a long, since 30 × 24 × 60 × 60 × 1000 =
                        // 2,592,000,000 exceeds the int range.
                        if (profile.getCloseProfileCount() == 1 &&
                                System.currentTimeMillis() - profile.getCloseProfileTime() > 30 * 24 * 60 * 60 * 1000L) {
                            showProfilePending = true;
                            checkShowProfile();
                        }
                    } else if (profile.isOpenProfile()) {
                        // An opened prompt returns after 7 days, which is 604,800,000 ms.
                        if (System.currentTimeMillis() - profile.getOpenProfileTime() > 7 * 24 * 60 * 60 * 1000L) {
                            showProfilePending = true;
                            checkShowProfile();
                        }

                    } else if (profile.isShowProfile() && DateUtils.isToday(profile.getShowProfileTime())) {
                        // The prompt was already shown today, so the shadow is shown again
                        // directly without querying messages.
                        chatPresenter.showProfileShadow();
                    } else {
                        // The prompt was neither closed, opened nor shown today, so it is marked
                        // pending and checked now.
                        showProfilePending = true;
                        checkShowProfile();
                    }

                } else {
                    // request for the indirect payment
                    IndirectPaymentRequest request = new IndirectPaymentRequest();
                    // The signed-in user's admin details identify the account for the
                    // indirect-payment request.
                    UserInfo adminUserInfo = UserSessionCache.getInstance().getUser().getAdmin();
                    request.setUc_user_id(adminUserInfo.getUc_user_id());
                    request.setMerchant_id(adminUserInfo.getMerchant_id());
                    request.setRole(adminUserInfo.getRole());

                    UseCaseHandler.getMainInstance().execute(new IndirectPaymentApi(), new IndirectPaymentApi.RequestValues(request), new ErrorHandlingObserver<IndirectPaymentApi.IndirectPaymentResponse>() {

                        @Override
                        public void onSuccess(IndirectPaymentApi.IndirectPaymentResponse response) {
                            boolean result = response.getData().getResult();
                            // The result is written into the profile read above and cached, so the
                            // next check takes the cached branch.
                            profile.setIndirectPayment(result);
                            ImCacheStore.setImProfile(profile);
                            if (result) {
                                showProfilePending = true;
                                checkShowProfile();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onMessageSent(IMMessage message) {

    }

    @Override
    public boolean canForward(IMMessage message) {
        // This hook sends the message through IMUXManager, adds it to the list and always returns
        // true.
        IMUXManager.getInstance().sendMessage(message);

        messageListModule.sendMessage(message);

        // Each send is a new chance for a pending prompt to reach today's message threshold.
        if (showProfilePending) {
            checkShowProfile();
        }
        return true;
    }

    @Override
    public boolean isMessageBlocked(IMMessage message) {
        // Status changes are forwarded to the list and always reported as handled.
        messageListModule.onMessageStatusChanged(message);
        return true;
    }

    @Override
    public void onMessageRead(IMMessage message) {
        chatPresenter.setReplyMessage(message);
    }

    @Override
    public boolean canDelete(IMMessage message) {
        // Stores the message through IMUXManager with the flag false and always reports true.
        IMUXManager.getInstance().saveMessage(message, false);
        return true;
    }

    @Override
    public boolean isEditing() {
        return true;
    }

    @Override
    public boolean hasMore() {
        // hasMore reports whether the input panel is visible, and isLoading below reports whether
        // the profile is visible.
        return chatPresenter.isPanelVisible();
    }

    @Override
    public boolean isSelectionMode() {
        return messageListModule.isSelectMode();
    }

    @Override
    public boolean isLoading() {
        return chatPresenter.isProfileVisible();
    }

    @Override
    public void exitSelectionMode() {
        // Leaving selection mode re-runs a pending profile check.
        if (showProfilePending) {
            checkShowProfile();
        }
    }

    @Override
    public void onRefresh() {
        messageListModule.refreshAll();
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
        // 切换chatType
        session.setType(this.sessionType);
        // inputPanel is null until initViews runs, so a type set before then reaches only the
        // session, which must already be set or this throws.
        if (inputPanel != null) {
            inputPanel.setSession(session);
        }
    }

    public final void initViews() {
        Bundle bundle = getArguments();
        // Without the "im_session" key, session and sessionId stay null.
        if (bundle.containsKey("im_session")) {
            this.session = (IMSession)bundle.getSerializable("im_session");
            if (this.session != null) {
                this.sessionId = session.getSession_id();
                this.sessionType = session.getType();
            }
        }

        this.anchorMessage = (IMMessage)bundle.getSerializable("anchor");

        // Existing objects are reused across repeated calls; only the message list is updated with
        // the current context and anchor.
        if (this.inputPanel == null) {
            inputPanel = new ChatContext(getActivity(), this.session, this, true);
            inputPanel.setSelfUserInfo(ImCacheStore.getUserInfo());
            inputPanel.setTargetUserInfo(targetUserInfo);
        }

        if (chatPresenter == null) {
            chatPresenter = new ChatInputPanel(inputPanel, rootView, createActions());
        }

        if (messageListModule == null) {
            messageListModule = new MessageListModule(inputPanel, rootView, anchorMessage, false, true, false);
        } else {
            messageListModule.updateContext(inputPanel, anchorMessage);
        }

        // The wrapper reads userInfoProvider on every call, so a provider set after initViews
        // still takes effect; with none set it returns null.
        messageListModule.setUserInfoProvider(new IMMessageAdapter.UserInfoProvider() {
            @Override
            public String getUserId() {
                if (userInfoProvider != null) {
                    return userInfoProvider.getUserId();
                }
                return null;
            }
        });

        listContainer = rootView.findViewById(R.id.message_activity_list_view_container);
        listContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the input panels, and returning false lets the list
                // still handle the touch.
                chatPresenter.hideInputPanels(true);
                return false;
            }
        });
    }

    public List<BaseAction> createActions() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        return actions;
    }


    public MessageListModule getMessageListModule() {
        return messageListModule;
    }

    public boolean collapseInputPanel() {
        return chatPresenter.hideInputPanels(true);
    }



    public void scrollToBottom() {
        messageListModule.scrollToBottom();
    }

    public final void registerObservers() {
        // Callbacks are keyed by sessionId so onDestroy can remove them together.
        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventDBMessagesReceived",
                new ForwardingCallback<List<IMMessage>>() {
                    @Override
                    public void handle(List<IMMessage> imMessages) {
                        onMessagesReceived(imMessages);
                    }
                });

        IMNotificationManager.getInstance().registerNotification(sessionId, "kSQBIMEventDBSessionsMessagesCleared",
                new ForwardingCallback<Void>() {
                    @Override
                    public void handle(Void content) {
                        messageListModule.clearMessages();
                    }
                });
    }

    public final void onMessagesReceived(List<IMMessage> messages) {
        // Null or empty batches are dropped before they reach the list.
        if (CollectionUtils2.isNullOrEmpty(messages)) {
            return;
        }

        messageListModule.onMessagesReceived(messages);
    }

    @SuppressLint("AutoDispose")
    public final void checkShowProfile() {
        // profile may still be null when this runs from a send or from exitSelectionMode, so it is
        // loaded from the cache.
        if (profile == null) {
            profile = ImCacheStore.getImProfile();
        }
        // Queries this session's messages from the start of today to now, passing 5 and false.
        IMUXManager.getInstance().querySessionMessages(session, DateUtils.getStartOfDay(), System.currentTimeMillis(),
                5, false).subscribe(new ImListCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(@NotNull List<IMMessage> value) {
                super.onSuccess(value);
                // Only a result of five or more messages shows the prompt. The pending flag is
                // then cleared and the show time saved, so later checks today take the shown-today
                // branch.
                if (value.size() > 4) {
                    showProfilePending = false;
                    chatPresenter.showProfileShadow();
                    profile.setShowProfile(true);
                    profile.setShowProfileTime(System.currentTimeMillis());
                    ImCacheStore.setImProfile(profile);
                }
            }
        });
    }

    public final void onSendResult(int code, IMMessage message) {
        // Only code 7101 marks the message successful and scrolls to the bottom; any other code
        // leaves its status as it is.
        if (code == 7101) {
            message.setStatus(MsgStatusEnum.SUCCESS);
            messageListModule.scrollToBottom();
        }
    }

    public final void saveMessageByType(IMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                // Images are sent only once their attachment is transferred, text is always sent,
                // and other types are ignored.
                if (message.getAttachStatus() == AttachStatusEnum.TRANSFERRED) {
                    IMUXManager.getInstance().sendMessage(message);
                }
                break;
            case TEXT:
                IMUXManager.getInstance().sendMessage(message);
                break;
        }
    }

    public void setTargetUserInfo(ResUserInfo userInfo) {
        this.targetUserInfo = userInfo;
        // Stored for initViews to use, and also pushed into inputPanel when it already exists.
        if (inputPanel != null) {
            inputPanel.setTargetUserInfo(userInfo);
        }
    }

    @Override
    public void loadMore() {
        // Loading older messages closes the panels with false and dismisses any text selection.
        chatPresenter.hideInputPanels(false);
        SelectTextManager.getInstance().dismiss();
    }

    public void setUserInfoProvider(IMMessageAdapter.UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;

    }

}

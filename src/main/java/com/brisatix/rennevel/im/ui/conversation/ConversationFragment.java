package com.brisatix.rennevel.im.ui.conversation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltanix.ui.widget.SUINoticeBar;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewViewHolder;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeView;
import com.brisatix.rennevel.im.cache.IMNotification;
import im.chat.ImNotificationManager;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.push.PushPermissions;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;
import com.brisatix.rennevel.ui.main.TabManager;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.ui.widget.BrisatixToolbar;

import app.analytics2.PageTracker;
import app.im.ForwardingCallback;
import app.im.IMNotificationManager;
import app.recycler.ViewTypeItem;
import app.util4.EventTracker;

import im.prefs.ImCacheStore;
import im.session.IMUXManager;
import im.session.ImListCallback;
import im.session.ImResultCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import router.Router;

import conversation.ConversationPresenter;
import conversation.SessionController;

import toast.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConversationFragment extends BaseRenneVelFragment<ConversationPresenter> {

    @BindView(R.id.inc_toolbar)
    public BrisatixToolbar toolbar;
    @BindView(R.id.session_notice)
    public SUINoticeBar sessionNotice;
    @BindView(R.id.inc_refresh_layout)
    public WRefreshLayout refreshLayout;
    @BindView(R.id.rv_session)
    public RecyclerView rvConversation;
    @BindView(R.id.rl_session_empty)
    public RelativeLayout conversationEmpty;
    @BindView(R.id.tv_session_empty)
    public TextView tvConversationEmpty;

    public SessionController<IMSession> sessionController;
    public BaseRenneVelAdapter<IMSession> adapter;

    @Override
    public ConversationPresenter bindPresenter() {
        return new ConversationPresenter(this);
    }

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.frag_conversation, container, false);
    }

    public final void onInit() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEventListeners();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMNotificationManager.getInstance().unregisterInstance(getInstanceId());
    }

    @Override
    public void onResume() {
        super.onResume();
        showNoticeIfNeeded();
    }

    @Override
    public void onLazyPrepared(boolean isShowRefresh)
    {
        super.onLazyPrepared(isShowRefresh);
        loadSessions();
        IMUXManager.getInstance().refreshSessions();
        PageTracker.getInstance().reportPage("native", "消息", getClass().getName());
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
    }

    @Override
    public void loadData() {
        super.loadData();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).transparentStatusBar().init();
    }

    public final void loadSessions() {
        IMUXManager.getInstance().loadLocalSessions(new ImResultCallback<List<IMSession>>() {
            @Override
            public void onResult(List<IMSession> sessions) {
                if (sessions == null || sessions.isEmpty()) {
                    onSessionsEmpty();
                } else {
                    sessionController.showContent();
                    adapter.setData(sessions);
                }
            }
        });
    }

    public final void initView() {
        toolbar.setTitleRes(R.string.im_message);
        toolbar.setTitleBackground(R.color.cff);
        toolbar.setTitleTextColor(R.color.c00);
        toolbar.setRightIcon1(R.mipmap.ic_search);
        toolbar.getImgRightIcon().setColorFilter(0xFF000000);
        toolbar.hideBackIcon();
        toolbar.showLine();
        toolbar.applyStatusBarPadding();
        toolbar.setRightIcon1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance()
                        .build("/page/im/search")
                        .withParams(Collections.singletonMap("state", "search_history"))
                        .navigation();
            }
        });
        setupSessionList();
    }

    public final void registerEventListeners() {
        IMNotificationManager.getInstance().registerNotification(getInstanceId(), "kSQBIMEventDBSessionsUpdated", new ForwardingCallback<List<IMSession>>() {
            @Override
            public void handle(List<IMSession> param) {
                refreshLayout.finishRefresh();
                if (param == null || param.isEmpty()) {
                    onSessionsEmpty();
                } else {
                    sessionController.showContent();
                    adapter.setData(param);
                    loadUnreadCount();
                }
            }
        });
        IMNotificationManager.getInstance().registerNotification(getInstanceId(), "kSQBIMEventDBSessionsDeleted", new ForwardingCallback<IMSession>() {
            @Override
            public void handle(IMSession param) {
                if (param != null) {
                    adapter.remove(param);
                    IMUXManager.getInstance().refreshSessions();
                }
                ToastUtils.show(param != null ? "删除会话成功" : "删除会话失败");
                onSessionsEmpty();
            }
        });
        IMNotificationManager.getInstance().registerNotification(getInstanceId(), "kSQBIMEventUnreadMessageCount", new ForwardingCallback<Integer>() {
            @Override
            public void handle(Integer param) {
                updateUnreadBadge(param);
            }
        });
    }

    public final void setupSessionList() {
        SparseArray<ViewTypeItem> viewTypes = new SparseArray<>();
        viewTypes.put(0, new ViewTypeItem(R.layout.im_session_item, ConversationViewHolder.class));

        sessionController = new SessionController<IMSession>(getContext()) {
            @Override
            public void onItemClick(IMSession data, int position) {
                IMUXManager.getInstance().openSession(data);
            }

            @Override
            public void onItemChanged(IMSession data, int position) {
                adapter.set(position, data);
            }
        };
        sessionController.setEmptyView(conversationEmpty, conversationEmpty);
        adapter = new BaseRenneVelAdapter<IMSession>(sessionController, viewTypes) {
            @Override
            public void onViewAttachedToWindow(@NonNull BrisatixRecyclerViewViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                EventTracker.trackNativeDisplayPage("IM对话框", "消息tab页", null, null, getValue(holder.getAdapterPosition()).nick_name);
            }
        };

        rvConversation.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvConversation.setItemAnimator(null);
        rvConversation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvConversation.addItemDecoration(new ItemDecoration(getActivityCompact(), ContextCompat.getColor(getActivityCompact(), R.color.ce9), 0));
        rvConversation.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                IMUXManager.getInstance().refreshSessions();
            }
        });

        IMUXManager.getInstance().fetchUnreadCount();
    }

    public final void onSessionsEmpty() {
        if (adapter.getItemCount() == 0) {
            sessionController.showEmpty();
        }
    }

    public final void updateUnreadBadge(Integer unreadMessageCount) {

        BadgeView badgeView = TabManager.getInstance().getTabAtIndex(2).viewHolder.getBadgeView();
        if (badgeView != null) {
            if (unreadMessageCount == 0) {
                badgeView.show(false);
            } else {
                badgeView.setBadgeText(String.valueOf(unreadMessageCount > 99 ? "99+" : unreadMessageCount));
            }
        }
    }

    @SuppressLint("AutoDispose")
    public void loadUnreadCount() {
        IMUXManager.getInstance().countUnreadMessages().subscribe(new ImListCallback<Integer>() {
            @Override
            public void onSuccess(@NotNull Integer x) {
                super.onSuccess(x);
                updateUnreadBadge(x);
            }
        });
    }

    public final void showNoticeIfNeeded() {
        if (!ImNotificationManager.getInstance().getPrompt().isPromptOpened()) {
            sessionNotice.setVisibility(View.GONE);
            return;
        }
        if (PushPermissions.hasPermission(getContext())) {
            sessionNotice.setVisibility(View.GONE);
            return;
        }
        IMNotification imNotification = ImCacheStore.getImNotification();
        int shouldShow = 1;
        if (imNotification.isFirstShowNotice()) {
            imNotification.setFirstShowNotice(false);
            openNotice(imNotification);
        } else if (imNotification.isShowNotice()) {
            if (System.currentTimeMillis() - imNotification.getShowNoticeTime() < 1000 * 3600 * 24 * 2) {
                sessionNotice.setVisibility(View.VISIBLE);
            } else {
                closeNotice(imNotification);
                shouldShow = 0;
            }
        } else {
            long time = imNotification.getCloseNoticeTime();
            if (System.currentTimeMillis() - time > 1000L * 3600 * 24 * 30) {
                openNotice(imNotification);
            } else {
                shouldShow = 0;
            }
        }

        if (shouldShow == 0) {
            return;
        }
        EventTracker.trackNativeDisplay("悬浮窗权限开启引导跑马灯");
        sessionNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNotice(imNotification);
                PushPermissions.requestPermission(getActivityCompact());
                EventTracker.trackNativeClick("悬浮窗权限开启引导跑马灯");
            }
        });
        sessionNotice.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeNotice(imNotification);
            }
        });
    }

    public final void openNotice(IMNotification imNotification) {
        imNotification.setShowNotice(true);
        imNotification.setShowNoticeTime(System.currentTimeMillis());
        ImCacheStore.setImNotification(imNotification);
        sessionNotice.setVisibility(View.VISIBLE);
    }

    public final void closeNotice(IMNotification imNotification) {
        imNotification.setShowNotice(false);
        imNotification.setCloseNoticeTime(System.currentTimeMillis());
        ImCacheStore.setImNotification(imNotification);
        sessionNotice.setVisibility(View.GONE);
    }

}

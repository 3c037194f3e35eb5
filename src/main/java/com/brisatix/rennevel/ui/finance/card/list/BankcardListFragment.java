/*
 * Shows the merchant's bank cards in a pull-to-refresh list, with a dated text-link banner above
 * it. On view creation it subscribes to its view model, reads whether the account is public, then
 * builds the list. The list's refresh asks the presenter bound to this fragment to reload, and
 * records posted to the view model's LiveData reach the page loader. A badge from the main
 * screen's shared view model is drawn over the toolbar's right text. Banner displays and clicks
 * are both tracked, and a click routes to the record's jump URL.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.ActivityStack;
import app.bankcardlist.BankcardListController;
import app.pagination.SwipeListPagePresenter;
import app.paging.MultiPagingHandler;
import app.recycler.ViewTypeItem;
import app.resource.ScreenUtils;
import router.Router;
import app.util4.EventTracker;

import butterknife.BindView;

import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;

import java.util.List;
import java.util.Map;

public class BankcardListFragment extends BaseRenneVelFragment<BankcardListController> {

    /**
     * Views bound by BankcardListFragment_ViewBinding; they are null before binding and after
     * unbind.
     */
    @BindView(R.id.rv_bankcard_list)
    public RecyclerView rvBankcardManage;
    @BindView(R.id.rl_bankcard_list)
    public RelativeLayout rlBankcardManage;
    @BindView(R.id.srl_bankcard_list)
    public SwipeWithRecyclerViewPullLayout srlBankcardManage;
    @BindView(R.id.iv_info)
    public ImageView mIvInfo;
    @BindView(R.id.mv_content)
    public MarqueeTextView mMvContent;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.ll_container)
    public View mMarqueecontainer;

    /**
     * Created by observeViewModel, so it is null until onViewCreated has run.
     */
    public BankcardListViewModel viewModel;

    public static BankcardListFragment newInstance() {
        return new BankcardListFragment();
    }

    @Override
    public BankcardListController bindPresenter() {
        return new BankcardListController(this);
    }

    /**
     * Created in initView. onRecordsLoaded feeds it each loaded list or an empty result, and its
     * refresh listener is refreshBankcards.
     */
    public SwipeListPagePresenter<BankcardManageModel.RecordsBean> pageLoader;
    /**
     * Maps view type 0 to the card row layout and holder class; initView fills it before handing
     * it to the adapter.
     */
    public SparseArray<ViewTypeItem> itemViewTypes = new SparseArray<ViewTypeItem>();

    public SwipeWithRecyclerViewPullLayout getSwipeLayout() {
        return srlBankcardManage;
    }

    // 是否是对公账户
    public boolean isPublicAccount;

    /**
     * isPublicAccount keeps its default false when the cached merchant has no bank account.
     */
    public final void loadPublicAccount() {
        //查询账号信息
        BankAccount bankAccount = UserSessionCache.getInstance().getUser().merchant.bank_account;
        if (bankAccount != null)
            isPublicAccount = bankAccount.isPublic();
    }

    /**
     * Styles the banner container as a warning bar with a yellow warning icon and an arrow in the
     * close slot; showMarquee later decides whether the arrow is visible.
     */
    public final void setupMarqueeStyle() {
        mIvClose.setImageResource(R.mipmap.arrow_right_d3b169);
        mMarqueecontainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cfe));
        mIvInfo.setImageResource(R.mipmap.ic_warn_yellow);
        mIvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after the views are bound. It sets up banner styling, the badge subscription and
     * the list, and it ends by asking the page loader to refresh.
     */
    public final void initView() {
        setupMarqueeStyle();
        //订阅徽标
        observeAccountBadge();
        itemViewTypes.put(0, new ViewTypeItem(R.layout.bankcard_manage_item, BankcardListViewHolder.class));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityCompact());
        rvBankcardManage.setLayoutManager(linearLayoutManager);

        MultiPagingHandler<BankcardManageModel.RecordsBean> multiPagingHandler = new MultiPagingHandler<>();
        pageLoader = new SwipeListPagePresenter<>(getContext(), srlBankcardManage, multiPagingHandler, 10);
        BankcardListAdapter listAdapter = new BankcardListAdapter(pageLoader, itemViewTypes);
        rvBankcardManage.setAdapter(listAdapter);
        srlBankcardManage.setRecyclerView(rvBankcardManage);

        // The refresh listener reloads through the presenter; the second listener is left unset.
        pageLoader.setListeners(this::refreshBankcards, null);
        pageLoader.bindViews(rlBankcardManage, null);
        pageLoader.refresh();
    }

    /**
     * Refreshes go through the presenter rather than the view model directly; results come back
     * through the records LiveData observed in observeViewModel.
     */
    private void refreshBankcards() {
        getPresenter().reload();
    }

    /**
     * Badge state: the view model shared with MainActivity, the code of the badge shown and its
     * popup, which is disposed before each new badge is drawn.
     */
    public MainAccountBadgeViewModel accountBadgeViewModel;
    public String badgeCode;
    public BadgeViewCase badgeTipPopup;

    //监听徽标的关联共享viewModel
    public final void observeAccountBadge() {
        // The shared badge view model belongs to the MainActivity found in the activity stack. If
        // that activity is absent, no badge is observed and accountBadgeViewModel stays null.
        AbstractCompactActivity lastActivity = (AbstractCompactActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (lastActivity != null) {
            MainActivity mainActivity = (MainActivity) lastActivity;
            accountBadgeViewModel = mainActivity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            // Observing with the view lifecycle owner stops updates once the view is destroyed, so
            // no badge is drawn on a dead toolbar.
            accountBadgeViewModel.getBadgeLiveData("77849702-cd60-4b3d-8924-4a593fdccbfc")
                    .observe(getViewLifecycleOwner(), accountBadge -> {
                        showAccountBadge(accountBadge);
                    });
        }
    }

    private void showAccountBadge(AccountBadge accountBadge) {
        //之前弹窗的释放掉
        if (null != badgeTipPopup) {
            badgeTipPopup.dispose();
        }
        // A null badge stops here after the old popup was disposed, which clears the badge from
        // the toolbar.
        if (accountBadge == null) {
            return;
        }

        // Every badge delivered is tracked as displayed, including repeats of the same code.
        EventTracker.trackRedSpotDisplay(accountBadge);
        badgeCode = accountBadge.getCode();
        badgeTipPopup = new BadgeViewCase(badgeCode, 1, BadgeConstants.DEFAULT_STYLE);
        // Anchors the popup to the toolbar's right text, offset by -12 dp horizontally and -5 dp
        // vertically after conversion to pixels.
        badgeTipPopup.bindTarget(getToolbar().getTvRight(), 1,
                new Point(ScreenUtils.dipIntToPx(getContext(), -12), ScreenUtils.dipIntToPx(getContext(), -5)));
        badgeTipPopup.update();
    }

    /**
     * Runs before initView's refresh, so the records produced by the reload find an observer
     * already registered.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(BankcardListViewModel.class);
        // LiveData delivers only once the view lifecycle is started. That is after onViewCreated
        // has created pageLoader in initView, so pageLoader is set by the time this callback runs.
        viewModel.getRecords().observe(getViewLifecycleOwner(), this::onRecordsLoaded);
        viewModel.getLinkRecords().observe(getViewLifecycleOwner(), records -> showTextLinks(records));
    }

    /**
     * Splits on size: even one card is handed to the loader as a page, while zero cards are
     * reported as empty.
     */
    private void onRecordsLoaded(List records) {
        if (records.size() > 0) {
            pageLoader.onListResponse(records);
        } else {
            pageLoader.onEmpty();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bankcard_list_fragment, container, false);
    }

    /**
     * Reloads on every resume, so cards changed on the pages a row opens show up when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().reload();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: observers are registered first, the public-account flag is read next, and
        // initView then builds the list and starts the first refresh.
        observeViewModel();
        loadPublicAccount();
        initView();
    }

    private void showTextLinks(List<Content.Record> records) {
        showMarquee(records);
    }

    /**
     * Shows the first record that is live at this moment, or hides the banner when none is. For
     * example, a record online since yesterday and offline tomorrow matches, but one whose offline
     * time equals now does not, because the upper bound is exclusive.
     */
    public final void showMarquee(List<Content.Record> records) {
        Content.Record matchRecord = null;
        if (records != null) {
            for (Content.Record record : records) {
                // now is read again for each record, and the order of the records decides which
                // live one wins.
                long now = System.currentTimeMillis();
                if (record.getOnline_date() <= now && now < record.getOffline_date()) {
                    matchRecord = record;
                    break;
                }
            }
        }

        if (matchRecord != null) {
            Map<String, String> extra = matchRecord.getExtra();
            String title = null;
            // The title is taken only when extra has a title key. An empty value there falls back
            // to the record's own title, while a missing key leaves title null and the text view
            // is set to null.
            if (extra.containsKey("title")) {
                title = extra.get("title");
                if (TextUtils.isEmpty(title)) title = matchRecord.getTitle();
            }
            mMvContent.setText(title);

            String jump_url = matchRecord.getJump_url();
            // Tracked as a display, with the last argument true, each time the banner is shown;
            // the click handler sends the same event with false.
            EventTracker.trackPublicOpFieldEvent("cardwallet_top_textlink", title, jump_url, matchRecord.getPcid(), true);

            // The container is clickable and the arrow shown only for linked records with a
            // non-empty jump URL. Otherwise the click listener is removed, so a banner reused for
            // another record does not keep the old link.
            if (matchRecord.is_linked() && !TextUtils.isEmpty(jump_url)) {
                mIvClose.setVisibility(View.VISIBLE);
                String finalTitle = title;
                Content.Record finalMatchRecord = matchRecord;
                mMarqueecontainer.setOnClickListener(view -> {
                    onTextLinkClicked(finalTitle, jump_url, finalMatchRecord, view);
                });
            } else {
                mMarqueecontainer.setOnClickListener(null);
                mIvClose.setVisibility(View.GONE);
            }
            mMarqueecontainer.setVisibility(View.VISIBLE);
        } else {
            // With no live record the whole container is hidden, including the icon and the arrow.
            mMarqueecontainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks the click under the same event key as the display, then routes the jump URL through
     * the app router.
     */
    private void onTextLinkClicked(String title, String jump_url, Content.Record matchRecord, View view) {
        EventTracker.trackPublicOpFieldEvent("cardwallet_top_textlink", title, jump_url, matchRecord.getPcid(), false);
        Router.getInstance().build(jump_url).navigate(getContext());
    }
}

/*
 * Shows the merchant's bank card management screen: a capped card list, bank promotions, a
 * time-windowed marquee notice, an acquirer notice and an entry for changing the settlement
 * account. onViewCreated registers LiveData observers on BankcardManageViewModel, then builds the
 * views and click listeners, and onResume asks the presenter to load data again. The observers
 * fill the views and store changeTypes, latestApply and changeUrl. The click handlers later read
 * those fields to choose a route or start a pre-check. Change-card check results come back through
 * the same view model and are turned into a dialog or a navigation by handleChangeResult.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.pagination.SwipeListPresenter;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.LatestApplyResult;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.widget.marquee.MarqueeTextView;
import com.brisatix.util.http.UrlUtil;

import ui.bankcard.manage.BankcardManagePresenter;

import app.dialog.TwoButtonDialog;
import app.dialog.SingleButtonDialog;

import account.AccountConfig;

import router.Router;

import app.paging.MultiPagingHandler;

import app.recycler.ViewTypeItem;

import app.resource.ScreenUtils;

import app.util4.EventTracker;

import text.TextTranslator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weex.WeexAppInitializer;

import text.StringUtils;

import storage.CacheManager;

import app.util5.ActivityStack;

import converter.ParamConverter;

import logging.Logger;

import util.json.GsonHelper;

/**
 * Renders what the view model and presenter deliver and routes taps to other pages, so most fields
 * below are written by observers and read by click handlers.
 */
public class BankcardManageFragment extends BaseRenneVelFragment<BankcardManagePresenter> {


    @BindView(R.id.rv_bankcard_manage)
    public RecyclerView rvBankcardManage;
    @BindView(R.id.srl_bankcard_manage)
    public SwipeWithRecyclerViewPullLayout srlBankcardManage;
    @BindView(R.id.tv_all_card)
    public TextView tvAllCard;
    @BindView(R.id.rl_bankcard_manage)
    public RelativeLayout rlBankcardManage;
    @BindView(R.id.bankcard_add)
    public TextView tvBankcardAdd;
    @BindView(R.id.rl_bankcard_add)
    public RelativeLayout rlBankcardAdd;
    @BindView(R.id.rl_arc)
    public RelativeLayout bgArc;
    @BindView(R.id.tv_change_status)
    public TextView tvChangeStatus;
    @BindView(R.id.tv_change_title)
    public TextView tvChangeTitle;
    @BindView(R.id.ll_change_account)
    public LinearLayout llChangeAccount;
    @BindView(R.id.ll_bankpromo)
    public LinearLayout llBankPromo;
    @BindView(R.id.rv_bank_promo)
    public RecyclerView rvBankPromo;
    @BindView(R.id.tv_more_promo)
    public TextView tvMorePromo;
    @BindView(R.id.iv_info)
    public ImageView mIvInfo;
    @BindView(R.id.mv_content)
    public MarqueeTextView mMvContent;
    @BindView(R.id.ll_container)
    public View mMarqueecontainer;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_merchant_acquirer)
    public TextView tvMerchantAcquirer;
    /**
     * Stays false unless the user's merchant has a bank account object, so a missing account gets
     * the card wording in initView.
     */
    public boolean isPublicAccount;


    /**
     * Written by updateChangeType and read by openChangeWeb; null until the first
     * allow-change-types value arrives.
     */
    public AllowChangeTypesResult changeTypes;
    /**
     * Written by updateLatestApply and read by onChangeClick to decide whether a pending
     * application should be resumed.
     */
    public LatestApplyResult latestApply;
    /**
     * Built in updateChangeType with the serialized types appended; stays null until that runs
     * with changes allowed.
     */
    public String changeUrl;
    /**
     * Both pagers are created on the same swipe layout with a page size of 10, but only the card
     * pager gets a load listener.
     */
    public SwipeListPresenter<BankcardManageModel.RecordsBean> cardListPager;
    public SwipeListPresenter<Content.Record> promoListPager;
    public BankcardManageViewModel viewModel;
    public Map<String, String> extras;

    /**
     * Used as the card pager's load callback, so a pager refresh goes through the presenter's
     * refreshList.
     */
    private void loadCards() {
        getPresenter().refreshList();
    }

    public static BankcardManageFragment newInstance() {
        BankcardManageFragment fragment = new BankcardManageFragment();

        return fragment;
    }

    @Override
    public BankcardManagePresenter bindPresenter() {
        return new BankcardManagePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bankcard_manage_fragment, container, false);
    }

    /**
     * Runs on every resume, so returning from the add or change pages reloads the data without
     * recreating the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadInitialData();
    }

    /**
     * Observers are registered before initView creates the pagers, which is fine because
     * view-lifecycle LiveData only delivers once that lifecycle is started, after this method
     * returns.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
        initListener();
    }

    public SwipeWithRecyclerViewPullLayout getSwipeLayout() {
        return srlBankcardManage;
    }

    /**
     * Reads the cached session user directly, so it expects a logged-in user with a merchant
     * object.
     */
    public final void initView() {
        BankAccount account = UserSessionCache.getInstance().getUser().merchant.bank_account;
        if (account != null) {
            isPublicAccount = account.isPublic();
        }
        // The toolbar title and the add button label are both picked from the same flag, giving
        // account wording or card wording.
        getToolbar().setTitle(isPublicAccount ? "银行账户管理" : "银行卡管理");
        tvBankcardAdd.setText(isPublicAccount? "添加银行账户" : "添加银行卡");

        setupArcBackground();

        setupInfoIcons();

        observeAccountBadge();

        getPresenter().release();

        SparseArray<ViewTypeItem> viewTypeItemSparseArray = new SparseArray<>();
        viewTypeItemSparseArray.put(0, new ViewTypeItem(R.layout.bankcard_manage_item, BankcardManageViewHolder.class));

        rvBankcardManage.setLayoutManager(new LinearLayoutManager(getActivityCompact()));
        // Page size is 10, while updateBankCards shows at most three cards, so the page size only
        // matters to the pager's own paging logic.
        cardListPager = new SwipeListPresenter<>(getContext(), srlBankcardManage, new MultiPagingHandler<>(), 10);

        BankcardManageAdapter adapter = new BankcardManageAdapter(cardListPager, viewTypeItemSparseArray);
        rvBankcardManage.setAdapter(adapter);
        rvBankcardManage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative bottom offset pulls each following card 60 px up over the one before,
                // giving a stacked look.
                outRect.bottom = -60;
            }
        });

        srlBankcardManage.setRecyclerView(rvBankcardManage);
        // No second listener is passed, so only pull-to-refresh reloads cards through loadCards.
        cardListPager.setListeners(this::loadCards, null);
        cardListPager.bindViews(rlBankcardManage, null);
        cardListPager.refresh();

        SparseArray<ViewTypeItem> viewTypeItemSparseArrayPromo = new SparseArray<>();
        viewTypeItemSparseArrayPromo.put(0, new ViewTypeItem(R.layout.bank_promo_item, BankPromoViewHolder.class));

        rvBankPromo.setLayoutManager(new LinearLayoutManager(getActivityCompact()));
        rvBankPromo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1 px bottom gap as a divider under every row except the last two; with
                // three promos, only the first row gets one.
                if (parent.getChildPosition(view) < parent.getAdapter().getItemCount() - 2) {
                    outRect.set(0, 0, 0, 1);
                }
            }
        });

        // This pager has no load listener, so its rows come only from updateBankPromo.
        promoListPager = new SwipeListPresenter<>(getContext(), srlBankcardManage, new MultiPagingHandler<>(), 10);
        BankPromoAdapter promoAdapter = new BankPromoAdapter(promoListPager, viewTypeItemSparseArrayPromo);
        rvBankPromo.setAdapter(promoAdapter);

        getPresenter().bindPullLayout(null, srlBankcardManage);
    }

    /**
     * Paints a black circle larger than the view so that only its lower edge shows, forming an arc
     * at the bottom of rl_arc.
     */
    public final void setupArcBackground() {
        Shape shape = new Shape() {
            private final int color;

            {
                color = 0xff000000;
            }

            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setColor(color);
                paint.setAntiAlias(true);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);

                float height = getHeight();
                float width = getWidth();
                // The circle's centre sits at height minus radius, so its lowest point lands
                // exactly on the bottom edge. For example, width 400 and height 100 give a radius
                // of (160000 + 200) / 400 = 400.5 and a centre y of -300.5.
                float radius = (width * width + 2 * height) / (height * 4);
                canvas.drawCircle(width / 2, -(radius - height), radius, paint);
            }
        };

        bgArc.setBackground(new ShapeDrawable(shape));
    }

    /**
     * The badge on the toolbar's right text, the badge view model from MainActivity, and the code
     * of the shown badge; all three are used again by onAddCardClick to clear it.
     */
    public BadgeViewCase aItem;
    public MainAccountBadgeViewModel mainAccountBadgeViewModel;
    public String badgeCode;
    /**
     * Works only when MainActivity is in the activity stack. Otherwise mainAccountBadgeViewModel
     * stays null, and onAddCardClick then skips clearing the badge.
     */
    public final void observeAccountBadge() {
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class);
        if (mainActivity != null) {
            mainAccountBadgeViewModel = mainActivity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
            // The same badge key string is used in onAddCardClick to post null to this LiveData.
            mainAccountBadgeViewModel.getBadgeLiveData("77849702-cd60-4b3d-8924-4a593fdccbfc").observe(getViewLifecycleOwner(), this::showAccountBadge);
        }
    }
    /**
     * Any earlier badge is disposed first, so a null value simply removes the badge, and a new
     * value replaces it rather than stacking.
     */
    private void showAccountBadge(AccountBadge accountBadge) {
        if (aItem != null) {
            aItem.dispose();
        }
        if (accountBadge == null) {
            return;
        }
        EventTracker.trackRedSpotDisplay(accountBadge);
        badgeCode = accountBadge.getCode();
        aItem = new BadgeViewCase(badgeCode, 1, BadgeConstants.DEFAULT_BADGE);
        // The -12 dp and -5 dp offsets are converted to pixels for the current screen density
        // before the badge is attached to the toolbar's right text.
        aItem.bindTarget(getToolbar().getTvRight(),1,new Point(ScreenUtils.dipIntToPx(getContext(),-12), ScreenUtils.dipIntToPx(getContext(),-5)));
        aItem.update();
    }


    /**
     * Fixed styling for the marquee row; showMarquee later decides whether the row and its arrow
     * are visible.
     */
    public final void setupInfoIcons() {
        mIvClose.setImageResource(R.mipmap.arrow_right_d3b169);
        mMarqueecontainer.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cfe));
        mIvInfo.setImageResource(R.mipmap.ic_warn_yellow);
        mIvInfo.setVisibility(View.VISIBLE);

    }
    /**
     * Add goes to the add-card page, the change row goes to onChangeClick, and the two "more"
     * links open the full card list and the promotions page.
     */
    public final void initListener() {
        rlBankcardAdd.setOnClickListener(this::onAddCardClick);
        llChangeAccount.setOnClickListener(this::onChangeClick);
        tvAllCard.setOnClickListener(this::openBankcardMe);
        tvMorePromo.setOnClickListener(this::openBankcardActivity);
    }


    private void openBankcardMe(View view) {
        Router.getInstance().build("/app/page/bankcard/me").navigate(getActivity());
    }

    private void openBankcardActivity(View view) {
        Router.getInstance().build("wsweex://local/bankcard/activity").navigate(getActivity());
    }

    private void onAddCardClick(View view) {
        // The cache key is scoped per user as "<phone>_com.weltanix.cache.bankcard.latestSubmit". It is
        // removed before opening the add flow, and the same key is removed in onChangeClick.
        CacheManager.getInstance().remove(UserDataCache.getUserPhone().concat("_").concat("com.weltanix.cache.bankcard.latestSubmit"));
        // A flag for the add flow is stored in the shared Weex initializer, and the admin's phone
        // number and the source are passed as route parameters.
        WeexAppInitializer.getInstance().put("bankcard_add_card", "add_card");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", UserSessionCache.getInstance().getUser().admin.cellphone);
        params.put("from", "add_card");
        Router.getInstance().build("/app/page/bankcard/add").withParams(params).navigate(getActivity());
        // Clearing happens only when a badge view model exists. Posting null makes
        // showAccountBadge remove the badge, and nulling badgeCode keeps a second tap from
        // clearing the same code again.
        if(mainAccountBadgeViewModel!=null){
            if(!TextUtils.isEmpty(badgeCode)){
                mainAccountBadgeViewModel.getBadgeLiveData("77849702-cd60-4b3d-8924-4a593fdccbfc").postValue(null);
                mainAccountBadgeViewModel.clearBadgeByCode(badgeCode);
                badgeCode=null;
            }
            if (aItem != null) {
                aItem.dispose();
            }
        }

    }


    /**
     * Clears the same per-user cache key as onAddCardClick before choosing where to go.
     */
    private void onChangeClick(View view) {
        CacheManager.getInstance().remove(UserDataCache.getUserPhone().concat("_").concat("com.weltanix.cache.bankcard.latestSubmit"));
        // A pending application with an id is resumed directly. Process status 2 opens the amount
        // validation page, and any other status opens the change progress page, both with the
        // application under data.
        if (latestApply != null && !TextUtils.isEmpty(latestApply.getApply_id()) && getPresenter().isApplyPending(latestApply)) {
            Map map = new HashMap();
            map.put("isAdd", 0);
            map.put("account",latestApply);
            Map params = new HashMap();
            params.put("data",map);
            if(latestApply!=null&&latestApply.getProcess_status()==2){
                Router.getInstance().build("wsweex://local/bankcard/amount/validation").withParams(params).navigate(getActivity());
            }else {
                Router.getInstance().build("wsweex://local/bankcard/change/process").withParams(params).navigate(getActivity());
            }
        } else {

            // With no pending application, the pre-check runs with changeUrl, which is still null
            // if updateChangeType has not allowed a change. Its result reaches handleChangeResult
            // through the allow-change-card observer.
            viewModel.preCheckBankcard(getLoadingView(),changeUrl);
        }
    }

    /**
     * Each LiveData feeds one update method. All are bound to the view lifecycle, so they stop
     * when the view is destroyed.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(BankcardManageViewModel.class);
        viewModel.getAllowChangeTypes().observe(getViewLifecycleOwner(), types -> {
            updateChangeType(types);
        });
        viewModel.getAllowChangeCard().observe(getViewLifecycleOwner(), cardResult -> {
            handleChangeResult(cardResult);
        });
        viewModel.getLatestApply().observe(getViewLifecycleOwner(), latestApply -> {
            updateLatestApply(latestApply);
        });
        viewModel.getTextLinkRecords().observe(getViewLifecycleOwner(), content -> {
            updateMarquee(content);
        });
        viewModel.getPromoRecords().observe(getViewLifecycleOwner(), promos -> {
            updateBankPromo(promos);

        });
        viewModel.getBankcards().observe(getViewLifecycleOwner(), bankcardManageModels -> {
            updateBankCards(bankcardManageModels);
        });
        viewModel.getAcquirerName2().observe(getViewLifecycleOwner(), this::updateAcquirerNotice);
    }

    /**
     * The license type and legal person name are copied into AccountConfig whenever types is
     * non-null, even when changes are not allowed.
     */
    private void updateChangeType(AllowChangeTypesResult types) {
        this.changeTypes = types;
        if(changeTypes!=null){
            AccountConfig.getInstance().setLicenseType(changeTypes.getLicense_type());
            AccountConfig.getInstance().setLegalPersonName(changeTypes.getLegal_person_name());

        }
        if (types != null && types.isAllow_change() &&
                types.getTypes() != null && types.getTypes().length != 0) {
            tvChangeTitle.setVisibility(View.VISIBLE);
            String changeUrl;
            // The first type picks both the title and the target: 11 leads to the ID input page,
            // and anything else leads to the enterprise change page.
            if (types.getTypes()[0] == Integer.valueOf("11")) {
                tvChangeTitle.setText(R.string.change_account_type_xiaowei);
                changeUrl = "wsweex://local/bankcard/ID/input";
            } else {
                tvChangeTitle.setText(R.string.change_account_type);
                changeUrl = "wsweex://local/bankcard/change/enterprise";
            }
            // The local changeUrl shadows the field. The whole types object is serialized to JSON
            // and appended as the data parameter before being stored in the field.
            this.changeUrl = UrlUtil.appendParam(changeUrl, "data", GsonHelper.toJson(types));
        } else {
            // When changes are not allowed, the status label is hidden along with the title,
            // whatever updateLatestApply set earlier.
            tvChangeTitle.setVisibility(View.GONE);
            tvChangeStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Code 10008 asks for confirmation before opening the change page, 11000 opens it directly,
     * 11017 asks the user to verify, and any other code shows the message in an error dialog.
     */
    private void handleChangeResult(AllowChangeCardResult cardResult) {
        switch (cardResult.getCode()) {
            case "10008":
                showConfirmDialog(getActivityCompact(), cardResult);
                break;
            case "11000":
                openChangeWeb(cardResult);
                break;
            case "11017":
                showVerifyDialog(getActivityCompact(), cardResult);
                break;
            default:
                showErrorDialog(getActivityCompact(), cardResult);
        }
    }

    /**
     * The application is stored before the id check, so onChangeClick always sees the latest
     * value, even one without an id.
     */
    private void updateLatestApply(LatestApplyResult latestApply) {
        this.latestApply = latestApply;
        if (latestApply.getApply_id() == null) {
            tvChangeStatus.setVisibility(View.GONE);
            return;
        }
        int changeType = latestApply.getChange_type();
        // Visibility depends only on isApplyPending. The text and colours below are set
        // separately, and statuses outside the handled values keep whatever text was set before.
        tvChangeStatus.setVisibility(getPresenter().isApplyPending(latestApply)? View.VISIBLE: View.GONE);
        // Change type 1 with process status 2 shows the fill-amount label. Otherwise statuses 0 to
        // 3 show in-progress, and 21 or 22 show the failure label with its own colours.
        if(changeType == 1 && latestApply.getProcess_status() == 2){
            tvChangeStatus.setText(R.string.change_account_type_to_fill_amount);
            tvChangeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
            tvChangeStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_radius_2_cda));
        }else {
            if(latestApply.getStatus() == 0 || latestApply.getStatus() == 1
                    || latestApply.getStatus() == 2 || latestApply.getStatus() == 3){
                tvChangeStatus.setText(R.string.change_account_type_inprogress);
                tvChangeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
                tvChangeStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_radius_2_cda));
            }else if(latestApply.getStatus() == 21 || latestApply.getStatus() == 22){
                tvChangeStatus.setText(R.string.change_account_type_fail);
                tvChangeStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.ca4));
                tvChangeStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_radius_2_ca4));
            }

        }


    }

    private void updateMarquee(List<Content.Record> marquee) {
        showMarquee(marquee);
    }

    /**
     * A null list leaves the promo section as it was. A list of five shows its first three plus
     * the "more" link, three or fewer show all of them, and an empty list hides the section.
     */
    private void updateBankPromo(List<Content.Record> promos) {
        if (promos != null) {
            if (promos.size() > 0) {
                llBankPromo.setVisibility(View.VISIBLE);
                if (promos.size() > 3) {
                    promoListPager.onListResponse(promos.subList(0, 3));
                    tvMorePromo.setVisibility(View.VISIBLE);
                } else {
                    promoListPager.onListResponse(promos);
                    tvMorePromo.setVisibility(View.GONE);
                }
            } else {
                llBankPromo.setVisibility(View.GONE);
            }
        }
    }

    private void updateBankCards(List<BankcardManageModel.RecordsBean> bankcardManageModels) {
        // More than three cards shows the first three plus the "all cards" link. An empty list
        // hides the change-account entry and clears the pager. Each delivery is the whole card list
        // (the first load and every resume's), so it replaces what the pager shows.
        cardListPager.resetPage();
        llChangeAccount.setVisibility(View.VISIBLE);
        if (bankcardManageModels.size() > 3) {
            cardListPager.onListResponse(bankcardManageModels.subList(0, 3));
            tvAllCard.setVisibility(View.VISIBLE);
        } else if (bankcardManageModels.size() > 0) {
            tvAllCard.setVisibility(View.GONE);
            cardListPager.onListResponse(bankcardManageModels);
        } else {
            llChangeAccount.setVisibility(View.GONE);
            cardListPager.onEmpty();
        }
    }

    /**
     * A non-empty acquirer name is inserted into the formatted notice; otherwise the fixed
     * sentence without a name is shown.
     */
    private void updateAcquirerNotice(String acquirer) {
        if (!TextUtils.isEmpty(acquirer)) {
            TextTranslator.getInstance().setFormattedText(tvMerchantAcquirer,"本页面内所有功能及服务由收单机构（%s）提供", acquirer);
        } else {
            TextTranslator.getInstance().setText(tvMerchantAcquirer,"本页面内所有功能及服务由收单机构提供");
        }
    }

    /**
     * Shows the first record whose online window contains the current time and hides the row when
     * none does. The start is inclusive and the end exclusive, so a record with online 1000 and
     * offline 2000 is skipped at time 2000.
     */
    public final void showMarquee(List<Content.Record> marquee) {
        Content.Record record = null;
        if (marquee!= null) {
            for (Content.Record record1 : marquee) {
                long nowTime = System.currentTimeMillis();
                if (record1.getOnline_date() <= nowTime && nowTime < record1.getOffline_date()) {
                    record = record1;
                    break;
                }
            }
        }

        if (record != null) {
            Map<String, String> extra = record.getExtra();

            String title = null;
            // The title comes only from the extra map. Without a title key it stays null, and the
            // record's own title is used only when the key exists with an empty value.
            if(extra.containsKey("title")){
                title = extra.get("title");
                if(TextUtils.isEmpty(title)){
                    title = record.getTitle();
                }
            }
            mMvContent.setText(title);

            String jump_url = record.getJump_url();
            // Logged as an exposure (true) each time a record is shown; onMarqueeClick logs the
            // same event with false for a click.
            EventTracker.trackPublicOpFieldEvent("cardwallet_top_textlink",
                    title, jump_url,record.getPcid(), true);
            if (record.is_linked() && !TextUtils.isEmpty(jump_url)) {


                mIvClose.setVisibility(View.VISIBLE);
                // Copies into effectively final locals so the lambda can capture them.
                String finalTitle = title;
                Content.Record finalRecord = record;
                mMarqueecontainer.setOnClickListener(v -> onMarqueeClick(finalTitle, jump_url,finalRecord,v));
            } else {
                // Removing the listener keeps an earlier linked record's click target from
                // surviving when the new record has no link.
                mMarqueecontainer.setOnClickListener(null);
                mIvClose.setVisibility(View.GONE);
            }
            mMarqueecontainer.setVisibility(View.VISIBLE);
        } else {
            mMarqueecontainer.setVisibility(View.GONE);
        }
    }

    private void onMarqueeClick(String title, String url, Content.Record record,View view) {
        EventTracker.trackPublicOpFieldEvent("cardwallet_top_textlink",title,url,record.getPcid(), false);
        Router.getInstance().build(url).navigate(getContext());
    }




    /**
     * Confirming opens the change page and then dismisses the dialog.
     */
    public final void showConfirmDialog(Context context, AllowChangeCardResult cardResult) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage(cardResult.getMessage())
                .setConfirmButton("确认", v -> onConfirmClick(cardResult, dialog,v))
                .showDialog();
    }

    private void onConfirmClick(AllowChangeCardResult cardResult, TwoButtonDialog dialog,View view) {
        openChangeWeb(cardResult);
        dialog.dismiss();
    }

    /**
     * A single button that only dismisses the dialog.
     */
    public final void showErrorDialog(Context context, AllowChangeCardResult cardResult) {
        SingleButtonDialog dialog = new SingleButtonDialog(context);
        dialog.setMessage((CharSequence) cardResult.getMessage())
                .setConfirmButton("我知道了", v -> onKnowClick(dialog ,v));
        dialog.showDialog();
    }

    public static void onKnowClick(SingleButtonDialog dialog, View view) {
        dialog.dismiss();
    }

    public final void showVerifyDialog(Context context, AllowChangeCardResult cardResult) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setMessage(cardResult.getMessage())
                .setConfirmButton("立即验证", v -> onVerifyClick(cardResult, dialog, v))
                .showDialog();
    }

    /**
     * The H5 url is passed through resolveUrl with the tmRedirectUrl key, and the route is started
     * without a context before the dialog closes.
     */
    public static void onVerifyClick(AllowChangeCardResult cardResult, TwoButtonDialog dialog, View view) {
        Router.getInstance().build(StringUtils.resolveUrl(cardResult.getH5_url(),"tmRedirectUrl")).start();
        dialog.dismiss();
    }

    /**
     * The route parameters hold the H5 url plus every field of changeTypes, when present, all
     * wrapped under a single data key.
     */
    public final void openChangeWeb(AllowChangeCardResult cardResult) {
        Map data = new HashMap();
        data.put("url", cardResult.getH5_url());
        if (changeTypes != null) {
            data.putAll(ParamConverter.toMap(changeTypes));
        }

        Map<String, Object> wrapper = new HashMap<>(1);
        wrapper.put("data", data);
        // Starts at -1 so that, if parsing ever failed, no first type would match the weitips
        // route.
        int xiaoWeiType = -1;
        try {
            xiaoWeiType = Integer.valueOf("11");
        } catch (NumberFormatException e) {
            Logger.d("ChangeType parse exception");
        }
        // The first allowed type equal to 11 goes to the weitips page, and anything else,
        // including null changeTypes, goes to the enterprise change page.
        String changeUrl = changeTypes != null &&
                changeTypes.getTypes()[0] == xiaoWeiType ? "wsweex://local/bankcard/weitips"
                : "wsweex://local/bankcard/change/enterprise";
        Router.getInstance().build(changeUrl).withParams(wrapper).navigate(getActivity());
    }

}

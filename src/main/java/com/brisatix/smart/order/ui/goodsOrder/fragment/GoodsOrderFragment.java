/*
 * Runs the goods ordering screen: it loads categories, a "推荐" group and goods pages, then shows
 * them in a two-column linkage list where taps add goods to a shared cart. Loading is a chain of
 * LiveData observers, each of which starts the next request: categories, then the "推荐" group, then
 * local goods, then paged goods. Every group list in emptyGoodsData starts with a header entry
 * followed by goods items, and mCategoryDTOS and the store's category list are kept in the same
 * order as these groups. Each cart change goes through refreshGoodsSearchData, which recounts
 * badges and stock, queries redeem discounts and redraws the totals. EventBus events and a cart
 * listener feed outside changes into that same refresh path.
 */
package com.brisatix.smart.order.ui.goodsOrder.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.lxj.xpopup.core.BasePopupView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.brisatix.smart.order.R;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.config.SmartConfig;
import com.brisatix.smart.order.databinding.GoodsOrderFragmentBinding;
import com.brisatix.smart.order.events.EventClearShopCart;
import com.brisatix.smart.order.events.EventGoodsOrderClose;
import com.brisatix.smart.order.events.EventPackageGoodsUpdate;
import com.brisatix.smart.order.events.EventRecommendUpdate;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.goods.AttributeDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.goods.OptionDTO;
import com.brisatix.smart.order.model.dto.goods.SpecDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDetailDTO;
import com.brisatix.smart.order.track.TrackManager;
import com.brisatix.smart.order.ui.base.SmartBaseFragment;
import com.brisatix.smart.order.ui.goodsOrder.elements.ElementPrimaryAdapterConfig;
import com.brisatix.smart.order.ui.goodsOrder.elements.ElementSecondaryAdapterConfig;
import com.brisatix.smart.order.ui.packageInfo.PackageDetailActivity;
import com.brisatix.smart.order.ui.popup.GoodsAttrSelectPopupView;
import com.brisatix.smart.order.ui.popup.GoodsCommitDetailPopupView;
import com.brisatix.smart.order.ui.popup.SearchListPopupView;
import com.brisatix.smart.order.ui.settle.OrderResultActivity;
import com.brisatix.smart.order.ui.viewmodels.GoodsOrderViewModel;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.RedeemUtil;
import com.brisatix.smart.order.util.RouterUtil;
import com.brisatix.smart.order.util.RxJavaUtil;
import com.brisatix.smart.order.util.Utils;

import orderapi.ApiObserver;

import app.cart.CartListener;
import app.cart.CartProvider;
import app.cart.NullCartListener;

import collections.CollectionUtils2;

import util.SmartOrderState;
import keyboard.KeyboardUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import service.RedeemService;
import api.GoodsRecordHelper;
import service.OrderSettingsService;

import store.ShopGoodRedeemStore;

import app.resource.ToastUtil;

/**
 * Hosts the order screen and receives tap callbacks from the linkage list's primary and secondary
 * adapter configs, which setLinkageData creates with this fragment as the listener.
 */
public class GoodsOrderFragment extends SmartBaseFragment<GoodsOrderFragmentBinding> implements ElementPrimaryAdapterConfig.OnPrimaryItemClickListener, ElementSecondaryAdapterConfig.OnSecondaryItemClickListener {
    public static String TAG = GoodsOrderFragment.class.getSimpleName();
    /**
     * Flat copy of the last list passed to the linkage view, with headers and goods mixed in
     * display order; refreshGoodsList walks it by index alongside the adapter items.
     */
    private List<CategoryDTO> userGoodsDataTemp = new ArrayList<>();
    private GoodsOrderViewModel goodsOrderVM;
    private PageDTO<GoodsDTO> searchGoodsDTOPageDTO = new PageDTO<>();
    public View titleView;
    public View titleLeftView;
    private int primarySelectPosition;

    private List<GoodsDTO> mRecommendData = new ArrayList<>();
    /**
     * Goods gathered from every page the local goods source returned; it is only used to fill the
     * category groups when allGoodsLiveData arrives.
     */
    private List<GoodsDTO> mLocalALlData = new ArrayList<>();
    /**
     * Goods gathered from the paged source; while more pages remain, records are added here and
     * the groups are only rebuilt once the last page has arrived.
     */
    private List<GoodsDTO> mNewPageData = new ArrayList<>();
    /**
     * Category header entries in group order; index 0 holds the "推荐" header whenever that group
     * exists, and refreshGoodsList relies on this order matching the store's category list.
     */
    private List<CategoryDTO> mCategoryDTOS = new ArrayList<>();
    /**
     * One list per category group; element 0 of each list is its header entry and the rest are
     * goods items, so code that reads get(0).header expects every group to be non-empty.
     */
    private List<List<CategoryDTO>> emptyGoodsData = new ArrayList<>();
    private AnimationDrawable animationDrawable;
    private SearchListPopupView searchPopupView;
    private GoodsAttrSelectPopupView goodsAttrSelectPopupView;
    private GoodsCommitDetailPopupView commitDetailPopupView;
    private NumberFormat nf = new DecimalFormat("#.####");
    /**
     * Set by closeOrderRefreshGoods so that later recommend and page results take the reload path:
     * pages are requested again from page 1 instead of reading local goods first.
     */
    private boolean isCloseRefresh;

    /**
     * Registers for EventBus once, guarded by isRegistered so a second register call cannot throw;
     * onDestroy unregisters with the same guard.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.info(TAG + "onCreate======================");
    }

    /**
     * Order matters here: observeData creates the ViewModel and its observers before initData
     * fires the first request, so the first category result already has an observer.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GoodsOrderFragmentBinding.inflate(inflater);
        initView(binding.getRoot());
        observeData();
        if (defaultRender()) {
            initData();
        }
        return binding.getRoot();
    }


    /**
     * Besides EventBus, detaches the cart listener added in observeData and then destroys the cart
     * provider, so cart callbacks stop reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        CartProvider.getInstance().removeListener(observer);
        CartProvider.getInstance().destroy();
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.title_layout);
        titleLeftView = view.findViewById(R.id.ll_left);
        titleLeftView.setVisibility(View.GONE);
    }


    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void onHideNetError() {

    }

    /**
     * Hook that decides whether onCreateView starts loading at once; it returns true here, so data
     * is always loaded on view creation.
     */
    public boolean defaultRender() {
        return true;
    }

    /**
     * Sets the title, starts the loading animation and requests categories; the rest of the load
     * chain then runs through the observers in observeData.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    @Override
    public void initData() {
        if (SmartInitializer.getSmartInfo() != null) {
            binding.titleLayout.tvRxTitle.setText(SmartInitializer.getSmartInfo().getStore_name());
        }
        binding.loadingLayout.loadingImg.setImageResource(R.drawable.smart_loading);
        // 获取Drawable对象
        Drawable drawable = binding.loadingLayout.loadingImg.getDrawable();
        // The cast needs the smart_loading resource to be a frame animation; setLinkageData stops
        // the animation once the list is first filled.
        animationDrawable = (AnimationDrawable) drawable;
        // 启动帧动画
        animationDrawable.start();
        initListener();
        checkStoreId();
        goodsOrderVM.getCategories();
        // Discounts, channels, configs and remarks are requested one second later, after the
        // category request has gone out; the returned Disposable is not kept, hence the lint
        // suppressions.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long along) throws Exception {
                goodsOrderVM.getDiscounts();
                goodsOrderVM.getChannelList();
                goodsOrderVM.getConfigList();
                goodsOrderVM.getRemarkList();
            }
        });
        // Prepares the shared goods and redeem store that holds the cart and the category counts
        // used across this screen.
        ShopGoodRedeemStore.getInstance().init();
    }

    /**
     * Passes the current smart info to the order settings service as the first-login
     * configuration.
     */
    private void checkStoreId() {
        OrderSettingsService.setFirstLoginConfig(SmartInitializer.getSmartInfo());
    }

    private void clearData() {
        userGoodsDataTemp.clear();
        searchGoodsDTOPageDTO = null;
        mRecommendData.clear();
        mLocalALlData.clear();
        mNewPageData.clear();
        mCategoryDTOS.clear();
        emptyGoodsData.clear();
    }

    @Override
    public void initListener() {
        //弹出搜索框
        binding.searchLayout.setOnClickListener(v -> {
            // Opens the search popup under binding.line, seeded with the search history the
            // ViewModel holds.
            showSearchPop(binding.line, goodsOrderVM.getSearchHistory());
        });
        //输入搜索关键字
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change of the search text starts a new search, whose result comes
                // back through searchLiveData; an empty text only hides the clear button.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.clearBt.setVisibility(View.VISIBLE);
                    goodsOrderVM.doSearch(s.toString());
                } else {
                    binding.clearBt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索框搜索按钮
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action only shows a hint toast and consumes the event, because
            // searching already runs while the user types.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Toast.makeText(mContext, R.string.order_good_searching, Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        });


        //清空按钮
        binding.clearBt.setOnClickListener(v -> {
            // Clearing the text also swaps the real field back to its placeholder shadow view;
            // refreshGoodsSearchData calls this handler on purpose to reset the search box after
            // each cart change.
            binding.searchEt.setText("");
            binding.searchEt.setFocusable(false);
            binding.searchEtShadow.setVisibility(View.VISIBLE);
            binding.searchEt.setVisibility(View.GONE);
        });

        //取消按钮
        binding.cancelButton.setOnClickListener(v -> {
            // Cancel only acts while the search popup is showing; it closes the popup and resets
            // the search box the same way the clear button does.
            if (searchPopupView.isShow()) {
                searchPopupView.dismiss();
                binding.searchEt.setText("");
                binding.searchEt.setFocusable(false);
                binding.searchEtShadow.setVisibility(View.VISIBLE);
                binding.searchEt.setVisibility(View.GONE);
            }
        });


        //购物车
        binding.shoppingCartInfoLayout.setOnClickListener(v -> {
            // Taps within 500 ms of the last one are dropped, and an empty cart opens nothing.
            if (Utils.isFastDoubleClick(500)) {
                return;
            }
            List<GoodsSettleBO> datas = ShopGoodRedeemStore.getInstance().getGoodsList();
            if (datas == null || datas.isEmpty()) {
                return;
            }
            showShoppingCartPop();
        });

        binding.commitBt.setOnClickListener(v -> {
            // Settlement opens only with a non-empty cart; otherwise a toast tells the user the
            // cart is empty.
            if (ShopGoodRedeemStore.getInstance().isCartEmpty()) {
                ToastUtil.show(SmartInitializer.getApplication(), R.string.order_car_no_empty);
                return;
            }
            OrderResultActivity.launchSettlePage(mContext);
        });

    }


    @Override
    public void observeData() {
        // The ViewModel is scoped to this fragment, and every observer below uses the view
        // lifecycle, so each one stops when the view is destroyed.
        goodsOrderVM = new ViewModelProvider(this).get(GoodsOrderViewModel.class);
        //商品分类
        goodsOrderVM.categoryLiveData.observe(getViewLifecycleOwner(), categoryDTOS -> {
            Logger.debug(TAG + "11111111======================");
            // Each category becomes a header entry (header text = its name, isHeader = true) and
            // starts its own group list; goods items are added to these lists later.
            for (CategoryDTO categoryDTO : categoryDTOS) {
                List<CategoryDTO> temp = new ArrayList<CategoryDTO>();
                categoryDTO.header = (categoryDTO.getName());
                categoryDTO.isHeader = true;
                mCategoryDTOS.add(categoryDTO);
                temp.add(categoryDTO);
                emptyGoodsData.add(temp);
            }

            // With no categories the list is hidden and the empty page shown, and the load chain
            // stops here because recommendations are never requested.
            if (emptyGoodsData.size() == 0) {
                binding.linkage.setVisibility(View.GONE);
                binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                // Only this path starts the recommend request, so by the time recommendLiveData
                // fires from it, mCategoryDTOS and emptyGoodsData hold at least one entry.
                goodsOrderVM.getRecommendGoodsList();
                binding.emptyLayout.emptyLayout.setVisibility(View.GONE);
            }

        });

        //加载出错
        goodsOrderVM.throwableLiveData.observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable error) {
                // Any load error takes the same path as having no categories: the linkage list is
                // hidden and the empty page with its add-goods button is shown.
                binding.linkage.setVisibility(View.GONE);
                binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
            }
        });

        //推荐商品
        goodsOrderVM.recommendLiveData.observe(getViewLifecycleOwner(), goodsDTOS -> {
            Logger.debug(TAG + "44444444======================");
            // A non-empty result rebuilds the "推荐" group at index 0; an older "推荐" header is
            // removed first, so repeated results replace the group rather than stacking copies.
            if (goodsDTOS != null && goodsDTOS.size() > 0) {
                Logger.debug(TAG + "44444444======================" + goodsDTOS.size());
                mRecommendData.clear();
                mRecommendData.addAll(goodsDTOS);
                CategoryDTO categoryDTOH = new CategoryDTO(true, "推荐");
                List<CategoryDTO> temp = new ArrayList<CategoryDTO>();
                // Only the first entry is checked because the "推荐" header is always inserted at
                // index 0.
                if (mCategoryDTOS.get(0).header.equals("推荐")) {
                    mCategoryDTOS.remove(0);
                }
                mCategoryDTOS.add(0, categoryDTOH);
                temp.add(categoryDTOH);
                if (emptyGoodsData.size() > 0 && emptyGoodsData.get(0).get(0).header.equals("推荐")) {
                    emptyGoodsData.remove(0);
                }
                emptyGoodsData.add(0, temp);
                // Each recommended goods becomes an item entry under the "推荐" group, labelled with
                // the goods name and the "推荐" group name.
                for (GoodsDTO goods : goodsDTOS) {
                    GoodsBO goodsData = new GoodsBO(goods);
                    CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, goods.getItem().getName(), "推荐");
                    CategoryDTO item = new CategoryDTO(info);
                    emptyGoodsData.get(0).add(item);
                }
            } else {
                // With no recommendations, a "推荐" group left from an earlier result is dropped, so
                // the remaining groups shift down by one.
                if (emptyGoodsData.size() > 0 && emptyGoodsData.get(0).get(0).header.equals("推荐")) {
                    emptyGoodsData.remove(0);
                }
            }
            // On the reload path, paging restarts at page 1 and local goods are skipped; on the
            // first load, the categories are copied into the store's category list before local
            // goods are requested.
            if (isCloseRefresh) {
                pageNum = 1;
                goodsOrderVM.getGoodsListByPage(pageNum, pageSize);
            } else {
                // Done once on the first load; refreshGoodsList later writes category counts into
                // this list by the same index as mCategoryDTOS.
                ShopGoodRedeemStore.getInstance().getCategoryList().addAll(mCategoryDTOS);
                goodsOrderVM.getAllLocalGoodsList();
            }
        });

        //本地所有商品
        goodsOrderVM.allGoodsLiveData.observe(getViewLifecycleOwner(), goodsDTOS -> {
            Logger.debug(TAG + "555555555111======================");
            if (goodsDTOS != null && goodsDTOS.size() > 0) {
                Logger.debug(TAG + "555555555======================" + goodsDTOS.size());
                // Goods from every returned page are merged into one list before they are sorted
                // into groups.
                for (PageDTO<GoodsDTO> pageDto : goodsDTOS) {
                    List<GoodsDTO> records = pageDto.getRecords();
                    mLocalALlData.addAll(records);
                }
                Logger.debug(TAG + "66666666======================");
                // The "推荐" group is skipped, and every other group is emptied back to its header
                // and refilled with the local goods whose category id matches the group header's
                // id.
                for (List<CategoryDTO> temp : emptyGoodsData) {
                    if (temp.get(0).header.equals("推荐")) {
                        continue;
                    }
                    // Strips earlier goods items so a second fill cannot duplicate entries; the
                    // header stays at index 0 so get(0).getId() below still reads the category.
                    removeIfIsHeader(temp);
                    for (GoodsDTO record : mLocalALlData) {
                        if (record.getItem().getCategoryId().equals(temp.get(0).getId())) {
                            GoodsBO goodsData = new GoodsBO(record);
                            CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, record.getItem().getName(), temp.get(0).getName());
                            CategoryDTO item = new CategoryDTO(info);
                            temp.add(item);
                        }
                    }
                }
                Logger.debug(TAG + "setLinkageData= allGoodsLiveData=====================");
                // Shows the local goods at once, before the paged source has answered.
                setLinkageData(emptyGoodsData);
            }

            Logger.debug(TAG + "888888888======================");
            // The paged load starts whether or not local goods were found; pageNum holds its
            // current value, which is 1 unless paging has already advanced.
            goodsOrderVM.getGoodsListByPage(pageNum, pageSize);
        });

        //商品列表
        goodsOrderVM.goodsListByPageLiveData.observe(getViewLifecycleOwner(), goodsDTOPageDTO -> {
            Logger.debug(TAG + "99999999999======================");
            // Three cases: first load with local goods (fill only once the last page has arrived),
            // first load without local goods (add each page's goods as it arrives), and the reload
            // path after an order closes (fill only once the last page has arrived).
            if (!isCloseRefresh) {
                // Local goods are already on screen, so paged records are only collected here
                // until the last page, and then replace the local items in each group.
                if (mLocalALlData.size() > 0) {
                    mNewPageData.addAll(goodsDTOPageDTO.getRecords());
                    // The product is computed as long so a large page number cannot overflow int;
                    // with pageSize 200 and total 450, pages 1 and 2 give 200 and 400 (more to
                    // load), and page 3 gives 600, which ends the collection.
                    if (((long) pageNum * pageSize) >= goodsDTOPageDTO.getTotal()) {
                        for (List<CategoryDTO> temp : emptyGoodsData) {
                            if (temp.get(0).header.equals("推荐")) {
                                continue;
                            }
                            // Resets each group to its header so the final fill from mNewPageData
                            // replaces the earlier local items instead of adding to them.
                            removeIfIsHeader(temp);
                            for (GoodsDTO purchase : mNewPageData) {
                                if (purchase.getItem().getCategoryId().equals(temp.get(0).getId())) {
                                    GoodsBO goodsData = new GoodsBO(purchase);
                                    CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, purchase.getItem().getName(), temp.get(0).getName());
                                    CategoryDTO item = new CategoryDTO(info);
                                    temp.add(item);
                                }
                            }
                        }
                        Logger.debug(TAG + "setLinkageData= goodsListByPageLiveData=====================");
                        setLinkageData(emptyGoodsData);
                    }
                } else {
                    // Without local goods, only the current page's records are kept, and they are
                    // added to the groups without stripping, so each page extends what earlier
                    // pages added and the list redraws once per page.
                    mNewPageData.clear();
                    mNewPageData.addAll(goodsDTOPageDTO.getRecords());
                    for (List<CategoryDTO> temp : emptyGoodsData) {
                        if (temp.get(0).header.equals("推荐")) {
                            continue;
                        }
                        for (GoodsDTO purchase : mNewPageData) {
                            if (purchase.getItem().getCategoryId().equals(temp.get(0).getId())) {
                                GoodsBO goodsData = new GoodsBO(purchase);
                                CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, purchase.getItem().getName(), temp.get(0).getName());
                                CategoryDTO item = new CategoryDTO(info);
                                temp.add(item);
                            }
                        }
                    }
                    Logger.debug(TAG + "setLinkageData= goodsListByPageLiveData=2222====================");
                    setLinkageData(emptyGoodsData);
                }
            } else {
                // On the reload path, pages build up in mNewPageData, which closeOrderRefreshGoods
                // cleared, and the groups are rebuilt once the last page has arrived.
                mNewPageData.addAll(goodsDTOPageDTO.getRecords());
                if (((long) pageNum * pageSize) >= goodsDTOPageDTO.getTotal()) {
                    for (List<CategoryDTO> temp : emptyGoodsData) {
                        if (temp.get(0).header.equals("推荐")) {
                            continue;
                        }
                        removeIfIsHeader(temp);
                        for (GoodsDTO purchase : mNewPageData) {
                            if (purchase.getItem().getCategoryId().equals(temp.get(0).getId())) {
                                GoodsBO goodsData = new GoodsBO(purchase);
                                CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, purchase.getItem().getName(), temp.get(0).getName());
                                CategoryDTO item = new CategoryDTO(info);
                                temp.add(item);
                            }
                        }
                    }
                    Logger.debug(TAG + "setLinkageData= goodsListByPageLiveData=2222====================");
                    setLinkageData(emptyGoodsData);
                }
            }
            // Keeps asking for the next page until pageNum * pageSize reaches the reported total;
            // each response comes back into this same observer.
            if (((long) pageNum * pageSize) < goodsDTOPageDTO.getTotal()) {
                pageNum++;
                goodsOrderVM.getGoodsListByPage(pageNum, pageSize);
            }
        });

        //搜索
        goodsOrderVM.searchLiveData.observe(getViewLifecycleOwner(), goodsDTOPageDTO -> {
            // The latest search page is kept so a tap on a result row can look up the goods by its
            // position.
            searchGoodsDTOPageDTO = goodsDTOPageDTO;
            if (searchPopupView != null && searchPopupView.isShow()) {
                // Marks that the popup now shows search results rather than history; the popup's
                // dismiss callback sets this back to true.
                showHistory = false;
                searchPopupView.changeRV(goodsDTOPageDTO, null, false);
            }
        });
        //空页面添加商品按钮
        binding.emptyLayout.emptyLayoutAddBt.setOnClickListener(v -> {
            try {
                // Builds the H5 goods page address with the current store id; any failure, such as
                // missing smart info, is caught so the tap does nothing.
                String url = SmartConfig.SMART_H5_BASE_URL + "/items?token=:token&store_id=" + SmartInitializer.getSmartInfo().getStore_id();
                RouterUtil.goToH5(getActivity(), url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Cart changes made elsewhere come back through this listener; onDestroy removes it.
        CartProvider.getInstance().addListener(observer);
    }

    /**
     * Keeps only the header entries of a group list and drops every goods item, so a group holding
     * a header plus three goods ends up holding just the header; null or empty lists are left
     * alone.
     */
    private void removeIfIsHeader(List<CategoryDTO> categoryDTOList) {
        if (categoryDTOList == null || categoryDTOList.isEmpty()) return;
        Iterator<CategoryDTO> iterator = categoryDTOList.iterator();
        while (iterator.hasNext()) {
            CategoryDTO item = iterator.next();
            if (!item.isHeader) {
                iterator.remove();
            }
        }
    }

    /**
     * Sends the current cart to the redeem service and passes the answer to handleDiscountShow on
     * the main thread; the subscription is disposed when the given lifecycle reaches ON_DESTROY.
     */
    @SuppressLint("CheckResult")
    private void queryActivity(LifecycleOwner lifecycleOwner) {
        RedeemService.queryRedeem(RedeemUtil.goodsSettle2RedeemRequest(ShopGoodRedeemStore.getInstance().getGoodsList()))
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<RedeemResponseDTO>() {
                    @Override
                    public void onNext(RedeemResponseDTO redeemResponse) {
                        handleDiscountShow(redeemResponse);
                        Logger.debug("DataManager updateRedeemData subscribe");
                    }
                });
    }


    /**
     * 是否显示优惠说明
     */
    private void handleDiscountShow(RedeemResponseDTO redeemResponseDTO) {

        // The discount explanation is shown only when the local store has discounts turned on and
        // at least one redeem detail has subtype 18 or 21.
        boolean isHaveSummary = ShopGoodRedeemStore.getInstance().getLocalStore().isDiscounts();
        boolean isHaveDiscountRedeemDetailItem = false;
        if (redeemResponseDTO != null && redeemResponseDTO.getRedeemDetails() != null) {
            for (RedeemResponseDetailDTO redeemResponseDetail : redeemResponseDTO.getRedeemDetails()) {
                // The loop stops at the first matching detail, because one match is enough to show
                // the note.
                if (18L == redeemResponseDetail.getSubType() || 21L == redeemResponseDetail.getSubType()) {
                    isHaveDiscountRedeemDetailItem = true;
                    break;
                }
            }
        }
        boolean discountShow = isHaveSummary && isHaveDiscountRedeemDetailItem;
        binding.tvDiscountExplain.setVisibility(discountShow ? View.VISIBLE : View.GONE);
        // The hint toast shows at most once while the store's tip-shown flag stays true; clearing
        // that flag is left to the store.
        if (discountShow && !ShopGoodRedeemStore.getInstance().isRedeemTipShown()) {
            Toast.makeText(SmartInitializer.getApplication(), R.string.order_car_redeem_tip, Toast.LENGTH_SHORT).show();
            ShopGoodRedeemStore.getInstance().setRedeemTipShown(true);
        }
    }


    /**
     * Runs on the main thread after an order closes: it empties the cart and order state, then
     * reloads goods and settings through the reload path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsOrderClose(EventGoodsOrderClose eventGoodsOrderClose) {
        if (commitDetailPopupView != null && commitDetailPopupView.isShow()) {
            commitDetailPopupView.dismiss();
        }
        ShopGoodRedeemStore.getInstance().clearGoods();
        refreshGoodsSearchData();
        clearOrderResultInfo();
        closeOrderRefreshGoods();
    }

    /**
     * Resets the stored order id, result and finished flag, and marks the activity's order state
     * as not in progress.
     */
    private void clearOrderResultInfo() {
        ShopGoodRedeemStore.getInstance().setOrderId("");
        ShopGoodRedeemStore.getInstance().setOrderFinished(false);
        ShopGoodRedeemStore.getInstance().setOrderResult("");

        // getActivity() can be null if the fragment is detached when the event arrives.
        SmartOrderState.setState(getActivity(), false);
    }

    /**
     * Redraws the current groups at once, then sets the reload flag and clears collected pages
     * before asking for recommendations again, so the observers restart paging from page 1.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void closeOrderRefreshGoods() {
        setLinkageData(emptyGoodsData);
        // Stays true for the rest of this fragment's life; nothing shown sets it back to false.
        isCloseRefresh = true;
        mNewPageData.clear();
        goodsOrderVM.getRecommendGoodsListLine();
        Observable.timer(1, TimeUnit.SECONDS).subscribe(along -> {
            goodsOrderVM.getDiscounts();
            goodsOrderVM.getChannelList();
            goodsOrderVM.getConfigList();
            goodsOrderVM.getRemarkList();
        });
    }

    @Override
    public void onGoodAdd(View shoppingChartImg, BaseGroupedItem<CategoryDTO.ItemInfo> item) {

    }

    @Override
    public void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View shoppingChartImg, String s) {

    }

    /**
     * Chooses how a tapped goods enters the cart: packages open their detail page, goods needing a
     * choice open the attribute popup, and the rest are added at once with their minimum sale
     * count.
     */
    @Override
    public void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup shoppingChartImg, BaseGroupedItem<CategoryDTO.ItemInfo> item) {
        // Set before the double-click check so the tracking source shows the latest tap even when
        // the tap itself is dropped.
        isFromClick = "FirstPagePurchase";
        if (Utils.isFastDoubleClick(500)) {
            return;
        }
        GoodsBO goodsData = item.info.getGoodsData();
        // Weighed goods, or goods with specs, attributes or material groups, need a choice, except
        // when there is exactly one spec, which is then added directly without opening the popup.
        if (item.info.getGoodsData().isPackage()) {
            PackageDetailActivity.launchPackagePage(getContext(), item.info.getGoodsData().getGoods());
        } else if (item.info.getGoodsData().isWeight() || !CollectionUtils2.isEmpty(item.info.getGoodsData().getGoods().getSpecs()) || !CollectionUtils2.isEmpty(item.info.getGoodsData().getGoods().getAttributes()) || !CollectionUtils2.isEmpty(item.info.getGoodsData().getGoods().getMaterialGroups())) {
            // With exactly one spec there is nothing to pick, so the goods is added directly and
            // the tapped row's count label is updated from the extra that createGoodsSettleBO just
            // set.
            if (item.info.getGoodsData().getGoods().getSpecs() != null && item.info.getGoodsData().getGoods().getSpecs().size() == 1) {
                binding.shoppingCartLayout.setVisibility(View.VISIBLE);
                GoodsSettleBO goodsSettleBO = createGoodsSettleBO(goodsData);
                GoodsHandleUtil.addShoppingCart(goodsSettleBO);
                // The count shown comes from the extra set on goodsData in createGoodsSettleBO,
                // not from the cart total, so it shows the quantity of this one add.
                TextView selectNumber = (TextView) holder.getView(R.id.select_number);
                selectNumber.setText("" + goodsData.getExtra().getCount());
                refreshGoodsSearchData();
            } else {
                showGoodsAttrPop(item.info.getGoodsData());
            }

        } else {
            // Plain goods go straight into the cart and the cart bar is made visible.
            binding.shoppingCartLayout.setVisibility(View.VISIBLE);
            GoodsSettleBO goodsSettleBO = createGoodsSettleBO(goodsData);
            GoodsHandleUtil.addShoppingCart(goodsSettleBO);
            refreshGoodsSearchData();
        }
    }

    private String isFromClick;

    /**
     * Builds a cart entry with a fresh extra whose count is the goods' minimum sale number, or 1
     * when that number is 0 or less; for example a minimum of 3 adds 3, and 0 adds 1.
     */
    private GoodsSettleBO createGoodsSettleBO(GoodsBO goodsBO) {
        GoodsExtraBO goodsExtraBO = new GoodsExtraBO();
        goodsExtraBO.setId(goodsBO.getId());
        if (goodsBO.getGoods().getItem().getMinSaleNum() > 0) {
            goodsExtraBO.setCount(goodsBO.getGoods().getItem().getMinSaleNum());
        } else {
            goodsExtraBO.setCount(1);
        }
        // The new extra is also stored on the GoodsBO itself, replacing any extra it had, which is
        // why callers can read the count back from goodsData.
        goodsBO.setExtra(goodsExtraBO);
        GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
        goodsSettleBO.setGoods(goodsBO.getGoods());
        goodsSettleBO.setExtra(goodsBO.getExtra());
        return goodsSettleBO;
    }

    /**
     * Sends a success tracking event tagged with the tap source; weighed goods whose extra count
     * is 0 also send a second, weighing-specific event.
     */
    private void goodsDataBuried(GoodsBO goodsBO, String isFromClick) {
        if (goodsBO == null) return;
        Map<String, Object> resultSuccess = new HashMap<>();
        resultSuccess.put("operation", isFromClick);
        TrackManager.getInstance().track("Uf4bgcGoodsSuccess", resultSuccess);
        // The map is cleared before reuse, so the weighing event carries no operation field.
        if (goodsBO.isWeight() && goodsBO.getExtra() != null && goodsBO.getExtra().getCount() == 0) {
            //称重商品也需要埋点
            resultSuccess.clear();
            TrackManager.getInstance().track("Uf4bgcWeighGoodsSuccess", resultSuccess);
        }
    }

    /**
     * Opens the attribute and spec picker for one goods; the chosen entry comes back through the
     * listener, which tracks it, adds it to the cart and refreshes the screen.
     */
    private void showGoodsAttrPop(GoodsBO goodsBO) {
        GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
        goodsSettleBO.setGoods(goodsBO.getGoods());
        GoodsExtraBO goodsExtraBO = new GoodsExtraBO();
        // The extra carries only the goods id; count and selections are filled in by the popup
        // before it calls back.
        goodsExtraBO.setId(goodsBO.getId());
        goodsSettleBO.setExtra(goodsExtraBO);
        goodsAttrSelectPopupView = new GoodsAttrSelectPopupView(getContext(), goodsSettleBO, false);
        goodsAttrSelectPopupView.setAddShoppingCartListener(new GoodsAttrSelectPopupView.OnAddShoppingCartListener() {
            @Override
            public void onClick(GoodsSettleBO cartGoodsData) {
                goodsDataBuried(cartGoodsData, isFromClick);
                GoodsHandleUtil.addShoppingCart(cartGoodsData);
                binding.shoppingCartLayout.setVisibility(View.VISIBLE);
                if (searchPopupView != null && searchPopupView.isShow()) {
                    GoodsRecordHelper.record(cartGoodsData.getGoods());
                }
                refreshGoodsSearchData();
                Logger.debug(TAG + "goodsSettleBO================" + cartGoodsData.getExtra().getMaterialMap().size());
            }
        });
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
        // Only weighed goods let a touch outside close the picker; other goods must be closed from
        // inside the popup, and back press never closes it.
        if (goodsBO.isWeight()) {
            builder.dismissOnTouchOutside(true);
        } else {
            builder.dismissOnTouchOutside(false);
        }
        // The popup is destroyed on dismiss, so each call builds a new picker for the current
        // goods.
        BasePopupView basePopupView = builder.enableDrag(false).isDestroyOnDismiss(true).moveUpToKeyboard(true).dismissOnBackPressed(false)
                .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        KeyboardUtils.hideSoftInput(popupView);
                        // On close, every spec and option is unmarked on the goods objects
                        // themselves, so the next picker for the same goods starts with nothing
                        // selected.
                        if (CollectionUtils2.isNotEmpty(goodsBO.getGoods().getSpecs())) {
                            List<SpecDTO> specDTOList = goodsBO.getSpecs();
                            for (SpecDTO spec : specDTOList) {
                                spec.setSelect(false);
                            }
                        }
                        if (CollectionUtils2.isNotEmpty(goodsBO.getGoods().getAttributes())) {
                            List<AttributeDTO> attributeDTOList = goodsBO.getGoods().getAttributes();
                            for (AttributeDTO attributeDTO : attributeDTOList) {
                                List<OptionDTO> optionDTOList = attributeDTO.getOptions();
                                for (OptionDTO optionDTO : optionDTOList) {
                                    optionDTO.setSelect(false);
                                }
                            }
                        }
                    }
                }).asCustom(goodsAttrSelectPopupView);
        basePopupView.show();
    }

    /**
     * Shows the search popup below the given view, moves focus and the keyboard to the search
     * field, and attaches the result click handling.
     */
    private void showSearchPop(View view, List<GoodsDTO> list) {
        binding.cancelButton.setVisibility(View.VISIBLE);
        // The popup is kept after dismiss, but its dismiss callback clears this field, so each new
        // opening builds a popup with the history list given now.
        if (searchPopupView == null) {
            searchPopupView = (SearchListPopupView) new com.lxj.xpopup.XPopup.Builder(getContext()).atView(view).isViewMode(true).isRequestFocus(true).isDestroyOnDismiss(false).hasShadowBg(false).dismissOnTouchOutside(true).setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {

                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    binding.cancelButton.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(binding.searchEt);
                    binding.searchEt.setText("");
                    binding.searchEt.setFocusable(false);
                    binding.searchEtShadow.setVisibility(View.VISIBLE);
                    binding.searchEt.setVisibility(View.GONE);
                    // Dropping the reference makes the next showSearchPop build a fresh popup
                    // instead of reusing this one.
                    searchPopupView = null;
                    showHistory = true;
                }
            }).asCustom(new SearchListPopupView(getContext(), list));
        }
        // show is only called when the popup is hidden, so repeated taps on the search bar do not
        // open it twice.
        if (!searchPopupView.isShow()) {
            searchPopupView.show();
        }
        // Called before the search field is shown and focused, because its clear-button call hides
        // the field again.
        refreshGoodsSearchData();
        binding.searchEtShadow.setVisibility(View.GONE);
        binding.searchEt.setVisibility(View.VISIBLE);
        binding.searchEt.setFocusableInTouchMode(true);
        binding.searchEt.requestFocus();
        KeyboardUtils.showSoftInput(binding.searchEt);
        // The listener is set again on every opening; the newest one replaces the last.
        searchPopupView.setSearchItemClickListener(new SearchListPopupView.onSearchItemClickListener() {
            @Override
            public void onSearchItemClick(int pos) {
                isFromClick = "SearchPurchase";
                if (Utils.isFastDoubleClick(500)) {
                    return;
                }
                // pos indexes the last search result page held in searchGoodsDTOPageDTO, so this
                // relies on the popup listing that same page.
                GoodsDTO goodsDTO = searchGoodsDTOPageDTO.getRecords().get(pos);
                GoodsBO goodsData = new GoodsBO(goodsDTO);
                KeyboardUtils.hideSoftInput(binding.searchEt);
                if (goodsData.isPackage()) {
                    PackageDetailActivity.launchPackagePage(getContext(), goodsData.getGoods());
                } else if (goodsData.isWeight() || !CollectionUtils2.isEmpty(goodsData.getSpecs()) || !CollectionUtils2.isEmpty(goodsData.getGoods().getAttributes()) || !CollectionUtils2.isEmpty(goodsData.getGoods().getMaterialGroups())) {
                    if (goodsData.getGoods().getSpecs() != null && goodsData.getGoods().getSpecs().size() == 1) {
                        binding.shoppingCartLayout.setVisibility(View.VISIBLE);
                        GoodsSettleBO goodsSettleBO = createGoodsSettleBO(goodsData);
                        GoodsHandleUtil.addShoppingCart(goodsSettleBO);
                        // Goods added from a search result are also recorded, unlike goods added
                        // from a shortcut tip.
                        GoodsRecordHelper.record(goodsSettleBO.getGoods());
                        refreshGoodsSearchData();
                    } else {
                        showGoodsAttrPop(goodsData);
                    }
                } else {
                    binding.shoppingCartLayout.setVisibility(View.VISIBLE);
                    GoodsSettleBO goodsSettleBO = createGoodsSettleBO(goodsData);
                    GoodsHandleUtil.addShoppingCart(goodsSettleBO);
                    GoodsRecordHelper.record(goodsSettleBO.getGoods());
                    refreshGoodsSearchData();
                }

            }

            @Override
            public void onSearchTipItemClick(GoodsDTO goodsDTO) {
                // Handles a tapped suggestion the same way as a result row, except that the goods
                // comes with the callback and is not recorded.
                isFromClick = "SearchShortcutPurchase";
                if (Utils.isFastDoubleClick(500)) {
                    return;
                }
                GoodsBO goodsData = new GoodsBO(goodsDTO);
                KeyboardUtils.hideSoftInput(binding.searchEt);
                if (goodsData.isPackage()) {
                    PackageDetailActivity.launchPackagePage(getContext(), goodsData.getGoods());
                } else if (goodsData.isWeight() || !CollectionUtils2.isEmpty(goodsData.getSpecs()) || !CollectionUtils2.isEmpty(goodsData.getGoods().getAttributes()) || !CollectionUtils2.isEmpty(goodsData.getGoods().getMaterialGroups())) {
                    if (goodsData.getGoods().getSpecs() != null && goodsData.getGoods().getSpecs().size() == 1) {
                        binding.shoppingCartLayout.setVisibility(View.VISIBLE);
                        GoodsSettleBO goodsSettleBO = createGoodsSettleBO(goodsData);
                        GoodsHandleUtil.addShoppingCart(goodsSettleBO);
                        refreshGoodsSearchData();
                    } else {
                        showGoodsAttrPop(goodsData);
                    }
                } else {
                    binding.shoppingCartLayout.setVisibility(View.VISIBLE);
                    GoodsSettleBO goodsSettleBO = createGoodsSettleBO(goodsData);
                    GoodsHandleUtil.addShoppingCart(goodsSettleBO);
                    refreshGoodsSearchData();
                }
            }
        });
    }

    /**
     * Opens the cart detail popup above the cart bar, built once and reused, with the store's
     * goods list refreshed just before each showing.
     */
    private void showShoppingCartPop() {
        if (getContext() == null) {
            return;
        }
        // The popup is not destroyed on dismiss, so the instance built here is reused; later calls
        // only update its data.
        if (commitDetailPopupView == null) {
            commitDetailPopupView = (GoodsCommitDetailPopupView) new com.lxj.xpopup.XPopup.Builder(getContext())
                    .atView(binding.shoppingCartLayout).isViewMode(true).isRequestFocus(true).isDestroyOnDismiss(false).hasShadowBg(true).dismissOnTouchOutside(true).setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new GoodsCommitDetailPopupView(getContext(), ShopGoodRedeemStore.getInstance().getGoodsList()));
        }
        // The store is refreshed before the popup gets the goods list, so the popup shows the
        // store's current contents.
        if (!commitDetailPopupView.isShow()) {
            ShopGoodRedeemStore.getInstance().refresh();
            commitDetailPopupView.updateCartData(ShopGoodRedeemStore.getInstance().getGoodsList(), this);
            commitDetailPopupView.show();
        }
    }

    /**
     * Paging state for the goods list; pageNum advances in goodsListByPageLiveData and is reset to
     * 1 on the reload path.
     */
    private int pageNum = 1;
    private int pageSize = 200;

    /**
     * Writes cart quantities and remaining stock into the shown goods items and per-category cart
     * counts into the store's category list, then redraws both columns.
     */
    private void refreshGoodsList() {
        //按商品ID分组购物车商品
        Map<String, ArrayList<GoodsSettleBO>> selectGoods = new HashMap<>();
        Map<String, ArrayList<GoodsSettleBO>> selectCategories = new HashMap<>();
        List<String> goodsIds = new ArrayList<>();
        List<String> categoryIds = new ArrayList<>();

        //找出上面显示和展示的商品ID
        for (int i = 0; i < ShopGoodRedeemStore.getInstance().getGoodsList().size(); i++) {
            // Groups cart entries by goods id by scanning the existing keys; goodsIds keeps each
            // id once in first-seen order, so three entries for ids A, A, B give A with two
            // entries and B with one.
            boolean isHave = false;
            for (String key : selectGoods.keySet()) {
                if (key.equals(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getId())) {
                    isHave = true;
                    selectGoods.get(key).add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                    break;
                }
            }
            if (!isHave) {
                ArrayList<GoodsSettleBO> purchaseBDTOS = new ArrayList<>();
                purchaseBDTOS.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                goodsIds.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getId());
                selectGoods.put(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getId(), purchaseBDTOS);
            }
        }
        // Nothing is shown before the list is first filled, so there is nothing to update yet.
        if (binding.linkage.getSecondaryAdapter() == null) return;
        // Index i is read from both userGoodsDataTemp and these adapter items, so both must follow
        // the flattened order setLinkageData passed to init; header entries have no info and are
        // skipped.
        List<CategoryDTO> itemInfos = (List) binding.linkage.getSecondaryAdapter().getItems();
        // Only goods entries are changed, and an empty cart takes the last branch, which restores
        // stock and zeroes every count.
        for (int i = 0; i < userGoodsDataTemp.size(); i++) {
            if (userGoodsDataTemp.get(i).info != null) {
                if (goodsIds.size() > 0) {
                    if (goodsIds.contains(userGoodsDataTemp.get(i).info.getGoodsData().getId())) {
                        ArrayList<GoodsSettleBO> purchaseBDTOS = selectGoods.get(userGoodsDataTemp.get(i).info.getGoodsData().getId());
                        int count = 0;
                        // Weighed goods count one per cart entry whatever their weight, while
                        // others add up the entry counts; two entries of 2 and 3 give 5 for plain
                        // goods but 2 for weighed goods.
                        if (userGoodsDataTemp.get(i).info.getGoodsData().isWeight()) {
                            for (int j = 0; j < purchaseBDTOS.size(); j++) {
                                count++;
                            }
                        } else {
                            for (int j = 0; j < purchaseBDTOS.size(); j++) {
                                count = (int) (count+purchaseBDTOS.get(j).getExtra().getCount());
                            }
                        }
                        Logger.debug(TAG + "选中的id================" + userGoodsDataTemp.get(i).info.getGoodsData().getId() + "===" + i + "=count===" + count);
                        itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSelectGoodsNum(count);
                        if (itemInfos.get(i).info.getGoodsData().isWeight()) {
                            // Stock is only tracked when the goods reports a stock value of 0 or
                            // more.
                            if (itemInfos.get(i).info.getGoodsData().getSku() != null && itemInfos.get(i).info.getGoodsData().getSku() >= 0) {
                                // The first time, the stock is saved into localSku, so later
                                // refreshes subtract from the original stock rather than from the
                                // already reduced one.
                                if (itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() == 0) {
                                    itemInfos.get(i).info.getGoodsData().getGoods().getItem().setLocalSku(itemInfos.get(i).info.getGoodsData().getSku());
                                }
                                // Stock shown is the saved stock minus the cart count, floored at
                                // 0; a saved stock of 10 with 3 in the cart shows 7, and with 12
                                // in the cart shows 0.
                                itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSku(Math.max(itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() - count, 0L));
                            }
                        } else if (itemInfos.get(i).info.getGoodsData().getSku() != null && itemInfos.get(i).info.getGoodsData().getSku() >= 0) {
                            if(itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() == 0){
                                itemInfos.get(i).info.getGoodsData().getGoods().getItem().setLocalSku(itemInfos.get(i).info.getGoodsData().getSku());
                            }
                            // Same floor at 0 as the weighed case, written as an explicit
                            // comparison.
                            if (itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() - count >= 0) {
                                itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSku(itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() - count);
                            } else {
                                itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSku(0L);
                            }
                        }
                    } else {
                        // Goods not in the cart get their saved stock back when one was saved, and
                        // their cart count is cleared.
                        if (itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() > 0) {
                            itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSku(itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku());
                        }
                        itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSelectGoodsNum(0);
                    }
                } else {
                    // With an empty cart, the stored stock is put back. This only happens when the
                    // stored stock is above 0.
                    if (itemInfos.get(i).info.getGoodsData().getGoods().getItem().getSku() != null && itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku() > 0) {
                        itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSku(itemInfos.get(i).info.getGoodsData().getGoods().getItem().getLocalSku());
                    }
                    itemInfos.get(i).info.getGoodsData().getGoods().getItem().setSelectGoodsNum(0);
                }
            }
        }
        // The whole secondary list is redrawn because any number of item counts may have changed.
        binding.linkage.getSecondaryAdapter().notifyDataSetChanged();

        //找出上面显示和展示的分类商品ID
        for (int i = 0; i < ShopGoodRedeemStore.getInstance().getGoodsList().size(); i++) {
            // Cart entries are grouped by category id the same way as by goods id above.
            boolean isHaveCategory = false;
            for (String key : selectCategories.keySet()) {
                if (key.equals(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getCategoryId())) {
                    isHaveCategory = true;
                    selectCategories.get(key).add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                    break;
                }
            }
            if (!isHaveCategory) {
                ArrayList<GoodsSettleBO> goods = new ArrayList<>();
                goods.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                categoryIds.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getCategoryId());
                selectCategories.put(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getCategoryId(), goods);
            }
        }
        // Category counts are written to the store's category list at the same index as
        // mCategoryDTOS, skipping the "推荐" header, so the two lists must share one order.
        for (int i = 0; i < mCategoryDTOS.size(); i++) {
            if ("推荐".equals(mCategoryDTOS.get(i).header)) continue;
            if (categoryIds.contains(mCategoryDTOS.get(i).getId())) {
                ArrayList<GoodsSettleBO> goods = selectCategories.get(mCategoryDTOS.get(i).getId());
                int count = 0;
                for (int j = 0; j < goods.size(); j++) {
                    // Weighed entries count as 1 each and the others add their count, giving the
                    // badge number for the category.
                    if (goods.get(j).isWeight()) {
                        count++;
                    } else {
                        count = (int) (count+goods.get(j).getExtra().getCount());
                    }
                }
                ShopGoodRedeemStore.getInstance().getCategoryList().get(i).setCategoryCount(count);
            } else {
                ShopGoodRedeemStore.getInstance().getCategoryList().get(i).setCategoryCount(0L);
            }
        }
        // Redraws the category column so the new counts appear.
        binding.linkage.getPrimaryAdapter().notifyDataSetChanged();

    }


    /**
     * Single refresh point after any cart change: it checks for discounts, resets the search box,
     * recounts the list and redraws the total price and the cart badge.
     */
    @SuppressLint("CheckResult")
    private void refreshGoodsSearchData() {
        //查询优惠----->计算价格
        queryActivity(GoodsOrderFragment.this);
        // Invokes the clear button's handler to empty and hide the search field after each cart
        // change.
        binding.clearBt.callOnClick();
        if (searchPopupView != null && searchPopupView.isShow()) {
            searchPopupView.refreshSelectData();
        }

        // Updates item and category counts before the price is worked out.
        refreshGoodsList();
        // The price is the cart total before discounts; the label is built here and completed by
        // the redeem answer below.
        long price = GoodsHandleUtil.getGoodsPrice(ShopGoodRedeemStore.getInstance().getGoodsList());
        StringBuilder priceTip = new StringBuilder("总价¥").append(NumberUtil.subZeroAndDot(NumberUtil.formatGoodPrice(price)));
        // A second redeem query, separate from the one in queryActivity, fills the price labels;
        // both are disposed on ON_DESTROY.
        RedeemService.queryRedeem(RedeemUtil.goodsSettle2RedeemRequest(ShopGoodRedeemStore.getInstance().getGoodsList()))
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(GoodsOrderFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<RedeemResponseDTO>() {
                    @Override
                    public void onNext(RedeemResponseDTO redeemResponseDTO) {
                        if (redeemResponseDTO != null) {
                            long discountSum = redeemResponseDTO.getTotalDiscount();
                            if (discountSum > 0) {
                                priceTip.append(" ").append("优惠¥").append(NumberUtil.subZeroAndDot(NumberUtil.formatGoodPrice(discountSum)));
                                binding.priceInfo.setVisibility(View.VISIBLE);
                                binding.priceInfo.setText(priceTip.toString());

                            } else {
                                binding.priceInfo.setVisibility(View.GONE);
                            }
                            // Shows the total minus the discount; when the discount is 0 the
                            // discount line is hidden and this equals the plain total.
                            binding.allPrice.setText("¥" + NumberUtil.formatGoodPrice(price - discountSum));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // If the redeem query fails, the undiscounted total is shown and the
                        // discount line hidden.
                        binding.allPrice.setText("¥" + NumberUtil.formatGoodPrice(price));
                        binding.priceInfo.setVisibility(View.GONE);
                    }
                });


        // An empty cart hides the whole cart bar; a non-empty one shows the store's goods count as
        // the badge.
        if (ShopGoodRedeemStore.getInstance().getGoodsList().size() > 0) {
            binding.selectGoodsNumber.setVisibility(View.VISIBLE);
            binding.selectGoodsNumber.setText("" + ShopGoodRedeemStore.getInstance().getGoodsCount());
        } else {
            binding.shoppingCartLayout.setVisibility(View.GONE);
        }

    }

    // 判断是否展示搜索历史记录
    private boolean showHistory = true;
    //监听购物车变化
    private final CartListener observer = new NullCartListener() {
        // Acts only after the cart popup has been created: it closes the popup, empties the store
        // and refreshes the screen.
        @Override
        public void onCartClear() {
            super.onCartClear();
            if (commitDetailPopupView != null) {
                commitDetailPopupView.dismiss();
                ShopGoodRedeemStore.getInstance().clearGoods();
                refreshGoodsSearchData();
            }
        }

        @Override
        public void onUpdateGood(int xuhao, GoodsSettleBO goodsSettleBO) {
            super.onUpdateGood(xuhao, goodsSettleBO);
            // The position and entry from the cart are passed to the store unchanged, and the
            // screen is redrawn.
            ShopGoodRedeemStore.getInstance().updateGood(xuhao, goodsSettleBO);
            refreshGoodsSearchData();
        }

        @Override
        public void onDeleteGood(int xuhao, int i1) {
            super.onDeleteGood(xuhao, i1);
            // The first callback argument is the position removed from the store; the second is
            // passed to the base listener only.
            ShopGoodRedeemStore.getInstance().removeGood(xuhao);
            refreshGoodsSearchData();
        }
    };

    /**
     * A goods package put together on the package page arrives here and goes to the front of the
     * cart, recorded in search history when the search popup is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageGoodsData(EventPackageGoodsUpdate packageGoodsUpdate) {
        if (searchPopupView != null && searchPopupView.isShow()) {
            GoodsRecordHelper.record(packageGoodsUpdate.getGoodsSettleDTO().getGoods());
        }
        // Inserts straight into the store's list, so the new package appears first in the cart.
        ShopGoodRedeemStore.getInstance().getGoodsList().add(0, packageGoodsUpdate.getGoodsSettleDTO());
        refreshGoodsSearchData();
        binding.shoppingCartLayout.setVisibility(View.VISIBLE);

    }

    /**
     * A clear-cart request only asks for confirmation; the cart is cleared in the dialog's
     * positive button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeClearCartEvent(EventClearShopCart clearCart) {
        if (clearCart != null && clearCart.isClearShopCart()) {
            showConfirmationDialog();
        }
    }


    /**
     * 显示确认对话框
     */
    private void showConfirmationDialog() {
        // Builds a centred, non-cancelable dialog: the negative button only closes it, and the
        // positive one also closes the cart popup, empties the cart and refreshes the screen.
        Dialog confirmationDialog = new Dialog(getContext());
        View dialogView = View.inflate(getContext(), R.layout.layout_dialog_common, null);
        TextView negativeButton = dialogView.findViewById(R.id.tv_negative);
        negativeButton.setOnClickListener(v -> confirmationDialog.dismiss());

        TextView positiveButton = dialogView.findViewById(R.id.tv_positive);
        positiveButton.setOnClickListener(v -> {
            confirmationDialog.dismiss();
            commitDetailPopupView.dismiss();
            ShopGoodRedeemStore.getInstance().clearGoods();
            refreshGoodsSearchData();
        });
        confirmationDialog.setContentView(dialogView);
        // Not cancelable, so the back key and outside touches cannot close it; one of the two
        // buttons must be pressed.
        confirmationDialog.setCancelable(false);

        // 设置对话框窗口属性
        Window window = confirmationDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_290), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmationDialog.show();
    }

    /**
     * Replaces the "推荐" group with new goods, creates the group when missing, or drops it when the
     * update is empty, then redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendUpdate(EventRecommendUpdate recommendUpdate) {
        if (recommendUpdate.getGoodsDTOList() != null && recommendUpdate.getGoodsDTOList().size() != 0) {
            // An existing "推荐" group keeps its header and gets its items swapped; mCategoryDTOS
            // and the store's category list already contain that header.
            if (emptyGoodsData.get(0).get(0).header.equals("推荐")) {
                removeIfIsHeader(emptyGoodsData.get(0));
                for (GoodsDTO goods : recommendUpdate.getGoodsDTOList()) {
                    GoodsBO goodsData = new GoodsBO(goods);
                    CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, goods.getItem().getName(), "推荐");
                    CategoryDTO item = new CategoryDTO(info);
                    emptyGoodsData.get(0).add(item);
                }
            } else {
                mRecommendData.addAll(recommendUpdate.getGoodsDTOList());
                CategoryDTO categoryDTOH = new CategoryDTO(true, "推荐");
                List<CategoryDTO> temp = new ArrayList<CategoryDTO>();
                // The new header goes to index 0 of both mCategoryDTOS and the store's category
                // list, so the two stay in the same order for refreshGoodsList.
                mCategoryDTOS.add(0, categoryDTOH);
                ShopGoodRedeemStore.getInstance().getCategoryList().add(0, categoryDTOH);
                temp.add(categoryDTOH);
                if (emptyGoodsData.size() > 0) {
                    if (emptyGoodsData.get(0).get(0).header.equals("推荐")) {
                        emptyGoodsData.remove(0);
                    }
                }
                emptyGoodsData.add(0, temp);
                for (GoodsDTO goods : recommendUpdate.getGoodsDTOList()) {
                    GoodsBO goodsData = new GoodsBO(goods);
                    CategoryDTO.ItemInfo info = new CategoryDTO.ItemInfo(goodsData, goods.getItem().getName(), "推荐");
                    CategoryDTO item = new CategoryDTO(info);
                    emptyGoodsData.get(0).add(item);
                }
            }
        } else {
            // An empty update removes the "推荐" group, and the redraw below drops its column entry.
            if (emptyGoodsData.get(0).get(0).header.equals("推荐")) {
                emptyGoodsData.remove(0);
            }
        }
        Logger.debug(TAG + "setLinkageData= onRecommendUpdate222=====================");
        // Redraws the list and, through setLinkageData, also hides the loading view if it was
        // still showing.
        setLinkageData(emptyGoodsData);

    }

    /**
     * 设置联动列表数据
     */
    private void setLinkageData(List<List<CategoryDTO>> linkageData) {
        // Each call hides the loading view, stops the animation and rebuilds the list from
        // scratch, so it can be called again after any group change.
        binding.linkage.setVisibility(View.VISIBLE);
        binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Flattens the groups in order, so groups [header A, a1, a2] and [header B, b1] become A,
        // a1, a2, B, b1, the form the linkage view takes.
        List data = new ArrayList<>();
        data.clear();
        userGoodsDataTemp.clear();
        Logger.debug(TAG + "setLinkageData======================" + linkageData.size());
        for (int i = 0; i < linkageData.size(); i++) {
            data.addAll(linkageData.get(i));
        }
        // This copy is what refreshGoodsList walks by index next to the adapter items.
        userGoodsDataTemp.addAll(data);
        ElementPrimaryAdapterConfig primaryConfig = new ElementPrimaryAdapterConfig(this);
        ElementSecondaryAdapterConfig secondaryConfig = new ElementSecondaryAdapterConfig(this);
        // New adapter configs are made on each call with this fragment as the listener, so taps
        // keep reaching onSecondaryItemClick after each rebuild.
        binding.linkage.init(data, primaryConfig, secondaryConfig);
        binding.linkage.setGridMode(true);
        // The category column takes 21% of the width, and the goods column is shown as a grid.
        binding.linkage.setPercent(0.21f);
        binding.linkage.setRvPrimaryBackground(getResources().getColor(R.color.linkage_primary_bg_unselect));
        binding.linkage.setScrollSmoothly(false);
        //设置右侧列表左右内边距

        View childAt = binding.linkage.getChildAt(0);

        // The goods column is found inside the linkage view's first child and given 5 dp of
        // padding on its left and right sides.
        RecyclerView mRvSecondary = childAt.findViewById(R.id.rv_secondary);
        mRvSecondary.setPadding(Utils.dp2px(mContext, 5), 0, Utils.dp2px(mContext, 5), 0);

    }
}

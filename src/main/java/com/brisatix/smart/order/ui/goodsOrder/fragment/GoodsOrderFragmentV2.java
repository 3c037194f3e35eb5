/*
 * Drives the goods ordering screen. It loads categories, recommended goods and the full local
 * goods list through GoodsOrderVMV2, merges them into per-category groups and feeds the flattened
 * result to a two-pane linkage list. Loading is a chain of LiveData callbacks: categories trigger
 * the recommendation query, recommendations trigger the local-goods query, and local goods start
 * paged queries until pageNum * 200 covers the reported total, each step pushing the regrouped
 * lists back through the linkage LiveData. Taps on goods, search results and package events add
 * GoodsSettleBO entries to the shared ShopGoodRedeemStore singleton, and each of these paths calls
 * refreshGoodsSearchData, which recounts the per-goods and per-category badges and asks
 * RedeemService for the discounted total. EventBus events and a CartProvider listener let other
 * code clear, edit or extend the cart and keep this view in step.
 */
package com.brisatix.smart.order.ui.goodsOrder.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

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
import com.brisatix.smart.order.ui.base.SmartBaseFragment;
import com.brisatix.smart.order.ui.goodsOrder.elements.ElementPrimaryAdapterConfig;
import com.brisatix.smart.order.ui.goodsOrder.elements.ElementSecondaryAdapterConfig;
import com.brisatix.smart.order.ui.packageInfo.PackageDetailActivity;
import com.brisatix.smart.order.ui.popup.GoodsAttrSelectPopupView;
import com.brisatix.smart.order.ui.popup.GoodsCommitDetailPopupView;
import com.brisatix.smart.order.ui.popup.SearchListPopupView;
import com.brisatix.smart.order.ui.settle.OrderResultActivity;
import com.brisatix.smart.order.ui.viewmodels.GoodsOrderVMV2;
import com.brisatix.smart.order.util.GoodsHandleUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.RedeemUtil;
import com.brisatix.smart.order.util.RouterUtil;
import com.brisatix.smart.order.util.RxJavaUtil;
import com.brisatix.smart.order.util.RxViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api.GoodsRecordHelper;
import service.RedeemService;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.cart.CartListener;
import app.cart.CartProvider;
import cart.SimpleTextWatcher;
import app.cart.NullCartListener;

import collections.CollectionUtils2;

import orderapi.ApiObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;

import store.ShopGoodRedeemStore;

import util.SmartOrderState;
import keyboard.KeyboardUtils;

/**
 * Acts as the click listener for both linkage adapter configs, so primary and secondary item taps
 * land in this fragment.
 */
public class GoodsOrderFragmentV2 extends SmartBaseFragment<GoodsOrderFragmentBinding> implements ElementPrimaryAdapterConfig.OnPrimaryItemClickListener,ElementSecondaryAdapterConfig.OnSecondaryItemClickListener {
    /**
     * Next page to request in the paged goods query. It starts at 1, is only advanced in
     * handlePageGoodsData while pageNum * 200 is below the reported total, and is never reset
     * here.
     */
    private int pageNum = 1;
    /**
     * Created lazily by showSearchPop and set back to null in its dismiss callback, so each search
     * session builds a fresh popup.
     */
    private SearchListPopupView searchPopupView;
    /**
     * Created on the first cart opening and kept for the fragment's life; it is never set back to
     * null, and whether it exists is what onCartClear uses to decide whether to react.
     */
    private GoodsCommitDetailPopupView commitDetailPopupView;
    private GoodsOrderVMV2 goodsOrderVM;

    /**
     * Registered with CartProvider in initViewModel and removed in onDestroy. Each override
     * mirrors the reported cart change into ShopGoodRedeemStore and then redraws counts and
     * prices.
     */
    private final CartListener observer = new NullCartListener() {
        @Override
        public void onCartClear() {
            super.onCartClear();
            // Only acts once the cart popup has been created; before the first opening, a clear
            // notification leaves the store and the screen untouched.
            if (null!=commitDetailPopupView){
                commitDetailPopupView.dismiss();
                ShopGoodRedeemStore.getInstance().clearGoods();
                refreshGoodsSearchData();
            }
        }

        @Override
        public void onDeleteGood(int position, int indexPosition) {
            super.onDeleteGood(position, indexPosition);
            // The position is passed straight to the store, so it must index the same list that
            // ShopGoodRedeemStore.getGoodsList returns.
            ShopGoodRedeemStore.getInstance().removeGood(position);
            refreshGoodsSearchData();
        }

        @Override
        public void onUpdateGood(int position, GoodsSettleBO goodsSettleBO) {
            super.onUpdateGood(position, goodsSettleBO);
            // Replaces the entry at the same store position with the edited settle object before
            // counts and prices are recomputed.
            ShopGoodRedeemStore.getInstance().updateGood(position, goodsSettleBO);
            refreshGoodsSearchData();
        }
    };

    /**
     * 清除上一次订单结果数据
     * */
    private void clearOrderResultInfo() {
        // Needs an attached activity because SmartOrderState.setState takes it as an argument;
        // when the fragment is detached nothing is reset, not even the store fields.
        if (null == getActivity()) {
            return;
        }
        ShopGoodRedeemStore.getInstance().setOrderResult("");
        ShopGoodRedeemStore.getInstance().setOrderResultFlag(false);
        SmartOrderState.setState(getActivity(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second register call on the same instance from failing, since EventBus
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and calls initView directly, so view setup, ViewModel
        // observers and click handlers run on every view creation; the initData, initParams,
        // observeData and initListener overrides are left empty.
        binding = GoodsOrderFragmentBinding.inflate(inflater);
        initView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView(View view) {
        // Order matters: initViewModel must run before handleClickEvent, because the search
        // watcher and the search-bar click both call into goodsOrderVM.
        initDefault(view);
        initViewModel();
        handleClickEvent();
    }

    @Override
    public void observeData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; the cart listener added in initViewModel is
        // removed as well, so CartProvider no longer calls into this fragment.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        CartProvider.getInstance().removeListener(observer);
    }

    /**
     * 初始化标题栏等默认设置
     */
    private void initDefault(View view) {
        if (null == getActivity() || null == view) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity());
        // The store name is shown only when SmartInitializer has session info; otherwise the title
        // keeps its layout text.
        if (SmartInitializer.getSmartInfo() != null) {
            binding.titleLayout.tvRxTitle.setText(SmartInitializer.getSmartInfo().getStore_name());
        }
        // Hides the left-hand area of the included title bar.
        view.findViewById(R.id.ll_left).setVisibility(View.GONE);
    }

    private void initViewModel() {
        // The ViewModel is scoped to the fragment, so it and its cached category and goods lists
        // outlive a view re-creation, while every observer below is tied to the view lifecycle.
        goodsOrderVM = new ViewModelProvider(this).get(GoodsOrderVMV2.class);
        // The lambda's pageNum is the LiveData value, not the field. A null value falls back to
        // page 1 before the paged query is issued.
        goodsOrderVM.getPageNumLiveData().observe(getViewLifecycleOwner(), pageNum -> {
            if (pageNum == null) {
                pageNum = 1;
            }
            goodsOrderVM.queryGoodListByPage(getViewLifecycleOwner(), pageNum);
        });
        // Search results reach the popup only while it is showing. Results that arrive after
        // dismissal are not pushed to it, but they stay readable through
        // getSearchLiveData().getValue() for item clicks.
        goodsOrderVM.getSearchLiveData().observe(getViewLifecycleOwner(), responseDTO -> {
            if (null != searchPopupView) {
                if (searchPopupView.isShow()) {
                    searchPopupView.changeRV(responseDTO, null, false);
                }
            }
        });
        // Every regrouping path ends in setLinkageLiveData, so this observer is the single place
        // where the linkage view is rebuilt.
        goodsOrderVM.getLinkageLiveData().observe(getViewLifecycleOwner(), linkageData -> {
            setLinkageData(linkageData);
        });
        goodsOrderVM.getGoodListByPageLiveData().observe(getViewLifecycleOwner(), responseDTO -> {
            handlePageGoodsData(responseDTO);
        });
        goodsOrderVM.getAllGoodsLiveData().observe(getViewLifecycleOwner(), responseDTOS -> {
            handleAllGoods(responseDTOS);
        });
        // The true flag makes each recommendation result reload all local goods, which continues
        // the loading chain into handleAllGoods.
        goodsOrderVM.getRecommendLiveData().observe(getViewLifecycleOwner(), pageDTO -> {
            handleRecommendData(pageDTO, true);
        });
        goodsOrderVM.getCategoryLiveData().observe(getViewLifecycleOwner(), categories -> {
            handleCategoryData(categories);
        });

        // Any error reported by the ViewModel replaces the goods list with the empty layout; a
        // null value leaves the screen as it is.
        goodsOrderVM.getThrowableLiveData().observe(getViewLifecycleOwner(), throwable->{
            if (throwable!=null){
                binding.linkage.setVisibility(View.GONE);
                binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
            }
        });
        // These queries start the chain. queryRecommendGoodsList and queryAllLocalGoodList are
        // issued again from handleCategoryData and handleRecommendData, so their observers may run
        // more than once.
        goodsOrderVM.queryCategories(this);//查询品类
        goodsOrderVM.queryDiscounts(this);//查询活动列表
        goodsOrderVM.queryRemarkList(this);//查询商品备注
        goodsOrderVM.queryAllLocalGoodList(this); //查询本地所有商品
        goodsOrderVM.queryRecommendGoodsList(this);//查询推荐商品
        goodsOrderVM.queryConfigList(this);
        goodsOrderVM.queryChannelList(this);
        goodsOrderVM.setFirstLoginConfig();

        // Added after the observers are registered and goodsOrderVM is assigned, so cart callbacks
        // that reach refreshGoodsList find the ViewModel set.
        CartProvider.getInstance().addListener(observer);
    }

    /**
     * 处理本地所有数据
     */
    private void handleAllGoods(List<PageDTO<GoodsDTO>> responseDTOS) {
        // Each page's records are handed to the ViewModel in turn; then every category group
        // except the recommended one is rebuilt from the complete local list.
        if (null != responseDTOS && responseDTOS.size() > 0) {
            for (PageDTO<GoodsDTO> responseDTO : responseDTOS) {
                goodsOrderVM.setLocalAllData(responseDTO.getRecords());
            }
            List<List<CategoryDTO>> tempCategoryList = goodsOrderVM.getTempCategoryList();
            for (List<CategoryDTO> list : tempCategoryList) {
                // Each group in tempCategoryList starts with its header entry, so index 0
                // identifies the group. The group headed "推荐" (recommended) is kept as
                // handleRecommendData built it.
                if (list.get(0).header.equals("推荐")) {
                    continue;
                }
                // Strips previously added goods so that a repeated load does not duplicate them,
                // then appends each local goods whose category id equals the header's id. Goods
                // whose category has no group are not shown.
                removeIfIsHeader(list);
                for (GoodsDTO goodsDTO : goodsOrderVM.getAllLocalAllData()) {
                    if (goodsDTO.getItem().getCategoryId().equals(list.get(0).getId())) {
                        GoodsBO goodsBO = new GoodsBO(goodsDTO);
                        CategoryDTO.ItemInfo itemInfo = new CategoryDTO.ItemInfo(goodsBO, goodsDTO.getItem().getName(), list.get(0).getName());
                        list.add(new CategoryDTO(itemInfo));
                    }
                }
            }
            goodsOrderVM.setLinkageLiveData(tempCategoryList);
        }
        // Even when no local data arrived, this starts the paged query with the current pageNum,
        // handing control to handlePageGoodsData.
        goodsOrderVM.setPageNumLiveData(pageNum);
    }

    /**
     * 处理单页分页数据
     */
    private void handlePageGoodsData(PageDTO<GoodsDTO> responseDTO) {
        // When local data is already loaded, each page is merged into the ViewModel and the groups
        // are rebuilt only once the last page has arrived. Without local data, the groups are
        // extended after every page.
        if (goodsOrderVM.getAllLocalAllData().size() > 0) {
            goodsOrderVM.updateNewPageData(responseDTO.getRecords(), false);
            List<List<CategoryDTO>> tempCategoryList = goodsOrderVM.getTempCategoryList();
            // The check counts 200 records per page. With a total of 450, page 1 (200) and page 2
            // (400) fall short and request the next page, while page 3 (600 >= 450) triggers the
            // rebuild from getNewPageData.
            if (pageNum * 200L >= responseDTO.getTotal()) {
                for (List<CategoryDTO> list : tempCategoryList) {
                    if (list.get(0).header.equals("推荐")) {
                        continue;
                    }
                    removeIfIsHeader(list);
                    for (GoodsDTO goodsDTO : goodsOrderVM.getNewPageData()) {
                        if (goodsDTO.getItem().getCategoryId().equals(list.get(0).getId())) {
                            GoodsBO goodsBO = new GoodsBO(goodsDTO);
                            CategoryDTO.ItemInfo itemInfo = new CategoryDTO.ItemInfo(goodsBO, goodsDTO.getItem().getName(), list.get(0).getName());
                            list.add(new CategoryDTO(itemInfo));
                        }
                    }
                }
                goodsOrderVM.setLinkageLiveData(tempCategoryList);
            }
        } else {
            // In this branch the groups are not stripped first, so each page's goods from
            // getNewPageData are appended to whatever the groups already hold.
            goodsOrderVM.updateNewPageData(responseDTO.getRecords(), true);
            List<List<CategoryDTO>> tempCategoryList = goodsOrderVM.getTempCategoryList();
            for (List<CategoryDTO> list : tempCategoryList) {
                if (list.get(0).header.equals("推荐")) {
                    continue;
                }
                for (GoodsDTO goodsDTO : goodsOrderVM.getNewPageData()) {
                    if (goodsDTO.getItem().getCategoryId().equals(list.get(0).getId())) {
                        GoodsBO goodsBO = new GoodsBO(goodsDTO);
                        CategoryDTO.ItemInfo itemInfo = new CategoryDTO.ItemInfo(goodsBO, goodsDTO.getItem().getName(), list.get(0).getName());
                        list.add(new CategoryDTO(itemInfo));
                    }
                }
            }
            goodsOrderVM.setLinkageLiveData(tempCategoryList);
        }
        // The next page is requested through the page LiveData, whose observer issues the query.
        // The loop ends once pageNum * 200 reaches the total, which leaves pageNum at the last
        // page number.
        if (pageNum * 200L < responseDTO.getTotal()) {
            goodsOrderVM.setPageNumLiveData(++pageNum);
        }
    }

    /**
     * 处理推荐商品
     */
    private void handleRecommendData(List<GoodsDTO> recommendGoodsList, boolean isNeedQueryAllLocalGoods) {
        // A null list changes nothing and does not continue the loading chain. An empty list skips
        // the regrouping but still reloads local goods when the flag asks for it.
        if (null == recommendGoodsList) {
            return;
        }
        if(!recommendGoodsList.isEmpty()){
            CategoryDTO recommend = new CategoryDTO(true, "推荐");
            List<CategoryDTO> recomGoodsList = new ArrayList<>();
            // An existing recommended header is replaced rather than duplicated, both in the
            // ViewModel's category list used for the primary labels and in the group list, so
            // after this call index 0 of both refers to the same recommended group.
            if (!goodsOrderVM.getCategoryDTOS().isEmpty() && "推荐".equals(goodsOrderVM.getCategoryDTOS().get(0).header)) {
                goodsOrderVM.getCategoryDTOS().remove(0);
            }
            goodsOrderVM.getCategoryDTOS().add(0, recommend);
            recomGoodsList.add(recommend);
            List<List<CategoryDTO>> tempCategoryList = goodsOrderVM.getTempCategoryList();
            if (tempCategoryList.size() > 0 && tempCategoryList.get(0).get(0).header.equals("推荐")) {
                tempCategoryList.remove(0);
            }
            tempCategoryList.add(0, recomGoodsList);
            // Recommended goods carry "推荐" as their group name instead of their own category name,
            // so they sit under the recommended header.
            for (GoodsDTO goodsDTO : recommendGoodsList) {
                GoodsBO goodsBO = new GoodsBO(goodsDTO);
                CategoryDTO.ItemInfo itemInfo = new CategoryDTO.ItemInfo(goodsBO, goodsDTO.getItem().getName(), "推荐");
                tempCategoryList.get(0).add(new CategoryDTO(itemInfo));
            }
            goodsOrderVM.setLinkageLiveData(tempCategoryList);
        }
        // Only the LiveData path passes true. The EventBus update passes false, so a
        // recommendation refresh does not reload every local goods.
        if(isNeedQueryAllLocalGoods){
            goodsOrderVM.queryAllLocalGoodList(this);
        }
    }

    /**
     * 功能说明：处理商品品类数据
     */
    private void handleCategoryData(List<CategoryDTO> categories) {
        // Turns each category into its own one-element group headed by itself. The header text is
        // the category name, and isHeader marks the entry as a primary item for the linkage view.
        if (categories == null) return;
        List<List<CategoryDTO>> tempCategoryList = new ArrayList<>();
        List<CategoryDTO> categoryDTOS = new ArrayList<>();
        for (CategoryDTO categoryDTO : categories) {
            List<CategoryDTO> temp = new ArrayList<>();
            categoryDTO.header = categoryDTO.getName();
            categoryDTO.isHeader = true;
            categoryDTOS.add(categoryDTO);
            temp.add(categoryDTO);
            tempCategoryList.add(temp);
        }
        // The ViewModel keeps this header list in the same order as the groups, and
        // refreshGoodsList relies on that order matching the primary adapter's strings.
        goodsOrderVM.setCategoryDTOS(categoryDTOS);

        // With no categories, the empty layout is shown and the recommendation query is not
        // issued, so the loading chain stops here.
        if (tempCategoryList.isEmpty()) {
            binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
            binding.linkage.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.emptyLayout.setVisibility(View.GONE);
            goodsOrderVM.queryRecommendGoodsList(this);//查询推荐商品
        }
        // The new group list replaces any previous one, dropping goods and the recommended group
        // built earlier until the chain fills them in again.
        goodsOrderVM.setTempCategoryList(tempCategoryList);
    }

    /**
     * 功能说明：移除不是header的商品数据，只保留header。
     */
    private void removeIfIsHeader(List<CategoryDTO> list) {
        // Removes every non-header entry, so a group shrinks back to its header. The iterator's
        // own remove avoids a ConcurrentModificationException while deleting during the loop.
        if (null == list || list.isEmpty()) {
            return;
        }
        for (Iterator<CategoryDTO> iterator = list.iterator(); iterator.hasNext(); ) {
            CategoryDTO categoryDTO = iterator.next();
            if (!categoryDTO.isHeader) {//不是header, 则是商品数据
                iterator.remove();//使用指针对应的方法删除
            }
        }
    }

    /**
     * 设置联动数据
     */
    private void setLinkageData(List<List<CategoryDTO>> linkageData) {
        // Null or empty data returns early and leaves the loading layout visible.
        if (null == linkageData || linkageData.isEmpty()) {
            return;
        }
        binding.linkage.setVisibility(View.VISIBLE);
        binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
        // Flattens the groups in order into one list of headers, each followed by its goods, which
        // is the form the linkage view takes.
        List<CategoryDTO> linkPrimaryDataList = new ArrayList<>();
        for (int i = 0; i < linkageData.size(); i++) {
            linkPrimaryDataList.addAll(linkageData.get(i));
        }
        // This flattened list is the snapshot that refreshGoodsList walks. Its positions must line
        // up with the secondary adapter items that refreshGoodsList updates.
        goodsOrderVM.updateUserGoodsDataTemp(linkPrimaryDataList);


        // Re-initialising on every LiveData emission rebuilds both panes, with new adapter configs
        // that point back at this fragment.
        binding.linkage
                .init(linkPrimaryDataList, new ElementPrimaryAdapterConfig(this),new ElementSecondaryAdapterConfig(this));
        binding.linkage.setGridMode(true);
        binding.linkage.setPercent(0.21f);
        binding.linkage.setRvPrimaryBackground(getResources().getColor(R.color.linkage_primary_bg_unselect));
        binding.linkage.setScrollSmoothly(false);
    }

    /**
     * 商品一级list item点击事件
     */
    @Override
    public void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View itemView, String s) {

    }

    /**
     * 商品二级list item点击事件
     */
    @Override
    public void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup parent, BaseGroupedItem<CategoryDTO.ItemInfo> item) {

        // Routing: package goods open their detail page; goods with no weighing and no specs,
        // attributes or material groups go straight into the cart; goods with exactly one spec are
        // also added directly; everything else opens the selection popup. Weighed goods with
        // exactly one spec take the direct-add path.
        GoodsBO goodsDataBo = item.info.getGoodsData();
        if (item.info.getGoodsData().isPackage()) { //如果是组合商品跳转组合商品页面
            PackageDetailActivity.launchPackagePage(getContext(), item.info.getGoodsData().getGoods());
            return;
        }
        if (!item.info.getGoodsData().isWeight() && CollectionUtils2.isEmpty(item.info.getGoodsData().getGoods().getSpecs()) &&
                CollectionUtils2.isEmpty(item.info.getGoodsData().getGoods().getAttributes())
                && CollectionUtils2.isEmpty(item.info.getGoodsData().getGoods().getMaterialGroups())) {
            //如果没有规格、属性和加料，直接加入购物车
            binding.shoppingCartLayout.setVisibility(View.VISIBLE);
            // createGoodsSettleBO builds the cart entry from the tapped goods;
            // refreshGoodsSearchData then recounts the badges and prices.
            GoodsSettleBO goodsSettleBO = goodsOrderVM.createGoodsSettleBO(goodsDataBo);
            GoodsHandleUtil.addShoppingCart(goodsSettleBO);
            refreshGoodsSearchData();
        } else if (item.info.getGoodsData().getGoods().getSpecs() != null && item.info.getGoodsData().getGoods().getSpecs().size() == 1 ) {
            //如果只有一个规格，直接加入购物车
            binding.shoppingCartLayout.setVisibility(View.VISIBLE);
            GoodsSettleBO goodsSettleBO = goodsOrderVM.createGoodsSettleBO(goodsDataBo);
            GoodsHandleUtil.addShoppingCart(goodsSettleBO);
            // Writes the goods' extra count into the tapped cell straight away; the refresh below
            // then updates the adapter data behind that cell.
            final TextView numberTv = holder.getView(R.id.select_number);
            numberTv.setText(String.valueOf(goodsDataBo.getExtra().getCount()));
            refreshGoodsSearchData();
        }else {
            //需要选择规格或属性的商品
            showGoodsAttrPop(item.info.getGoodsData());
        }


    }

    /**
     * 弹出规格属性选择
     */
    private void showGoodsAttrPop(GoodsBO dataBO) {
        if (null == getContext()) {
            return;
        }
        // The popup works on a new settle object that carries the goods and an extra whose id is
        // the goods id, so the count and extras chosen in the popup live on this new object.
        GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
        goodsSettleBO.setGoods(dataBO.getGoods());
        GoodsExtraBO goodsExtraBO = new GoodsExtraBO();
        goodsExtraBO.setId(dataBO.getId());
        goodsSettleBO.setExtra(goodsExtraBO);

        GoodsAttrSelectPopupView goodsAttrSelectPopupView = new GoodsAttrSelectPopupView(getContext(), goodsSettleBO, false);
        // A confirmed selection comes back as a filled settle object, which is added to the cart
        // and shown.
        goodsAttrSelectPopupView.setAddShoppingCartListener(goodsSettleBo-> {
            GoodsHandleUtil.addShoppingCart(goodsSettleBo);
            binding.shoppingCartLayout.setVisibility(View.VISIBLE);
            refreshGoodsSearchData();
        });
        // Back presses and outside touches do not dismiss the popup, so it closes only through its
        // own controls. It is destroyed on dismiss and built anew for each tap.
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // The select flags live on the goods' spec and option objects, which the
                        // list shares, so they are cleared here and the next opening starts with
                        // nothing selected.
                        KeyboardUtils.hideSoftInput(popupView);
                        //重置规格和属性的选中状态
                        if (CollectionUtils2.isNotEmpty(dataBO.getGoods().getSpecs())) {
                            for (SpecDTO specDTO : dataBO.getSpecs()) {
                                specDTO.setSelect(false);
                            }
                        }

                        if (CollectionUtils2.isNotEmpty(dataBO.getGoods().getAttributes())) {
                            for (AttributeDTO attributeDTO : dataBO.getGoods().getAttributes()) {
                                for (OptionDTO optionDTO : attributeDTO.getOptions()) {
                                    optionDTO.setSelect(false);
                                }
                            }
                        }

                    }
                })
                .asCustom(goodsAttrSelectPopupView)
                .show();

    }

    private void showSearchPop(View view, List<GoodsDTO> searchTipList) {
        // The cancel button appears with the popup and is hidden again in onDismiss.
        binding.cancelButton.setVisibility(View.VISIBLE);
        if (searchPopupView == null) {
            // The popup is anchored at the given view in view mode. The tip list passed in is used
            // only when the popup is built, so later calls reuse it until a dismissal nulls the
            // field.
            searchPopupView = (SearchListPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .isViewMode(true)
                    .isRequestFocus(true)
                    .isDestroyOnDismiss(false)
                    .hasShadowBg(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.cancelButton.setVisibility(View.GONE);
                            KeyboardUtils.hideSoftInput(binding.searchEt);
                            binding.searchEt.setText("");
                            binding.searchEt.setFocusable(false);
                            binding.searchEtShadow.setVisibility(View.VISIBLE);
                            binding.searchEt.setVisibility(View.GONE);
                            // Nulling the field makes the next showSearchPop build a new popup
                            // with the current search history.
                            searchPopupView = null;
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new SearchListPopupView(getContext(), searchTipList));
        }

        if (!searchPopupView.isShow()) {
            searchPopupView.show();
        }

        // Runs a full refresh, which clicks the clear button and so hides the search field, before
        // the field is made visible, focused and given the keyboard again below.
        refreshGoodsSearchData();

        binding.searchEtShadow.setVisibility(View.GONE);
        binding.searchEt.setVisibility(View.VISIBLE);
        binding.searchEt.requestFocus();
        KeyboardUtils.showSoftInput(binding.searchEt);
        // The listener is set on every call, replacing the previous one.
        searchPopupView.setSearchItemClickListener(new SearchListPopupView.onSearchItemClickListener() {

            @Override
            public void onSearchItemClick(int position) {
                // The position indexes the latest search results held by the ViewModel; when there
                // is no value yet, an empty GoodsBO is passed on.
                PageDTO<GoodsDTO> pageDTO = goodsOrderVM.getSearchLiveData().getValue();
                GoodsBO goodsBO = new GoodsBO();
                if (pageDTO != null) {
                    goodsBO = new GoodsBO(pageDTO.getRecords().get(position));
                }


                handleSearchGoods(goodsBO);
            }

            @Override
            public void onSearchTipItemClick(GoodsDTO searchTip) {
                GoodsBO goodsBO = new GoodsBO(searchTip);
                handleSearchGoods(goodsBO);
            }

        });
    }

    /**
     * Uses the same routing as onSecondaryItemClick, but without the per-cell count, and each
     * direct add is recorded through GoodsRecordHelper. The keyboard is hidden first in every
     * case.
     */
    public void handleSearchGoods(@NonNull GoodsBO goodsBO) {
        KeyboardUtils.hideSoftInput(binding.searchEt);
        if (goodsBO.isPackage()) {
            PackageDetailActivity.launchPackagePage(getContext(), goodsBO.getGoods());
            return;
        }
        if (!goodsBO.isWeight() && CollectionUtils2.isEmpty(goodsBO.getSpecs()) && CollectionUtils2.isEmpty(goodsBO.getGoods().getAttributes())
                && CollectionUtils2.isEmpty(goodsBO.getGoods().getMaterialGroups())) {
            binding.shoppingCartLayout.setVisibility(View.VISIBLE);
            GoodsSettleBO goodsSettleBo = goodsOrderVM.createGoodsSettleBO(goodsBO);
            GoodsHandleUtil.addShoppingCart(goodsSettleBo);

            GoodsRecordHelper.record(goodsSettleBo.getGoods());
            refreshGoodsSearchData();
        } else if(goodsBO.getGoods().getSpecs()!=null&&goodsBO.getGoods().getSpecs().size()==1) {
            binding.shoppingCartLayout.setVisibility(View.VISIBLE);
            GoodsSettleBO goodsSettleBo = goodsOrderVM.createGoodsSettleBO(goodsBO);
            GoodsHandleUtil.addShoppingCart(goodsSettleBo);
            GoodsRecordHelper.record(goodsSettleBo.getGoods());
            refreshGoodsSearchData();
        }else {
            showGoodsAttrPop(goodsBO);
        }
    }

    private void showShoppingCartPop() {
        if (null == getContext()) {
            return;
        }
        // Built once, with the store's list at that moment. Later openings pass the current list
        // through updateCartData, so each opening shows the cart as it stands then.
        if (null == commitDetailPopupView) {
            commitDetailPopupView = (GoodsCommitDetailPopupView) new XPopup.Builder(getContext())
                    .atView(binding.shoppingCartLayout)
                    .isViewMode(true)
                    .isRequestFocus(true)
                    .isDestroyOnDismiss(false)
                    .hasShadowBg(Boolean.TRUE)
                    .dismissOnTouchOutside(Boolean.TRUE)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }
                    })
                    .asCustom(new GoodsCommitDetailPopupView(getContext(), ShopGoodRedeemStore.getInstance().getGoodsList()));

        }

        // When the popup is already visible, both the data update and the show call are skipped.
        if(!commitDetailPopupView.isShow()){
            commitDetailPopupView.updateCartData(ShopGoodRedeemStore.getInstance().getGoodsList(),this);
            commitDetailPopupView.show();
        }

    }

    private void handleClickEvent() {
        // Each non-empty edit runs a keyword search tied to the view lifecycle, and the results
        // come back through the search LiveData observer. Clearing the text only hides the clear
        // button.
        binding.searchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.clearBt.setVisibility(View.VISIBLE);
                    goodsOrderVM.searchGoodsByKeyWord(getViewLifecycleOwner(), s.toString());
                } else {
                    binding.clearBt.setVisibility(View.GONE);
                }

            }
        });

        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search key only shows a searching toast and consumes the action, because
            // results already follow each edit.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Toast.makeText(mContext, R.string.order_good_searching, Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        });

        // Returns the search field to its collapsed state: text cleared, focus disabled, and the
        // non-editable shadow shown in its place. refreshGoodsSearchData triggers this through
        // callOnClick.
        binding.clearBt.setOnClickListener(v -> {
            binding.searchEt.setText("");
            binding.searchEt.setFocusable(false);
            binding.searchEtShadow.setVisibility(View.VISIBLE);
            binding.searchEt.setVisibility(View.GONE);
        });
        // Acts only while the popup is showing. Dismissing it also runs the popup's onDismiss,
        // which resets the same views.
        binding.cancelButton.setOnClickListener(v -> {
            if (searchPopupView.isShow()) {
                searchPopupView.dismiss();
                binding.searchEt.setText("");
                binding.searchEt.setFocusable(false);
                binding.searchEtShadow.setVisibility(View.VISIBLE);
                binding.searchEt.setVisibility(View.GONE);
            }
        });

        // Opens the cart popup only when the store holds at least one entry.
        RxViewUtil.setOnClickListener(view -> {
            List<GoodsSettleBO> goodsSettleList = ShopGoodRedeemStore.getInstance().getGoodsList();

            if (goodsSettleList == null || goodsSettleList.isEmpty()) {
                return;
            }
            showShoppingCartPop();

        }
                , binding.shoppingCartInfoLayout

        );
        // Opens the settlement page directly.
        binding.commitBt.setOnClickListener(view -> OrderResultActivity.launchSettlePage(mContext));
        binding.searchLayout.setOnClickListener(view -> {
            // The divider line is the anchor, and the ViewModel's search history seeds the popup's
            // tip list.
            showSearchPop(binding.line, goodsOrderVM.getSearchHistory());

        });

        binding.emptyLayout.emptyLayoutAddBt.setOnClickListener(view->{
            try {
                // The URL carries the literal text ":token" and the current store id. Any
                // exception, such as one raised when session info is missing, is printed and the
                // tap does nothing.
                String url = SmartConfig.SMART_H5_BASE_URL+"/items?token=:token&store_id=" + SmartInitializer.getSmartInfo().getStore_id();
                RouterUtil.goToH5(getActivity(),url,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 刷新已选的商品数量和名称，总计价格等
     */
    @SuppressLint("CheckResult")
    private void refreshGoodsSearchData() {
        // Collapses the search field on every refresh, including the refresh issued from
        // showSearchPop.
        binding.clearBt.callOnClick();

        if (null != searchPopupView) {
            if (searchPopupView.isShow()) {
                searchPopupView.refreshSelectData();
            }
        }

        //刷新商品列表
        refreshGoodsList();

        // The total is read from the store before the network call and captured by the callbacks.
        // The builder starts as the total label and gains a discount part only when the response
        // reports one above zero.
        final long allPrice = GoodsHandleUtil.getGoodsPrice(ShopGoodRedeemStore.getInstance().getGoodsList());
        final StringBuilder builder = new StringBuilder();
        builder.append("总价");
        builder.append("¥");
        builder.append(NumberUtil.subZeroAndDot(NumberUtil.formatGoodPrice(allPrice)));
        // The redeem request is built from the whole cart. AutoDispose drops the result if the
        // fragment reaches ON_DESTROY first, and the count badge below is updated without waiting
        // for the response.
        RedeemService.redeem(RedeemUtil.goodsSettle2RedeemRequest(ShopGoodRedeemStore.getInstance().getGoodsList()))
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<RedeemResponseDTO>() {
                    @Override
                    public void onNext(RedeemResponseDTO redeemResponseDTO) {
                        if (redeemResponseDTO != null) {
                            final long preferentialPrice = redeemResponseDTO.getTotalDiscount();
                            if (preferentialPrice > 0) {
                                builder.append("优惠");
                                builder.append("¥");
                                builder.append(NumberUtil.subZeroAndDot(NumberUtil.formatGoodPrice(preferentialPrice)));
                            }
                            // Shows the total less the discount: a total of 2500 with a discount
                            // of 300 puts formatGoodPrice(2200) in the price field, while
                            // priceInfo lists the full total and the discount.
                            binding.allPrice.setText(NumberUtil.formatGoodPrice(allPrice - preferentialPrice));
                            binding.priceInfo.setText(builder.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, the undiscounted total is shown with the plain total label.
                        binding.allPrice.setText(NumberUtil.formatGoodPrice(allPrice));
                        binding.priceInfo.setText(builder.toString());
                    }
                });


        // A non-empty cart shows the number of cart entries, not the summed quantities; an empty
        // cart hides the whole cart bar instead.
        if (ShopGoodRedeemStore.getInstance().getGoodsList().size() > 0) {
            binding.selectGoodsNumber.setVisibility(View.VISIBLE);
            binding.selectGoodsNumber.setText(String.valueOf(ShopGoodRedeemStore.getInstance().getGoodsList().size()));
        } else {
            binding.shoppingCartLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 刷新商品列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshGoodsList() {
        // Groups the cart entries twice, by goods id and by category id, keeping first-seen order
        // in the id lists. The counts then go into the secondary items and the primary labels.
        Map<String, ArrayList<GoodsSettleBO>> stringArrayListMap = new HashMap<>();
        Map<String, ArrayList<GoodsSettleBO>> stringArrayListMapForHeader = new HashMap<>();
        List<String> id = new ArrayList<>();
        List<String> idForHeader = new ArrayList<>();

        for (int i = 0; i < ShopGoodRedeemStore.getInstance().getGoodsList().size(); i++) {
            boolean haveIt = false;
            // A linear scan over the keys finds the group for this goods id; a new id gets a new
            // group and is recorded in id.
            for (String s : stringArrayListMap.keySet()) {
                if (s.equals(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getId())) {
                    ArrayList<GoodsSettleBO> arrayList = stringArrayListMap.get(s);
                    arrayList.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                    haveIt = true;
                    break;
                }
            }
            if (!haveIt) {
                ArrayList<GoodsSettleBO> arrayList = new ArrayList<>();
                arrayList.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));

                id.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getId());
                stringArrayListMap.put(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getId(),arrayList);
            }
        }

        List<CategoryDTO> primaryAdapterGoods = binding.linkage.getSecondaryAdapter().getItems();//二级布局所需数据
        List<CategoryDTO> temp = goodsOrderVM.getUserGoodsDataTemp();//未更新的二级数据
        // Walks the flattened snapshot from setLinkageData and writes into the adapter item at the
        // same position, so the two lists must line up index for index. Header entries with no
        // info are skipped.
        for (int i = 0; i < temp.size(); i++) {//遍历二级未更新数据
            if (temp.get(i).info == null) continue;
            if (id.contains(temp.get(i).info.getGoodsData().getId())) {
                int number = 0;
                ArrayList<GoodsSettleBO> arrayList = stringArrayListMap.get(temp.get(i).info.getGoodsData().getId());
                // Weighed goods count one per cart line, and other goods sum their line counts.
                // Two lines of a goods with counts 2 and 3 give 5, while two weighed lines give 2.
                if (temp.get(i).info.getGoodsData().isWeight()) {
                    for (int j = 0; j < arrayList.size(); j++) {
                        number += 1;
                    }
                } else {
                    for (int j = 0; j < arrayList.size(); j++) {
                        number += arrayList.get(j).getExtra().getCount();
                    }
                }

                primaryAdapterGoods.get(i).info.getGoodsData().getGoods().getItem().setSelectGoodsNum(number);
            } else {
                // Goods not in the cart are set back to 0, so removed goods lose their badge.
                primaryAdapterGoods.get(i).info.getGoodsData().getGoods().getItem().setSelectGoodsNum(0);
            }
        }
        binding.linkage.getSecondaryAdapter().notifyDataSetChanged();

        for (int i = 0; i < ShopGoodRedeemStore.getInstance().getGoodsList().size(); i++) {
            boolean haveIt = false;
            for (String s : stringArrayListMapForHeader.keySet()) {
                if (s.equals(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getCategoryId())) {
                    ArrayList<GoodsSettleBO> arrayList = stringArrayListMapForHeader.get(s);
                    arrayList.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                    haveIt = true;
                    break;
                }
            }
            if (!haveIt) {
                ArrayList<GoodsSettleBO> arrayList = new ArrayList<>();
                arrayList.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i));
                idForHeader.add(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getCategoryId());
                stringArrayListMapForHeader.put(ShopGoodRedeemStore.getInstance().getGoodsList().get(i).getCategoryId(),arrayList);
            }
        }

        List<String> primaryDatas = binding.linkage.getPrimaryAdapter().getStrings();
        // Index i of categoryDTOS is used as the index into the primary adapter strings, so both
        // must keep the same order, including the recommended header at index 0, whose label is
        // left alone.
        for (int i = 0; i < goodsOrderVM.getCategoryDTOS().size(); i++) {
            if (!"推荐".equals(goodsOrderVM.getCategoryDTOS().get(i).header)) {
                if (idForHeader.contains(goodsOrderVM.getCategoryDTOS().get(i).getId())) {
                    ArrayList<GoodsSettleBO> arrayList = stringArrayListMapForHeader.get(goodsOrderVM.getCategoryDTOS().get(i).getId());
                    int number = 0;
                    for (int j = 0; j < arrayList.size(); j++) {
                        // Applies the same counting rule per category, here using the settle
                        // entry's own weighed flag: one weighed line plus a line with count 4
                        // gives 5.
                        if (arrayList.get(j).isWeight()) {
                            number += 1;
                        } else {
                            number += arrayList.get(j).getExtra().getCount();
                        }
                    }
                    // The label is the category name, a "?" and the count. Categories without cart
                    // entries fall back to the bare name, so cleared counts disappear.
                    primaryDatas.set(i, goodsOrderVM.getCategoryDTOS().get(i).getName() + "?" + number);
                } else {
                    primaryDatas.set(i, goodsOrderVM.getCategoryDTOS().get(i).getName());
                }
            }

        }

        binding.linkage.getPrimaryAdapter().notifyDataSetChanged();//刷新分类列表
    }

    /**
     * 收到清空购物车事件，弹出确认框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeClearCartEvent(EventClearShopCart clearShopCart) {
        // Events with the flag off are ignored; the clear itself waits for the user to confirm.
        if (null == clearShopCart) return;
        if (clearShopCart.isClearShopCart()) {
            showConfirmationDialog();
        }
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmationDialog() {
        // A new dialog is built for each event with the common dialog layout. It is not
        // cancelable, is centred, and its width comes from the dp_290 dimension resource.
        Dialog dialog = new Dialog(getContext());
        View dialogContent = View.inflate(getContext(), R.layout.layout_dialog_common, null);
        dialogContent.findViewById(R.id.tv_negative).setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Confirming closes the cart popup, empties the store and refreshes the badges and prices.
        dialogContent.findViewById(R.id.tv_positive).setOnClickListener(view -> {
            dialog.dismiss();
            commitDetailPopupView.dismiss();
            ShopGoodRedeemStore.getInstance().clearGoods();
            refreshGoodsSearchData();
        });
        dialog.setContentView(dialogContent);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp_290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }


    /**
     * 收到组合商品广播->设置已选组合商品和数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageGoodsData(EventPackageGoodsUpdate packageGoodsUpdate) {
        // The package entry from the event is appended straight to the store's list, without going
        // through GoodsHandleUtil.addShoppingCart, and the cart bar is then shown.
        ShopGoodRedeemStore.getInstance().getGoodsList().add(packageGoodsUpdate.getGoodsSettleDTO());
        refreshGoodsSearchData();
        binding.shoppingCartLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 收到点单页面关闭事件，清空购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsOrderClose(EventGoodsOrderClose close) {
        // Closing the order page empties the cart even when the cart popup was never opened, then
        // resets the previous order result.
        if (null == close) return;
        if (null != commitDetailPopupView) {
            if (commitDetailPopupView.isShow()) {
                commitDetailPopupView.dismiss();
            }
        }
        ShopGoodRedeemStore.getInstance().clearGoods();
        refreshGoodsSearchData();
        //清除上一笔订单结果信息
        clearOrderResultInfo();

    }

    /**
     * 收到根据推荐查询的所有推荐 商品
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendUpdate(EventRecommendUpdate eventRecommendUpdate) {
        // There are three cases. An empty update removes an existing recommended group from both
        // lists. A non-empty update with no recommended group builds one through
        // handleRecommendData without reloading local goods. Otherwise the existing group's goods
        // are replaced. The linkage is republished in every case.
        List<List<CategoryDTO>> tempCategoryList = goodsOrderVM.getTempCategoryList();
        if (null == eventRecommendUpdate.getGoodsDTOList() || eventRecommendUpdate.getGoodsDTOList().size() == 0) {
            if (!tempCategoryList.isEmpty() && tempCategoryList.get(0).get(0).header.equals("推荐")) {
                tempCategoryList.remove(0);
                if (!goodsOrderVM.getCategoryDTOS().isEmpty() && "推荐".equals(goodsOrderVM.getCategoryDTOS().get(0).header)) {
                    goodsOrderVM.getCategoryDTOS().remove(0);
                }
            }
        } else if (tempCategoryList.isEmpty() || !tempCategoryList.get(0).get(0).header.equals("推荐")) {
            handleRecommendData(eventRecommendUpdate.getGoodsDTOList(), false);
        } else {
            removeIfIsHeader(tempCategoryList.get(0));
            for (GoodsDTO goodsDTO : eventRecommendUpdate.getGoodsDTOList()) {
                GoodsBO goodsBO = new GoodsBO(goodsDTO);
                CategoryDTO.ItemInfo itemInfo = new CategoryDTO.ItemInfo(goodsBO, goodsDTO.getItem().getName(), "推荐");
                tempCategoryList.get(0).add(new CategoryDTO(itemInfo));
            }
        }
        goodsOrderVM.setLinkageLiveData(tempCategoryList);
    }


    /**
     * The status callbacks below have no body, so loading and errors are shown only through the
     * layouts toggled above.
     */
    @Override
    public void onShowNetError() {

    }

    @Override
    public void onHideNetError() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    /**
     * Has no body; adding goods is handled in onSecondaryItemClick and handleSearchGoods.
     */
    @Override
    public void onGoodAdd(View view, BaseGroupedItem<CategoryDTO.ItemInfo> item) {

    }
}

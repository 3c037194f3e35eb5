/*
 * Holds the state of the V2 ordering screen. Request methods subscribe to the goods, category,
 * channel, config, discount and remark services. Each result is either published through a
 * LiveData field or saved in the ShopGoodRedeemStore local store. Setter methods keep in-memory
 * copies that the screen builds up page by page. Every LiveData field stays null until its getter
 * first runs, and the request callbacks write into those same fields, so a screen should obtain
 * each LiveData through its getter before it starts the matching request. Every subscription is
 * bound with AutoDispose to the given LifecycleOwner and disposed at ON_DESTROY.
 */
package com.brisatix.smart.order.ui.viewmodels;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.model.bo.goods.GoodsBO;
import com.brisatix.smart.order.model.bo.goods.GoodsExtraBO;
import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.util.LiveDataUtil;
import com.brisatix.smart.order.util.RxJavaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import orderapi.ApiObserver;

import service.CategoryService;
import service.DiscountService;
import service.GoodsService;
import service.OrderSettingsService;

import store.ShopGoodRedeemStore;

/**
 * V2后的购物车页面VM
 */
public class GoodsOrderVMV2 extends ViewModel {
    /**
     * Rebuilt by updateNewPageData: it is cleared when a first page arrives and appended to
     * otherwise.
     */
    private List<GoodsDTO> newPageData; // 分页数据
    /**
     * Number of goods asked for per request by queryGoodListByPage.
     */
    public static final int PAGE_SIZE = 200;
    private MutableLiveData<Integer> pageNumLiveData; // 当前页数
    /**
     * Only grows: setLocalAllData appends each page and nothing here clears it, so storing the
     * same page twice keeps its goods twice.
     */
    public List<GoodsDTO> localAllData; // 全量数据，拼接得出

    public MutableLiveData<List<GoodsDTO>> recommendLiveData; // 推荐商品列表数据
    public MutableLiveData<List<List<CategoryDTO>>> linkageLiveData; // 联动列表数据
    /**
     * Holds the caller's list object itself, because setTempCategoryList assigns the reference
     * rather than copying it.
     */
    private List<List<CategoryDTO>> tempCategoryList; // 联动列表数据

    public MutableLiveData<List<PageDTO<GoodsDTO>>> allGoodsLiveData; // 所有商品列表数据
    public MutableLiveData<PageDTO<GoodsDTO>> goodsListByPageLiveData; // 商品列表分页数据
    public MutableLiveData<PageDTO<GoodsDTO>> searchLiveData; // 商品搜索列表数据

    public MutableLiveData<List<CategoryDTO>> categoryLiveData; // 分类列表数据
    public MutableLiveData<Throwable> throwableLiveData;

    /**
     * Appended to by setCategoryDTOS and never cleared in this class.
     */
    private List<CategoryDTO> categoryDTOList; // 分类列表数据，拼接得出
    /**
     * Its contents are replaced on every updateUserGoodsDataTemp call, but the list object itself
     * is kept.
     */
    private List<CategoryDTO> userGoodsDataTemp; // 用户商品数据缓存

    /**
     * Builds a settle entry with a starting quantity taken from the item's minimum sale number
     * when that is above zero, and 1 otherwise. A minimum of 3 starts the count at 3, while 0 or a
     * negative minimum gives 1. The new extra is also written onto goodsBO, so the argument is
     * changed, and the returned object shares its goods and extra objects with it.
     */
    @NonNull
    public GoodsSettleBO createGoodsSettleBO(GoodsBO goodsBO) {
        GoodsExtraBO extraBO = new GoodsExtraBO();
        extraBO.setId(goodsBO.getId());
        if (goodsBO.getGoods().getItem().getMinSaleNum() > 0) {
            extraBO.setCount(goodsBO.getGoods().getItem().getMinSaleNum());
        } else {
            extraBO.setCount(1.0F);
        }
        goodsBO.setExtra(extraBO);
        GoodsSettleBO goodsSettleBO = new GoodsSettleBO();
        goodsSettleBO.setGoods(goodsBO.getGoods());
        goodsSettleBO.setExtra(goodsBO.getExtra());
        return goodsSettleBO;
    }

    // region live data
    public LiveData<List<PageDTO<GoodsDTO>>> getAllGoodsLiveData() {
        // Created on the first call and reused afterwards; queryAllLocalGoodList writes into this
        // same field.
        if (allGoodsLiveData == null) {
            allGoodsLiveData = new MutableLiveData<>();
        }
        return allGoodsLiveData;
    }

    public List<GoodsDTO> getAllLocalAllData() {
        // When nothing has been stored, a new empty list is returned but not kept, so items added
        // to it are lost. Once data exists, the internal list itself is returned.
        return localAllData == null ? new ArrayList<>() : localAllData;
    }

    public List<CategoryDTO> getCategoryDTOS() {
        return categoryDTOList == null ? new ArrayList<>() : categoryDTOList;
    }

    public LiveData<List<CategoryDTO>> getCategoryLiveData() {
        if (categoryLiveData == null) {
            categoryLiveData = new MutableLiveData<>();
        }
        return categoryLiveData;
    }

    public LiveData<PageDTO<GoodsDTO>> getGoodListByPageLiveData() {
        if (goodsListByPageLiveData == null) {
            goodsListByPageLiveData = new MutableLiveData<>();
        }
        return goodsListByPageLiveData;
    }

    public LiveData<List<List<CategoryDTO>>> getLinkageLiveData() {
        if (linkageLiveData == null) {
            linkageLiveData = new MutableLiveData<>();
        }
        return linkageLiveData;
    }

    public List<GoodsDTO> getNewPageData() {
        return newPageData == null ? new ArrayList<>() : newPageData;
    }

    public LiveData<Integer> getPageNumLiveData() {
        // setPageNumLiveData writes into the field that this getter creates.
        if (pageNumLiveData == null) {
            pageNumLiveData = new MutableLiveData<>();
        }
        return pageNumLiveData;
    }

    public LiveData<List<GoodsDTO>> getRecommendLiveData() {
        if (recommendLiveData == null) {
            recommendLiveData = new MutableLiveData<>();
        }
        return recommendLiveData;
    }

    public List<GoodsDTO> getSearchHistory() {
        // Delegates straight to GoodsService; nothing is cached here.
        return GoodsService.getSearchHistory();
    }

    public LiveData<PageDTO<GoodsDTO>> getSearchLiveData() {
        if (searchLiveData == null) {
            searchLiveData = new MutableLiveData<>();
        }
        return searchLiveData;
    }

    public List<List<CategoryDTO>> getTempCategoryList() {
        return tempCategoryList == null ? new ArrayList<>() : tempCategoryList;
    }

    public LiveData<Throwable> getThrowableLiveData() {
        // Only queryCategories reports its failures here; the other requests either publish an
        // empty value or rely on ApiObserver.
        if (throwableLiveData == null) {
            throwableLiveData = new MutableLiveData<>();
        }
        return throwableLiveData;
    }

    public List<CategoryDTO> getUserGoodsDataTemp() {
        return userGoodsDataTemp == null ? new ArrayList<>() : userGoodsDataTemp;
    }
    // endregion

    // region request
    @SuppressLint("CheckResult")
    public void queryAllLocalGoodList(LifecycleOwner lifecycleOwner) {
        // 一次性获取店铺全部的商品信息
        GoodsService.queryAllLocalGoods()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<List<PageDTO<GoodsDTO>>>() {
                    // On failure an empty list is published, so observers still receive a value
                    // instead of waiting. The base ApiObserver handling runs first.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDataUtil.safeSetValue(allGoodsLiveData, new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<PageDTO<GoodsDTO>> responseDTOS) {
                        LiveDataUtil.safeSetValue(allGoodsLiveData, responseDTOS);
                    }
                });
    }

    /**
     * Unlike the goods requests, a failure here leaves categoryLiveData untouched and publishes
     * the Throwable instead.
     */
    @SuppressLint("CheckResult")
    public void queryCategories(LifecycleOwner lifecycleOwner) {
        CategoryService.queryCategories()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<List<CategoryDTO>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDataUtil.safeSetValue(throwableLiveData, e);
                    }

                    @Override
                    public void onNext(List<CategoryDTO> responseDTOS) {
                        LiveDataUtil.safeSetValue(categoryLiveData, responseDTOS);
                    }
                });
    }

    /**
     * Channels, configs, discounts and remarks are not published as LiveData. Each result is saved
     * into the ShopGoodRedeemStore local store, and errors get only the base ApiObserver handling.
     */
    @SuppressLint("CheckResult")
    public void queryChannelList(LifecycleOwner lifecycleOwner) {
        OrderSettingsService.queryChannelList()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<List<ChannelDTO>>() {
                    @Override
                    public void onNext(List<ChannelDTO> data) {
                        ShopGoodRedeemStore.getInstance().getLocalStore().saveChannels(data);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void queryConfigList(LifecycleOwner lifecycleOwner) {
        OrderSettingsService.queryConfigList()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> data) {
                        ShopGoodRedeemStore.getInstance().getLocalStore().saveConfigMap(data);
                    }
                });
    }

    /**
     * The Boolean from the discount service is stored unchanged as the store's discount setting.
     */
    @SuppressLint("CheckResult")
    public void queryDiscounts(LifecycleOwner lifecycleOwner) {
        DiscountService.queryDiscounts()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean responseDTO) {
                        ShopGoodRedeemStore.getInstance().getLocalStore().setDiscounts(responseDTO);
                    }
                });
    }

    /**
     * currentPage is sent unchanged together with PAGE_SIZE. On failure a newly constructed
     * PageDTO is published, so observers must cope with a page that carries no server data.
     */
    @SuppressLint("CheckResult")
    public void queryGoodListByPage(LifecycleOwner lifecycleOwner, int currentPage) {
        // 分页结果保存在goodsListByPageLiveData
        GoodsService.queryGoodsByPage(currentPage, PAGE_SIZE)
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<PageDTO<GoodsDTO>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDataUtil.safeSetValue(goodsListByPageLiveData, new PageDTO<GoodsDTO>());
                    }

                    @Override
                    public void onNext(PageDTO<GoodsDTO> data) {
                        LiveDataUtil.safeSetValue(goodsListByPageLiveData, data);
                    }
                });
    }

    /**
     * A failure publishes an empty list, so the recommend view is cleared rather than left
     * waiting.
     */
    @SuppressLint("CheckResult")
    public void queryRecommendGoodsList(LifecycleOwner lifecycleOwner) {
        GoodsService.queryRecommendGoods()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<List<GoodsDTO>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDataUtil.safeSetValue(recommendLiveData, new ArrayList<>());
                    }

                    @Override
                    public void onNext(List<GoodsDTO> data) {
                        LiveDataUtil.safeSetValue(recommendLiveData, data);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void queryRemarkList(LifecycleOwner lifecycleOwner) {
        OrderSettingsService.queryRemarkList()
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> data) {
                        ShopGoodRedeemStore.getInstance().getLocalStore().saveRemarks(data);
                    }
                });
    }

    /**
     * The keywords go to the service unchanged. A failed search publishes a newly constructed
     * PageDTO to searchLiveData.
     */
    @SuppressLint("CheckResult")
    public void searchGoodsByKeyWord(LifecycleOwner lifecycleOwner, String keywords) {
        GoodsService.searchGoods(keywords)
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<PageDTO<GoodsDTO>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDataUtil.safeSetValue(searchLiveData, new PageDTO<GoodsDTO>());
                    }

                    @Override
                    public void onNext(PageDTO<GoodsDTO> data) {
                        LiveDataUtil.safeSetValue(searchLiveData, data);
                    }
                });
    }
    // endregion

    // region set data
    public void setCategoryDTOS(List<CategoryDTO> result) {
        // Appends rather than replaces, so repeated calls accumulate. A null result makes
        // ArrayList.addAll throw NullPointerException.
        if (categoryDTOList == null) {
            categoryDTOList = new ArrayList<>();
        }
        categoryDTOList.addAll(result);
    }

    /**
     * Passes the current SmartInitializer info to the settings service.
     */
    public void setFirstLoginConfig() {
        OrderSettingsService.setFirstLoginConfig(SmartInitializer.getSmartInfo());
    }

    public void setLinkageLiveData(List<List<CategoryDTO>> result) {
        LiveDataUtil.safeSetValue(linkageLiveData, result);
    }

    public void setLocalAllData(List<GoodsDTO> pageData) {
        // A null page is ignored and leaves the stored data as it was, unlike setCategoryDTOS.
        if (pageData == null) {
            return;
        }
        if (localAllData == null) {
            localAllData = new ArrayList<>();
        }
        localAllData.addAll(pageData);
    }

    public void setPageNumLiveData(int pageNum) {
        LiveDataUtil.safeSetValue(pageNumLiveData, pageNum);
    }

    public void setTempCategoryList(List<List<CategoryDTO>> treeList) {
        if (tempCategoryList == null) {
            tempCategoryList = new ArrayList<>();
        }
        // From here on the field is the caller's list, so later changes made through either
        // reference are shared.
        tempCategoryList = treeList;
    }

    /**
     * isFirst starts a new sequence. With 200 goods on a first call and 150 on the next non-first
     * call, the list holds 350; a further first call leaves only its own goods. A null
     * goodsDTOList makes addAll throw.
     */
    public void updateNewPageData(List<GoodsDTO> goodsDTOList, boolean isFirst) {
        if (newPageData == null) {
            newPageData = new ArrayList<>();
        }
        if (isFirst) {
            newPageData.clear();
        }
        newPageData.addAll(goodsDTOList);
    }

    public void updateUserGoodsDataTemp(List<CategoryDTO> pageData) {
        if (userGoodsDataTemp == null) {
            userGoodsDataTemp = new ArrayList<>();
        }
        // Clearing first makes this a replace: after the call the cache holds exactly the entries
        // of pageData.
        userGoodsDataTemp.clear();
        userGoodsDataTemp.addAll(pageData);
    }
    // endregion
}

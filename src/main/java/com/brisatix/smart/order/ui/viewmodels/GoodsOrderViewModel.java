/*
 * Ordering-screen view model that fires the goods, category, channel, config, discount and remark
 * requests without any lifecycle binding and publishes results with postValue, which may be called
 * from any thread. Every LiveData field is final and created together with the instance. The
 * Disposable that each subscribeWith returns is dropped, so a request keeps running until its
 * stream ends even after the screen is gone. Only getCategories reports failures through a
 * LiveData; the other requests rely on the base ApiObserver handling.
 */
package com.brisatix.smart.order.ui.viewmodels;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.ui.base.BaseViewModel;

import java.util.List;
import java.util.Map;

import logging.Logger;

import orderapi.ApiObserver;

import service.CategoryService;
import service.DiscountService;
import service.GoodsService;
import service.OrderSettingsService;

public class GoodsOrderViewModel extends BaseViewModel {
    public final MutableLiveData<List<GoodsDTO>> recommendLiveData = new MutableLiveData<>();//推荐商品列表
    public final MutableLiveData<List<GoodsDTO>> recommendLineLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<CategoryDTO>> categoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<Throwable> throwableLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ChannelDTO>> channelLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<String>> remarksLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<PageDTO<GoodsDTO>>> allGoodsLiveData = new MutableLiveData<>();
    public final MutableLiveData<PageDTO<GoodsDTO>> goodsListByPageLiveData = new MutableLiveData<>();
    public final MutableLiveData<PageDTO<GoodsDTO>> searchLiveData = new MutableLiveData<>();

    /**
     * There is no error override, so a failed search publishes nothing to searchLiveData.
     */
    @SuppressLint("CheckResult")
    public void doSearch(String keywords) {
        GoodsService.searchGoods(keywords)
                .subscribeWith(new ApiObserver<PageDTO<GoodsDTO>>() {
                    @Override
                    public void onNext(PageDTO<GoodsDTO> data) {
                        searchLiveData.postValue(data);
                    }
                });
    }

    /**
     * Publishes the list of pages and logs how many pages arrived. A failure publishes nothing.
     */
    @SuppressLint("CheckResult")
    public void getAllLocalGoodsList() {
        GoodsService.queryAllLocalGoods().subscribeWith(new ApiObserver<List<PageDTO<GoodsDTO>>>() {
            @Override
            public void onNext(List<PageDTO<GoodsDTO>> responseDTOS) {
                allGoodsLiveData.postValue(responseDTOS);
                Logger.log("tagaccept============="+ responseDTOS.size());
            }
        });
    }

    @SuppressLint("CheckResult")
    public void getCategories() {
        CategoryService.queryCategories()
                .subscribeWith(new ApiObserver<List<CategoryDTO>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        throwableLiveData.postValue(e);
                    }
                    @Override
                    public void onNext(List<CategoryDTO> responseDTOS) {
                        categoryLiveData.postValue(responseDTOS);
                    }
                });
    }

    /**
     * Channels are published to channelLiveData here rather than saved into a store.
     */
    @SuppressLint("CheckResult")
    public void getChannelList() {
        OrderSettingsService.queryChannelList().subscribeWith(new ApiObserver<List<ChannelDTO>>() {
            @Override
            public void onNext(List<ChannelDTO> channelDTOS) {
                channelLiveData.postValue(channelDTOS);
                Logger.log("GoodsOrderViewModel getChannelList subscribe");
            }
        });
    }

    /**
     * The config map is received but only logged; nothing is stored or published.
     */
    @SuppressLint("CheckResult")
    public void getConfigList() {
        OrderSettingsService.queryConfigList().subscribeWith(new ApiObserver<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> data) {
                Logger.log("GoodsOrderViewModel getConfigList subscribe");
            }
        });
    }

    /**
     * The discount flag is only written to the log.
     */
    @SuppressLint("CheckResult")
    public void getDiscounts() {
        DiscountService.queryDiscounts().subscribeWith(new ApiObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                Logger.log("isDiscount = " + aBoolean);
            }
        });
    }

    /**
     * pageNum and pageSize are passed through unchanged, because this class has no page-size
     * constant of its own.
     */
    @SuppressLint("CheckResult")
    public void getGoodsListByPage(int pageNum, int pageSize) {
        GoodsService.queryGoodsByPage(pageNum, pageSize).subscribeWith(new ApiObserver<PageDTO<GoodsDTO>>() {
            @Override
            public void onNext(PageDTO<GoodsDTO> data) {
                goodsListByPageLiveData.postValue(data);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void getRecommendGoodsList() {
        GoodsService.queryRecommendGoods()
                .subscribeWith(new ApiObserver<List<GoodsDTO>>() {
                    @Override
                    public void onNext(List<GoodsDTO> goodsDTOS) {
                        recommendLiveData.postValue(goodsDTOS);
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void getRecommendGoodsListLine() {
        GoodsService.queryRecommendGoods()
                .subscribeWith(new ApiObserver<List<GoodsDTO>>() {
                    @Override
                    public void onNext(List<GoodsDTO> goodsDTOS) {
                        recommendLiveData.postValue(goodsDTOS);
                    }
                });
    }

    /**
     * Remarks are published to remarksLiveData and the delivery is logged.
     */
    @SuppressLint("CheckResult")
    public void getRemarkList() {
        OrderSettingsService.queryRemarkList()
                .subscribeWith(new ApiObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> data) {
                        remarksLiveData.postValue(data);
                        Logger.log("GoodsOrderViewModel getRemarkList subscribe");
                    }
                });
    }

    public List<GoodsDTO> getSearchHistory() {
        return GoodsService.getSearchHistory();
    }
}

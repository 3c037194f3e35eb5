/*
 * Wraps one goods settlement in a one-element list, turns it into a redeem request through
 * RedeemUtil and hands the service response to the page through a LiveData. The method returns
 * right away, and the result arrives only through the observer's onNext.
 */
package com.brisatix.smart.order.ui.viewmodels;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.util.RedeemUtil;

import java.util.ArrayList;
import java.util.List;

import orderapi.ApiObserver;

import service.RedeemService;

import logging.Logger;

/**
 * 套餐详情页对应的ViewModel
 */
public class PackageDetailViewModel extends ViewModel {

    private final MutableLiveData<RedeemResponseDTO> redeemResponseLiveData = new MutableLiveData<>();

    public MutableLiveData<RedeemResponseDTO> getRedeemResponseLiveData() {
        return redeemResponseLiveData;
    }

    @SuppressLint("CheckResult")
    public void updateRedeemData(GoodsSettleBO goodsSettleBO) {
        // The converter takes a list, so the single settlement is wrapped in a new list of one.
        List<GoodsSettleBO> settleBOS = new ArrayList<>();
        settleBOS.add(goodsSettleBO);
        RedeemService.redeem(RedeemUtil.goodsSettle2RedeemRequest(settleBOS))
                .subscribeWith(new ApiObserver<RedeemResponseDTO>(){
                    @Override
                    public void onNext(RedeemResponseDTO response) {
                        // No scheduler is composed onto this stream, so postValue is used: it is
                        // safe from any thread and delivers the value to observers on the main
                        // thread.
                        redeemResponseLiveData.postValue(response);
                        Logger.log("PackageDetailViewModel updateRedeemData subscribe");
                    }
                });
    }

}

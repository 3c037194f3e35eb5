/*
 * Drives the payment step of an order. Each call builds a request from the goods list held by
 * ShopGoodRedeemStore, sends it through RedeemService and publishes the outcome to its own
 * LiveData. orderInit feeds scanPayResultLiveData, orderInitAndPay feeds payResultLiveData, and
 * updateRedeemData feeds redeemResponseLiveData. The first two share throwableLiveData for
 * failures. The goods list is read at the moment of each call, so it should already hold the order
 * by then.
 */
package com.brisatix.smart.order.ui.viewmodels;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.brisatix.smart.order.SmartInitializer;
import com.brisatix.smart.order.model.bo.CashPayBO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.pay.PayResultDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.ui.base.BaseViewModel;
import com.brisatix.smart.order.util.PaymentUtil;
import com.brisatix.smart.order.util.RedeemUtil;
import com.brisatix.smart.order.util.RxJavaUtil;

import logging.Logger;

import orderapi.ApiObserver;

import service.RedeemService;

import store.ShopGoodRedeemStore;

public class OrderResultViewModel extends BaseViewModel {
    /**
     * The getters below return these mutable objects themselves, so callers can also set values on
     * them.
     */
    private final MutableLiveData<PayResultDTO> payResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<PayResultDTO> scanPayResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<RedeemResponseDTO> redeemResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> throwableLiveData = new MutableLiveData<>();

    public MutableLiveData<PayResultDTO> getPayResultLiveData() {
        return payResultLiveData;
    }

    public MutableLiveData<RedeemResponseDTO> getRedeemResponseLiveData() {
        return redeemResponseLiveData;
    }

    public MutableLiveData<PayResultDTO> getScanPayResultLiveData() {
        return scanPayResultLiveData;
    }

    public MutableLiveData<Throwable> getThrowableLiveData() {
        return throwableLiveData;
    }

    /**
     * Sets initOrderPays to true on the request. CashPayBO receives payWay, redeemId, tip and
     * payMoney in that order, with null last. Success goes through setValue, which LiveData allows
     * only on the main thread, and the chain is composed with observableToMain before it. Errors
     * use postValue.
     */
    @SuppressLint("CheckResult")
    public void orderInit(LifecycleOwner lifecycleOwner, long redeemId, String payWay, String payMoney, long tip) {
        PayRequestDTO payRequestDTO = PaymentUtil.newPayRequestDTO(
                ShopGoodRedeemStore.getInstance().getGoodsList(),
                new CashPayBO(payWay, redeemId, tip, payMoney, null));
        payRequestDTO.setInitOrderPays(true);
        RedeemService.initOrder(payRequestDTO).compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(payResult -> {
                    scanPayResultLiveData.setValue(payResult);
                    Logger.log("OrderResultViewModel orderInit subscribepayResult =" + payResult);
                }, e -> throwableLiveData.postValue(e));
    }

    @SuppressLint("CheckResult")
    public void orderInitAndPay(LifecycleOwner lifecycleOwner, long redeemId, String  barCode, String payWay, long payTotal, String channelClassId, long channelId) {
        // TextUtils.isEmpty treats both a null and an empty store number as missing. In that case
        // the method returns without publishing anything, so no observer is notified.
        String storeSn = SmartInitializer.getSmartInfo().getStore_sn();
        if (TextUtils.isEmpty(storeSn)) {
            // 没有门店编号时不发起支付
            return;
        }
        PayRequestDTO payRequestDTO = PaymentUtil.newPayRequestDTO(//支付订单配置.
                ShopGoodRedeemStore.getInstance().getGoodsList(),
                new CashPayBO(barCode, redeemId, payTotal, payWay, null));
        // These are set after the builder returns, so channelClassId is the pay way that is sent,
        // alongside the channel id and the store number used as terminal serial.
        payRequestDTO.setPayWay(channelClassId);
        payRequestDTO.setChannelId(channelId);
        payRequestDTO.setTerminalSn(storeSn);
        RedeemService.initOrderAndPay(payRequestDTO).compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<PayResultDTO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        throwableLiveData.postValue(e);
                    }

                    @Override
                    public void onNext(PayResultDTO responseDTO) {
                        // Uses setValue, relying on observableToMain earlier in the chain to
                        // deliver the result on the main thread.
                        payResultLiveData.setValue(responseDTO);
                        Logger.log("OrderResultViewModel orderInitAndPay subscribe payRequestDTO= " + responseDTO.toString());
                    }
                });
    }

    /**
     * Not bound to a lifecycle and has no error override, so a failed update publishes nothing.
     * closedRedeem goes to RedeemUtil together with the current goods list and redeemId.
     */
    @SuppressLint("CheckResult")
    public void updateRedeemData(long redeemId, boolean closedRedeem) {
        RedeemService.updateRedeem(RedeemUtil.goodsSettle2RedeemRequest(ShopGoodRedeemStore.getInstance().getGoodsList(), redeemId, closedRedeem))
                .subscribeWith(new ApiObserver<RedeemResponseDTO>() {
            @Override
            public void onNext(RedeemResponseDTO responseDTO) {
                redeemResponseLiveData.postValue(responseDTO);
                Logger.log("OrderResultViewModel updateRedeemData subscribe");
            }
        });
    }
}

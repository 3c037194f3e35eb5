/*
 * Holds the state of the scan-to-collect screen as three LiveData streams: terminal details, the
 * pre-pay order and the payment query result. loadTerminal serves a terminal from the preference
 * cache by serial number, and only on a cache miss runs CsbTerminalUseCase and caches what it
 * returns. requestPrePayOrder and queryPayResult each run one request through the main
 * UseCaseHandler and post the response data. Values reach observers only through postValue, so a
 * result from a background thread is delivered on the main thread, and if several are posted
 * before delivery only the last one is seen.
 */
package com.brisatix.rennevel.ui.collect.scan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.data.model.CSBTerminalBean;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.payment.PrePayRequest;
import app.payment.QueryPayRequest;
import app.usecase.CsbTerminalUseCase;
import utils.IntentUtils;

import logging.Logger;

import toast.ToastUtils;

public class CSBCollectViewModel extends ViewModel {

    /**
     * Fed only by loadTerminal, from either the cache or the network. In both cases client_sn is
     * overwritten with the current IntentUtils value before posting.
     */
    public final MutableLiveData<CSBTerminalBean> terminalLiveData = new MutableLiveData<>();
    public final MutableLiveData<PrePayOrder.BizResponse.DataBean> payOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData<QueryPayResultOrder> queryResultLiveData = new MutableLiveData<>();

    public void requestPrePayOrder(SignTradeParam signTradeParam){
        PrePayRequest.PrePayRequestValues values = new PrePayRequest.PrePayRequestValues(signTradeParam);
        // On failure nothing is posted, so observers keep the previous order. The base observer's
        // onError runs first, then the failure is only logged.
        UseCaseHandler.getMainInstance().execute(new PrePayRequest(), values, new ErrorHandlingObserver<PrePayRequest.PrePayResponseValue>() {
            @Override
            public void onSuccess(PrePayRequest.PrePayResponseValue response) {
                payOrderLiveData.postValue(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("预下单请求失败，请稍后重试。");
            }
        });
    }

    public void loadTerminal(String serialNumber) {
        // A cached entry skips the network call entirely, so a terminal once cached is reused
        // without being refetched.
        CSBTerminalBean csbTerminalBean = AppPreferenceCache.getCsbTerminal(serialNumber);
        if (csbTerminalBean != null){
            csbTerminalBean.setClient_sn(IntentUtils.getClientSn());
            csbTerminalBean.setStore_name(csbTerminalBean.getStore_name());
            terminalLiveData.postValue(csbTerminalBean);
            return;
        }
        CsbTerminalUseCase.Request request = new CsbTerminalUseCase.Request(serialNumber);
        UseCaseHandler.getMainInstance().execute(new CsbTerminalUseCase(), request, new ErrorHandlingObserver<CsbTerminalUseCase.Response>() {
            @Override
            public void onSuccess(CsbTerminalUseCase.Response response) {
                CSBTerminalBean terminalBean = response.getTerminal();
                // A null terminal is handled like an error. The user gets the same toast, and
                // nothing is cached or posted.
                if (terminalBean == null){
                    ToastUtils.show("获取终端信息失败，请重试！");
                    return;
                }
                terminalBean.setClient_sn(IntentUtils.getClientSn());
                // The terminal is cached with client_sn already set and before posting. A later
                // loadTerminal with the same serial number therefore takes the cache branch.
                AppPreferenceCache.saveCsbTerminal(serialNumber,terminalBean);
                terminalLiveData.postValue(terminalBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("获取终端信息失败，请重试！");
            }
        });
    }

    public MutableLiveData<CSBTerminalBean> getTerminalLiveData() {
        return terminalLiveData;
    }

    public MutableLiveData<PrePayOrder.BizResponse.DataBean> getPayOrderLiveData() {
        return payOrderLiveData;
    }

    public MutableLiveData<QueryPayResultOrder> getQueryResultLiveData() {
        return queryResultLiveData;
    }

    public void queryPayResult(SignTradeParam signTradeParam){
        QueryPayRequest.QueryPayRequestValues values = new QueryPayRequest.QueryPayRequestValues(signTradeParam);
        // Follows the same flow as requestPrePayOrder. Success posts the response data; failure
        // runs the base handling and then only logs.
        UseCaseHandler.getMainInstance().execute(new QueryPayRequest(), values, new ErrorHandlingObserver<QueryPayRequest.QueryPayResponseValue>() {
            @Override
            public void onSuccess(QueryPayRequest.QueryPayResponseValue response) {
                queryResultLiveData.postValue(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("订单查询失败，请稍后重试。");
            }
        });
    }
}

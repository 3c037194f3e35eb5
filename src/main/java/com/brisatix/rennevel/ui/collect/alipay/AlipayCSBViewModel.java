/*
 * Turns an amount and remark into an Alipay QR code image URL through two chained use cases run on
 * the main UseCaseHandler: a terminal lookup for the session's current store, then a pre-pay
 * request signed with that terminal's serial and secret.
 */
package com.brisatix.rennevel.ui.collect.alipay;

import androidx.lifecycle.ViewModel;

import callback.Callback2;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.CSBTerminalBean;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.payment.PrePayRequest;
import app.usecase.CsbTerminalUseCase;
import toast.ToastUtils;
import utils.IntentUtils;

public class AlipayCSBViewModel extends ViewModel {

    /**
     * The Alipay QR code of the amount (cents) in the current store: the store's terminal, then a
     * pay order of pay way 2 (Alipay) on the gateway; the callback gets the order's QR image.
     */
    public void loadQrCode(final String total_amount, final String remark, final Callback2 callback) {
        String storeSn = UserSessionCache.getInstance().getCurrentStore().getSn();
        UseCaseHandler.getMainInstance().execute(new CsbTerminalUseCase(), new CsbTerminalUseCase.Request(storeSn), new ErrorHandlingObserver<CsbTerminalUseCase.Response>() {
            @Override
            public void onSuccess(CsbTerminalUseCase.Response response) {
                CSBTerminalBean terminal = response.getTerminal();
                // Without a terminal the user gets a toast and the chain stops here, so the
                // callback is never called.
                if (terminal == null) {
                    ToastUtils.show("获取终端信息失败，请重试！");
                    return;
                }
                SignTradeParam param = new SignTradeParam();
                param.setTerminal_sn(terminal.getSn());
                param.setCurrent_secret(terminal.getCurrent_secret());
                param.setClient_sn(IntentUtils.generateClientSn());
                // total_amount is passed through unchanged, in the same cents string the caller
                // holds.
                param.setTotal_amount(total_amount);
                param.setPayway("2");
                // The subject is the terminal's merchant name, not anything passed in.
                param.setSubject(terminal.getMerchant_name());
                param.setRemark(remark);
                UseCaseHandler.getMainInstance().execute(new PrePayRequest(), new PrePayRequest.PrePayRequestValues(param), new ErrorHandlingObserver<PrePayRequest.PrePayResponseValue>() {
                    @Override
                    public void onSuccess(PrePayRequest.PrePayResponseValue order) {
                        // An order without data produces no callback at all, as does a failed
                        // terminal lookup.
                        if (order.getData() != null) {
                            callback.call(order.getData().getQr_code_image_url());
                        }
                    }
                });
            }
        });
    }
}

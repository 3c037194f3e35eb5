/*
 * Holds the pay-result screen's state in four lazily created LiveData fields: printer
 * availability, print result, pay result and order detail. Each query subscribes to a service
 * observable, switches it to the main thread with RxJavaUtil, and ties it to the given owner so it
 * is disposed at ON_DESTROY. Each query writes through LiveDataUtil.safeSetValue, which ignores a
 * null LiveData. The matching getter must therefore be called before the query or setter, or the
 * result is silently dropped. On error, a query publishes null rather than a value.
 */
package com.brisatix.smart.order.ui.viewmodels;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.brisatix.smart.order.model.bo.PayResultBO;
import com.brisatix.smart.order.model.dto.order.OrderDetailDTO;
import com.brisatix.smart.order.model.dto.order.RedeemDTO;
import com.brisatix.smart.order.util.AmountUtil;
import com.brisatix.smart.order.util.LiveDataUtil;
import com.brisatix.smart.order.util.NumberUtil;
import com.brisatix.smart.order.util.RxJavaUtil;

import java.util.List;

import orderapi.ApiObserver;

import service.PrinterService;
import service.RedeemService;

import text.StringUtils;

public class PayResultViewModel extends ViewModel {

    /**
     * These fields stay null until their getter runs; the getters create each one once and return
     * the same instance afterwards.
     */
    private MutableLiveData<Boolean> hasPrinterLiveData; // 是否有打印机
    private MutableLiveData<Boolean> printBillResultLiveData; // 打印结果
    private MutableLiveData<PayResultBO> paResultLiveData; // 支付结果
    private MutableLiveData<OrderDetailDTO> orderDetailLiveData; // 订单详情

    /**
     * Builds one line per redeem in the form "name amount元". The fen amount is converted to a
     * two-decimal yuan string, for example 150 to "1.50", and then passed through
     * NumberUtil.subZeroAndDot. It returns null for a null order or for no redeems.
     */
    public String getDiscountInfo(OrderDetailDTO orderDetailDTO) {
        if (orderDetailDTO == null) return null;
        List<RedeemDTO> redeemDTOS = orderDetailDTO.getRedeems();
        if (redeemDTOS == null || redeemDTOS.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (RedeemDTO dto : redeemDTOS) {
            sb.append(dto.getName()).append(" ")
                    .append(NumberUtil.subZeroAndDot(AmountUtil.changeF2Y(dto.getDiscountAmount())))
                    .append("元").append("\n");
        }
        // Each loop pass ends with a newline, so the last one is removed to avoid a trailing blank
        // line; "A 1元\nB 2元\n" becomes "A 1元\nB 2元".
        if (sb.toString().endsWith("\n")) {
            sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
        }
        return sb.toString();
    }

    public LiveData<Boolean> getHasPrinter() {
        if (hasPrinterLiveData == null) {
            hasPrinterLiveData = new MutableLiveData<>();
        }
        return hasPrinterLiveData;
    }

    public LiveData<OrderDetailDTO> getOrderDetailLiveData() {
        if (orderDetailLiveData == null) {
            orderDetailLiveData = new MutableLiveData<>();
        }
        return orderDetailLiveData;
    }

    public LiveData<PayResultBO> getPayResultLiveData() {
        if (paResultLiveData == null) {
            paResultLiveData = new MutableLiveData<>();
        }
        return paResultLiveData;
    }

    /**
     * 获取打印命令结果
     *
     * @return MutableLiveData<Boolean>
     */
    public LiveData<Boolean> getPrintResultLiveData() {
        if (printBillResultLiveData == null) {
            printBillResultLiveData = new MutableLiveData<>();
        }
        return printBillResultLiveData;
    }


    /**
     * 获取收银订单详情
     *
     * @param lifecycleOwner 上下文
     * @param orderId        订单ID
     */
    @SuppressLint("CheckResult")
    public void queryOrderDetail(LifecycleOwner lifecycleOwner, String orderId) {
        // Without an owner or an order id, no request is made and null is published immediately,
        // so observers see the same result as a failed query.
        if (lifecycleOwner == null || StringUtils.isEmpty(orderId)) {
            LiveDataUtil.safeSetValue(orderDetailLiveData, null);
            return;
        }
        // AutoDispose ends the subscription when the owner reaches ON_DESTROY, so no callback
        // writes to LiveData after the screen is gone.
        RedeemService.orderDetail(orderId).compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<OrderDetailDTO>() {
                    @Override
                    public void onError(Throwable e) {
                        // The super call keeps ApiObserver's own error handling before null is
                        // published.
                        super.onError(e);
                        LiveDataUtil.safeSetValue(orderDetailLiveData, null);
                    }

                    @Override
                    public void onNext(OrderDetailDTO orderDetailDTO) {
                        LiveDataUtil.safeSetValue(orderDetailLiveData, orderDetailDTO);
                    }
                });
    }

    /**
     * 是否有打印机
     */
    @SuppressLint("CheckResult")
    public void queryPrinter(LifecycleOwner lifecycleOwner) {
        PrinterService.hasPrinter().compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error publishes null, which observers can tell apart from a real
                        // false meaning that no printer is present.
                        LiveDataUtil.safeSetValue(hasPrinterLiveData, null);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LiveDataUtil.safeSetValue(hasPrinterLiveData, aBoolean);
                    }
                });
    }

    /**
     * 发送打印命令
     *
     * @param date    打印内容
     * @param title   标题
     * @param orderNo 订单号
     */
    @SuppressLint("CheckResult")
    public void sendPrintCommand(LifecycleOwner lifecycleOwner, String date, String title, String orderNo) {
        // The date parameter is the print content, passed as-is to the printer service along with
        // the title and order number.
        PrinterService.printBill(date, title, orderNo)
                .compose(RxJavaUtil.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribeWith(new ApiObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LiveDataUtil.safeSetValue(printBillResultLiveData, null);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LiveDataUtil.safeSetValue(printBillResultLiveData, aBoolean);
                    }
                });
    }

    /**
     * This takes effect only if getPayResultLiveData has already created the LiveData.
     */
    public void setPaResultLiveData(PayResultBO payResultBO) {
        LiveDataUtil.safeSetValue(paResultLiveData, payResultBO);
    }
}

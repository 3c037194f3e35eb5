/*
 * Holds the refund screen's LiveData and starts server calls through UseCaseHandler's main
 * instance, posting each result into a stream. The two refund methods send the same request but
 * publish to different streams: requestRefund to refundInfoLiveData for previews, and
 * requestRefundWithLoading to refundConfirmLiveData for the step before the password. The two
 * order loaders share orderLiveData and return it. loadStores publishes a boolean to
 * multiStoreLiveData. postValue hands values to the main thread, so observers see them on a later
 * main-thread pass rather than during the call.
 */
package com.brisatix.rennevel.ui.accountbook.refund;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundResponse;

import app.request.CheckStatusUseCase;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.refund.OrderDetailUseCase;
import app.refund.OrderStatusUseCase;
import app.refund.UpayRefundUseCase;

import app.base.usecase.ErrorHandlingObserver;

import toast.ToastUtils;

public class RefundViewModel extends ViewModel {

    /**
     * Shared by both order loaders. Each returns this same instance, so a new observer also
     * receives the last order already posted.
     */
    public MutableLiveData<OrderV4> orderLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> multiStoreLiveData = new MutableLiveData<>();
    public MutableLiveData<UpayRefundResponse> refundInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<UpayRefundResponse> refundConfirmLiveData = new MutableLiveData<>();

    /**
     * Runs without a loading view. onError does nothing, so a failed preview leaves the prompt as
     * it was.
     */
    public void requestRefund(String orderSn, long refundAmount) {
        UseCaseHandler.getMainInstance().execute(new UpayRefundUseCase(),
                new UpayRefundUseCase.UpayRefundRequestValue(new UpayRefundRequest(orderSn, refundAmount)), new ErrorHandlingObserver<UpayRefundUseCase.UpayRefundResponseValue>(){
                    @Override
                    public void onSuccess(UpayRefundUseCase.UpayRefundResponseValue response) {
                        refundInfoLiveData.postValue(response.getResponse());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * Shows the loading view while running. A failure shows a toast and posts nothing, so the
     * password dialog does not open.
     */
    public void requestRefundWithLoading(String orderSn, long refundAmount, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new UpayRefundUseCase(loadingView),
                new UpayRefundUseCase.UpayRefundRequestValue(new UpayRefundRequest(orderSn, refundAmount)), new ErrorHandlingObserver<UpayRefundUseCase.UpayRefundResponseValue>(){
                    @Override
                    public void onSuccess(UpayRefundUseCase.UpayRefundResponseValue response) {
                        refundConfirmLiveData.postValue(response.getResponse());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show("订单数据查询中，请稍后再试");
                    }
                });
    }

    /**
     * ctime is passed along with the transaction id to the status lookup. The order arrives later
     * through the returned LiveData.
     */
    public MutableLiveData<OrderV4> loadOrderByTransactionId(String transactionId, long ctime, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new OrderStatusUseCase(loadingView), new OrderStatusUseCase.OrderStatusRequestValue(transactionId, ctime),
                new ErrorHandlingObserver<OrderStatusUseCase.OrderStatusResponseValue>() {
                    @Override
                    public void onSuccess(OrderStatusUseCase.OrderStatusResponseValue response) {
                        orderLiveData.postValue(response.getOrder());
                    }
                });
        return orderLiveData;
    }

    public MutableLiveData<OrderV4> loadOrderBySn(String transactionSn, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new OrderDetailUseCase(loadingView), new OrderDetailUseCase.OrderRequestValue(transactionSn),
                new ErrorHandlingObserver<OrderDetailUseCase.OrderResponseValue>() {
                    @Override
                    public void onSuccess(OrderDetailUseCase.OrderResponseValue response) {
                        orderLiveData.postValue(response.getOrder());
                    }
                });
        return orderLiveData;
    }

    /**
     * Posts the status result's success flag. On error it posts true, so the fragment keeps the
     * store picker selectable.
     */
    public void loadStores(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new CheckStatusUseCase(loadingView), new CheckStatusUseCase.StatusRequest(),
                new ErrorHandlingObserver<CheckStatusUseCase.StatusResult>() {
                    @Override
                    public void onSuccess(CheckStatusUseCase.StatusResult response) {
                        multiStoreLiveData.postValue(response.isSuccess());
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        multiStoreLiveData.postValue(true);
                    }
                });
    }

    public MutableLiveData<Boolean> getMultiStoreFlag() {
        return multiStoreLiveData;
    }

    public MutableLiveData<UpayRefundResponse> getRefundConfirmLiveData() {
        return refundConfirmLiveData;
    }

    public MutableLiveData<UpayRefundResponse> getRefundInfoLiveData() {
        return refundInfoLiveData;
    }
}

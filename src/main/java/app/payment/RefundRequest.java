/*
 * Refunds follow the same steps as PayRequest: the values become an insertion-ordered JSON body,
 * the body text with the terminal's current secret appended is passed to encodeContent for the
 * sign, and the body and sign go out with the terminal sn in the auth headers. The call runs on
 * the io scheduler and is observed on the main thread, and the gateway's order is handed to the
 * use case callback wrapped in PayRequest's response type, so a refund's answer has the same type
 * as a payment's.
 */
package app.payment;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.data.model.Terminal;
import com.brisatix.rennevel.ui.jaltalio.domain.UpayService;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.http.HttpClientManager;
import app.jaltalio.api.NetworkClient;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import io.reactivex.schedulers.Schedulers;
import schedulers.AppSchedulers;

/**
 * Refunds a payment on the pay gateway (/upay/v2/refund): the payment's sn, the refund's request
 * number, amount (cents), operator and remark as JSON, signed with the terminal's current secret as
 * the pay and the query are. Gives the gateway's answer (the refunded order, or why it failed).
 */
public class RefundRequest extends LoadingPresenter<RefundRequest.RefundRequestValues, PayRequest.PayResponseValue> {

    public RefundRequest(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RefundRequestValues values) {
        // Insertion order is kept, so the text signed below and the body sent are the same string.
        JSONObject json = new JSONObject(16, true);
        json.put("terminal_sn", values.terminal.getSn());
        json.put("sn", values.sn);
        json.put("refund_request_no", values.refundRequestNo);
        json.put("operator", values.operator);
        // The amount is passed as the string it was given; nothing here converts or checks it, so
        // "100" goes out as "100".
        json.put("refund_amount", values.refundAmount);
        json.put("reflect", values.remark);
        String sign = NetworkClient.encodeContent(json.toJSONString() + values.terminal.getCurrent_secret());
        HttpClientManager.getInstance().createService(UpayService.class)
                .refund(NetworkClient.buildAuthHeaders(values.terminal.getSn(), sign), NetworkClient.createJsonRequestBody(json.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<QueryPayResultOrder>(this, getLoadingView()) {
                    @Override
                    public void onNext(QueryPayResultOrder order) {
                        // Errors are left to LoadingObserver; only a received order reaches the
                        // callback.
                        getUseCaseCallback().onSuccess(new PayRequest.PayResponseValue(order));
                    }
                });
    }

    public static class RefundRequestValues implements UseCase.RequestValues {
        public final Terminal terminal;
        public final String sn;
        public final String refundRequestNo;
        public final String refundAmount;
        public final String operator;
        public final String remark;

        public RefundRequestValues(Terminal terminal, String sn, String refundRequestNo, String refundAmount, String operator, String remark) {
            this.terminal = terminal;
            this.sn = sn;
            this.refundRequestNo = refundRequestNo;
            this.refundAmount = refundAmount;
            this.operator = operator;
            this.remark = remark;
        }
    }
}

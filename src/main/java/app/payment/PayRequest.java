/*
 * Builds one gateway call per execution: the request values become an ordered JSON body, that
 * body's text with the terminal's secret appended is passed to encodeContent to make the sign, and
 * the same body and sign go out with the terminal sn in the auth headers. The call is subscribed
 * on the io scheduler and observed on the main thread, where the LoadingObserver hands the order
 * to the use case callback; PayRequestValues carries the inputs and PayResponseValue the answer,
 * which RefundRequest also reuses.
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
 * Collects with the customer's payment code (B-scan-C) on the pay gateway (/upay/v2/pay): the
 * trade's fields and the code (dynamic_id) as JSON, signed with the terminal's current secret as
 * the precreate and the query are. Gives the gateway's answer (the paid order, or why it failed).
 */
public class PayRequest extends LoadingPresenter<PayRequest.PayRequestValues, PayRequest.PayResponseValue> {

    public PayRequest(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(PayRequestValues values) {
        // The second argument keeps keys in insertion order, so toJSONString gives the same text
        // at both calls below, and the text that is signed and the body that is sent come out
        // identical.
        JSONObject json = new JSONObject(16, true);
        json.put("terminal_sn", values.terminal.getSn());
        json.put("client_sn", values.clientSn);
        json.put("total_amount", values.totalAmount);
        json.put("dynamic_id", values.payCode);
        json.put("subject", values.terminal.getStore_name());
        json.put("operator", values.operator);
        json.put("reflect", values.remark);
        // The secret is appended after the JSON text, not put into it, so it never becomes part of
        // the body that is sent.
        String sign = NetworkClient.encodeContent(json.toJSONString() + values.terminal.getCurrent_secret());
        HttpClientManager.getInstance().createService(UpayService.class)
                .pay(NetworkClient.buildAuthHeaders(values.terminal.getSn(), sign), NetworkClient.createJsonRequestBody(json.toJSONString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<QueryPayResultOrder>(this, getLoadingView()) {
                    @Override
                    public void onNext(QueryPayResultOrder order) {
                        // Only onNext is overridden; errors and completion are left to
                        // LoadingObserver.
                        getUseCaseCallback().onSuccess(new PayResponseValue(order));
                    }
                });
    }

    public static class PayRequestValues implements UseCase.RequestValues {
        public final Terminal terminal;
        public final String clientSn;
        public final String totalAmount;
        public final String payCode;
        public final String operator;
        public final String remark;

        public PayRequestValues(Terminal terminal, String clientSn, String totalAmount, String payCode, String operator, String remark) {
            this.terminal = terminal;
            this.clientSn = clientSn;
            this.totalAmount = totalAmount;
            this.payCode = payCode;
            this.operator = operator;
            this.remark = remark;
        }
    }

    public static class PayResponseValue implements UseCase.ResponseValues {
        public final QueryPayResultOrder data;

        public PayResponseValue(QueryPayResultOrder data) {
            this.data = data;
        }

        public QueryPayResultOrder getData() {
            return data;
        }
    }
}

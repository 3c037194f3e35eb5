/*
 * Queries a pay order's state: the trade's terminal and client sn, plus the order sn when set,
 * form an ordered JSON body that is signed with the secret appended and sent through
 * CashierRepository.fetchPayResult. The answer is observed on the main thread and passed whole to
 * the use case callback inside QueryPayResponseValue.
 */
package app.payment;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.cashier.service.CashierRepository;
import app.jaltalio.api.NetworkClient;
import app.network.UseCase;
import schedulers.AppSchedulers;

/**
 * Asks the pay gateway for the state of the trade's pay order (terminal_sn, client_sn and the
 * order's sn where known, signed with the terminal's current secret).
 */
public class QueryPayRequest extends LoadingPresenter<QueryPayRequest.QueryPayRequestValues, QueryPayRequest.QueryPayResponseValue> {

    @Override
    public void executeUseCase(QueryPayRequestValues values) {
        SignTradeParam param = values.signTradeParam;
        JSONObject json = new JSONObject(16, true);
        json.put("terminal_sn", param.getTerminal_sn());
        json.put("client_sn", param.getClient_sn());
        // A null or empty order sn leaves the key out entirely, so such a query is keyed by
        // terminal_sn and client_sn alone and sn never goes out as an empty string.
        if (param.getOrder_sn() != null && !param.getOrder_sn().isEmpty()) {
            json.put("sn", param.getOrder_sn());
        }
        String sign = NetworkClient.encodeContent(json.toJSONString() + param.getCurrent_secret());
        // Unlike PayRequest, no subscribeOn is applied here, so the scheduler the request runs on
        // is left to what fetchPayResult returns.
        CashierRepository.getInstance()
                .fetchPayResult(NetworkClient.buildAuthHeaders(param.getTerminal_sn(), sign), NetworkClient.createJsonRequestBody(json.toJSONString()))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<QueryPayResultOrder>(this, getLoadingView()) {
                    @Override
                    public void onNext(QueryPayResultOrder order) {
                        // The whole order is passed on, not just its biz response.
                        getUseCaseCallback().onSuccess(new QueryPayResponseValue(order));
                    }
                });
    }

    public static class QueryPayRequestValues implements UseCase.RequestValues {
        public final SignTradeParam signTradeParam;

        public QueryPayRequestValues(SignTradeParam signTradeParam) {
            this.signTradeParam = signTradeParam;
        }
    }

    public static class QueryPayResponseValue implements UseCase.ResponseValues {
        public final QueryPayResultOrder data;

        public QueryPayResponseValue(QueryPayResultOrder data) {
            this.data = data;
        }

        public QueryPayResultOrder getData() {
            return data;
        }
    }
}

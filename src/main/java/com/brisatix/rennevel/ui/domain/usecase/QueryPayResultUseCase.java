/*
 * Queries the outcome of a payment by sending a signed JSON body with the terminal and client
 * serial numbers to CashierRepository. executeUseCase builds the body and signs it with the
 * terminal's current secret. It passes the terminal number and signature as auth headers, then
 * forwards the resulting order as a QueryPayResultResponse on the main thread.
 */
package com.brisatix.rennevel.ui.domain.usecase;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayParam;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayResultOrder;

import app.ui.loading.LoadingView;
import app.jaltalio.api.NetworkClient;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.cashier.service.CashierRepository;
import schedulers.AppSchedulers;
import app.network.UseCase;

public class QueryPayResultUseCase extends LoadingPresenter<QueryPayResultUseCase.QueryPayRequest,
        QueryPayResultUseCase.QueryPayResultResponse> {

    public QueryPayResultUseCase(LoadingView loadingView) {

        super(loadingView);

    }

    @Override
    public void executeUseCase(final QueryPayRequest requestValues) {

        // The second argument makes the fastjson object keep insertion order, so terminal_sn
        // always precedes client_sn and the signed text matches the body that is sent.
        JSONObject json = new JSONObject(16, true);
        // A null request or payParam throws NullPointerException here or when reading the terminal
        // number, before any network call.
        QueryPayParam queryPayParam = QueryPayRequest.getPayParam(requestValues);

        String sign;

        String terminalSn = queryPayParam.getTerminal_sn();
        json.put("terminal_sn", terminalSn);
        json.put("client_sn", queryPayParam.getClient_sn());

        // The signed input is the serialized JSON followed directly by the secret. For example,
        // terminal T1 and client C1 give {"terminal_sn":"T1","client_sn":"C1"} with the secret
        // appended right after the closing brace.
        String originSign = json.toJSONString() + queryPayParam.getCurrent_secret();

        sign = NetworkClient.encodeContent(originSign);

        // The body is serialized again from the same unchanged ordered object, so it is the same
        // string that was signed.
        CashierRepository.getInstance()
                .fetchPayResult(NetworkClient.buildAuthHeaders(terminalSn, sign), NetworkClient.createJsonRequestBody(json.toJSONString()))
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<QueryPayResultOrder>(this) {

                    @Override
                    public void onNext(QueryPayResultOrder queryPayResultOrder) {

                        getUseCaseCallback().onSuccess(new QueryPayResultResponse(queryPayResultOrder));

                    }

                });

    }

    public static class QueryPayRequest implements UseCase.RequestValues {

        public QueryPayParam payParam;

        public QueryPayRequest(QueryPayParam payParam) {
            this.payParam = payParam;
        }

        public static QueryPayParam getPayParam(QueryPayRequest requestValues) {
            return requestValues.payParam;
        }
    }

    public static class QueryPayResultResponse implements UseCase.ResponseValues {

        public QueryPayResultOrder queryPayResult;

        public QueryPayResultResponse(QueryPayResultOrder queryPayResult) {
            this.queryPayResult = queryPayResult;
        }

        public QueryPayResultOrder getQueryPayResult() {
            return queryPayResult;
        }
    }
}

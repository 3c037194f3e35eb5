package app.payment;

import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.ui.jaltalio.domain.UpayService;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PrePayOrder;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.http.HttpClientManager;
import app.jaltalio.api.NetworkClient;
import app.network.UseCase;
import io.reactivex.Observable;
import schedulers.AppSchedulers;

/**
 * Creates a pay order on the pay gateway (/upay/v2/precreate) for a signed trade: the trade's
 * fields as JSON, signed with the terminal's current secret (the same signing as the result
 * query). Gives the order's data (its sn and the QR code that the customer scans).
 */
public class PrePayRequest extends LoadingPresenter<PrePayRequest.PrePayRequestValues, PrePayRequest.PrePayResponseValue> {

    @Override
    public void executeUseCase(PrePayRequestValues values) {
        precreate(values.signTradeParam, values.signTradeParam.getSub_payway())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new LoadingObserver<PrePayOrder>(this, getLoadingView()) {
                    @Override
                    public void onNext(PrePayOrder order) {
                        getUseCaseCallback().onSuccess(new PrePayResponseValue(
                                order.getBiz_response() == null ? null : order.getBiz_response().getData()));
                    }
                });
    }

    /** The precreate call of the trade; the terminal_sn comes first, as the gateway signs it. */
    public static Observable<PrePayOrder> precreate(SignTradeParam param, String subPayway) {
        JSONObject json = new JSONObject(16, true);
        json.put("terminal_sn", param.getTerminal_sn());
        json.put("client_sn", param.getClient_sn());
        json.put("total_amount", param.getTotal_amount());
        json.put("payway", param.getPayway());
        json.put("sub_payway", subPayway);
        json.put("subject", param.getSubject());
        json.put("operator", param.getOperator());
        json.put("notify_url", param.getNotify_url());
        json.put("return_url", param.getReturn_url());
        json.put("reflect", param.getRemark());
        String sign = NetworkClient.encodeContent(json.toJSONString() + param.getCurrent_secret());
        return HttpClientManager.getInstance().createService(UpayService.class)
                .createPayOrder(NetworkClient.buildAuthHeaders(param.getTerminal_sn(), sign),
                        NetworkClient.createJsonRequestBody(json.toJSONString()));
    }

    public static class PrePayRequestValues implements UseCase.RequestValues {
        public final SignTradeParam signTradeParam;

        public PrePayRequestValues(SignTradeParam signTradeParam) {
            this.signTradeParam = signTradeParam;
        }
    }

    public static class PrePayResponseValue implements UseCase.ResponseValues {
        public final PrePayOrder.BizResponse.DataBean data;

        public PrePayResponseValue(PrePayOrder.BizResponse.DataBean data) {
            this.data = data;
        }

        public PrePayOrder.BizResponse.DataBean getData() {
            return data;
        }
    }
}

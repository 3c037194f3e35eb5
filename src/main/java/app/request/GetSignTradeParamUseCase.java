/*
 * Fetches signing parameters for a trade, given an order id and a payment way. Both strings go to
 * PayRepository.getSignTradeParam, and the resulting SignTradeParam is wrapped in a Response for
 * the callback. The only constructor takes a LoadingView and passes it to the parent. The observer
 * is built with getLoadingView().
 */
package app.request;

import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import api.PayRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class GetSignTradeParamUseCase extends LoadingPresenter<GetSignTradeParamUseCase.RequestValues, GetSignTradeParamUseCase.Response> {

    /**
     * There is no no-argument constructor, so every caller must supply a LoadingView.
     */
    public GetSignTradeParamUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        PayRepository.getInstance().getSignTradeParam(RequestValues.getOrderId(requestValues), RequestValues.getPayway(requestValues))
                .subscribe(new LoadingObserver<SignTradeParam>(this, getLoadingView()) {
                    @Override
                    public void onNext(SignTradeParam signTradeParam) {
                        getUseCaseCallback().onSuccess(new Response(signTradeParam));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public final SignTradeParam signTradeParam;

        public Response(SignTradeParam signTradeParam) {
            this.signTradeParam = signTradeParam;
        }

        public SignTradeParam getSignTradeParam() {
            return signTradeParam;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * orderId and payway reach getSignTradeParam in the constructor's order. Since both are
         * Strings, swapping the arguments still compiles but sends each value in the other's
         * place.
         */
        public String orderId;

        public String payway;

        public RequestValues(String orderId, String payway) {
            this.orderId = orderId;
            this.payway = payway;
        }

        public static String getOrderId(RequestValues requestValues) {
            return requestValues.orderId;
        }

        public static String getPayway(RequestValues requestValues) {
            return requestValues.payway;
        }
    }

}

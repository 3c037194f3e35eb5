/*
 * Fetches refund data for a UpayRefundRequest through OrderRepository and passes the response,
 * wrapped in UpayRefundResponseValue, to the use-case callback. Unlike the other refund use cases,
 * it delivers the result on the Android main thread. Loading state goes through the LoadingView
 * given to LoadingPresenter and LoadingObserver.
 */
package app.refund;

import api.OrderRepository;

import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.ui.loading.LoadingView;

public class UpayRefundUseCase extends LoadingPresenter<UpayRefundUseCase.UpayRefundRequestValue, UpayRefundUseCase.UpayRefundResponseValue> {

    public UpayRefundUseCase(LoadingView view) {
        super(view);
    }

    @Override
    public void executeUseCase(UpayRefundRequestValue requestValue) {
        OrderRepository.getInstance().getUpayRefundData(requestValue.request)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<UpayRefundResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(UpayRefundResponse response) {
                        getUseCaseCallback().onSuccess(new UpayRefundResponseValue(response));
                    }
                });

    }

    /**
     * Calls LoadingPresenter's no-argument constructor implicitly, so this instance gets no
     * LoadingView, and getLoadingView() returns whatever that constructor leaves.
     */
    public UpayRefundUseCase() {
    }

    public static class UpayRefundRequestValue implements RequestValues {

        /**
         * Read directly by executeUseCase and handed to the repository unchanged.
         */
        private final UpayRefundRequest request;

        public UpayRefundRequestValue(UpayRefundRequest request) {
            this.request = request;
        }
    }

    public static class UpayRefundResponseValue implements ResponseValues {

        private final UpayRefundResponse response;

        public UpayRefundResponseValue(UpayRefundResponse response) {
            this.response = response;
        }

        public UpayRefundResponse getResponse() {
            return response;
        }
    }
}

/*
 * Sends a charge-off request through OrderRepository and delivers the result, wrapped in
 * ChangeOffResponseValue, to the use-case callback. The LoadingView given to the constructor is
 * passed to LoadingPresenter and to each LoadingObserver, which handle loading state. Callers wrap
 * their ChangeOffRequest in ChangeOffRequestValue before executing.
 */
package app.refund;

import api.OrderRepository;

import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.ui.loading.LoadingView;

public class ChangeOffUseCase extends LoadingPresenter<ChangeOffUseCase.ChangeOffRequestValue, ChangeOffUseCase.ChangeOffResponseValue> {

    public ChangeOffUseCase(LoadingView view) {
        super(view);
    }

    @Override
    public void executeUseCase(ChangeOffRequestValue value) {
        // There is no observeOn, so onNext and the callback run on whatever thread the repository
        // emits on. Only onNext is overridden; errors and completion are left to LoadingObserver.
        OrderRepository.getInstance().chargeOff(value.request)
                .subscribe(new LoadingObserver<ChangeOffResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(ChangeOffResponse response) {
                        getUseCaseCallback().onSuccess(new ChangeOffResponseValue(response));
                    }
                });

    }

    public static class ChangeOffRequestValue implements RequestValues {

        /**
         * Private, yet read directly by executeUseCase, since an enclosing class can reach its
         * nested class's private members.
         */
        private final ChangeOffRequest request;

        public ChangeOffRequestValue(ChangeOffRequest request) {
            this.request = request;
        }
    }

    public static class ChangeOffResponseValue implements ResponseValues {

        private final ChangeOffResponse response;

        public ChangeOffResponseValue(ChangeOffResponse response) {
            this.response = response;
        }

        public ChangeOffResponse getResponse() {
            return response;
        }
    }
}

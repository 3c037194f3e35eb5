/*
 * Calls WithdrawRepository.upgradeCoupon and forwards whatever object it emits to the use case
 * callback. No observeOn is applied, so onNext runs on the thread where the repository stream
 * emits, and the Request carries no data.
 */
package app.withdraw2;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class WithdrawStatusUseCase extends LoadingPresenter<WithdrawStatusUseCase.Request, WithdrawStatusUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        WithdrawRepository.getInstance().upgradeCoupon()
                .subscribe(new LoadingObserver<Object>(this, getLoadingView(), getStateView()) {

                    @Override
                    public void onNext(Object object) {
                        getUseCaseCallback().onSuccess(new Response(object));
                    }

                });
    }

    public static class Request implements UseCase.RequestValues {

    }

    public static class Response implements UseCase.ResponseValues {

        /**
         * The untyped emitted value, which callers cast to whatever upgradeCoupon produces.
         */
        public Object value;

        public Response(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

    }

}

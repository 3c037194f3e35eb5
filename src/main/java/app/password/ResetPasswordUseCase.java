/*
 * Sends a FindPasswordV2Request to findManagePassword on the MerchantVerificationRepository
 * singleton. executeUseCase unwraps the request and subscribes with a LoadingObserver tied to this
 * presenter's loading view. It answers each emitted value with an empty ResetPasswordResponse, and
 * other stream events stay with LoadingObserver.
 */
package app.password;

import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import io.reactivex.annotations.NonNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class ResetPasswordUseCase extends LoadingPresenter<ResetPasswordUseCase.ResetPasswordValues, ResetPasswordUseCase.ResetPasswordResponse> {
    public ResetPasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }


    @Override
    public void executeUseCase(ResetPasswordValues requestValues) {

        MerchantVerificationRepository.getInstance().findManagePassword(ResetPasswordValues.getRequest(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(@NonNull Object s) {
                        // The value is ignored; the response class has no fields, so the success
                        // call itself is the result.
                        ResetPasswordUseCase.this.getUseCaseCallback().onSuccess(new ResetPasswordResponse());
                    }

                });
    }

    public static class ResetPasswordValues  implements UseCase.RequestValues {

        public ResetPasswordValues(FindPasswordV2Request request) {

            this.request = request;
        }

        /**
         * Public and mutable; whatever it holds when executeUseCase runs is what gets sent.
         */
        public FindPasswordV2Request request;

        public static FindPasswordV2Request getRequest(ResetPasswordValues values) {

            return values.request;
        }
    }

    public static class ResetPasswordResponse implements UseCase.ResponseValues {


    }
}

/*
 * Use-case presenter that wraps a password-reset request and sends it through the repository's
 * findPasswordV2 call. For each emitted result it reports success to its callback with an empty
 * response. Loading display goes through a LoadingObserver built with the presenter's loading
 * view.
 */
package app.resetpassword;

import com.brisatix.rennevel.ui.setting.password.login.reset.domain.model.FindPasswordV2Request;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.setting.password2.ResetLoginPasswordRepository;
import app.ui.loading.LoadingView;

public class ResetPasswordPresenter extends LoadingPresenter<ResetPasswordPresenter.ResetPasswordRequest, ResetPasswordPresenter.ResetPasswordResponse> {

    public static class ResetPasswordRequest implements UseCase.RequestValues {

        public final FindPasswordV2Request request;

        public static FindPasswordV2Request getRequest(ResetPasswordRequest model) {
            return model.request;
        }

        public ResetPasswordRequest(FindPasswordV2Request request) {
            this.request = request;
        }

    }

    /**
     * Carries no data; the onSuccess call itself is the result.
     */
    public static class ResetPasswordResponse implements UseCase.ResponseValues {
    }

    public ResetPasswordPresenter(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ResetPasswordRequest requestValues) {
        // The value emitted by the repository is ignored; only the fact of an emission matters.
        ResetLoginPasswordRepository.getInstance().findPasswordV2(ResetPasswordRequest.getRequest(requestValues)).subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
            @Override
            public void onNext(Object o) {
                ResetPasswordPresenter.this.getCallback().onSuccess(new ResetPasswordResponse());
            }
        });
    }
}

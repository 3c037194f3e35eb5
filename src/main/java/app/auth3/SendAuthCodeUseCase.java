/*
 * Requests a merchant password auth code for a phone through the repository and reports an empty
 * success on the Android main thread. The request carries only the phone. The StringResponse the
 * server returns is dropped, and loading and errors that are not handled here go through the
 * LoadingObserver.
 */
package app.auth3;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.auth2.AuthCodeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class SendAuthCodeUseCase extends LoadingPresenter<SendAuthCodeUseCase.SendAuthCodeRequest2, SendAuthCodeUseCase.SendAuthCodeResponse> {

    public SendAuthCodeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(SendAuthCodeRequest2 requestValues) {
        AuthCodeRepository.getInstance().sendMerchantPasswordAuthCode(requestValues.phone)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse stringResponse) {
                        // The StringResponse is not passed on, so callers only learn that the send
                        // emitted.
                        getUseCaseCallback().onSuccess(new SendAuthCodeResponse());
                    }
                });
    }

    public static class SendAuthCodeRequest2 implements UseCase.RequestValues {

        public final String phone;

        public SendAuthCodeRequest2(String phone) {
            this.phone = phone;
        }
    }

    public static class SendAuthCodeResponse implements UseCase.ResponseValues {
    }
}

/*
 * Verifies a password for withdrawal through the user repository and reports success to the
 * use-case callback. execute sends the password to UsersRepository.checkManagerPassword and moves
 * the result onto the Android main thread. For each response item it delivers an empty response
 * object, so nothing from the server reply is passed on. Loading display and error handling are
 * left to LoadingObserver with this presenter's loading view.
 */
package withdraw.password;

import api.UsersRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.base.StringResponse;

public class VerifyWithdrawPasswordUseCase extends LoadingPresenter<VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordRequest, VerifyWithdrawPasswordUseCase.VerifyWithdrawPasswordResponse> {

    public VerifyWithdrawPasswordUseCase() {
    }

    /**
     * Binds the loading view that execute later hands to LoadingObserver.
     */
    public VerifyWithdrawPasswordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public static class VerifyWithdrawPasswordRequest implements UseCase.RequestValues {

        public final String password;

        public VerifyWithdrawPasswordRequest(String password) {
            this.password = password;
        }

        public static String getPassword(VerifyWithdrawPasswordRequest requestValues) {
            return requestValues.password;
        }
    }

    /**
     * Carries no data; receiving it only means the check produced a response.
     */
    public static class VerifyWithdrawPasswordResponse implements UseCase.ResponseValues {

    }

    @Override
    public void execute(VerifyWithdrawPasswordRequest requestValues) {

        UsersRepository.getInstance().checkManagerPassword(VerifyWithdrawPasswordRequest.getPassword(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse response) {
                        VerifyWithdrawPasswordResponse useCaseResponse = new VerifyWithdrawPasswordResponse();
                        getUseCaseCallback().onSuccess(useCaseResponse);
                    }
                });

    }
}

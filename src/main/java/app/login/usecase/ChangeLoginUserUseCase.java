/*
 * Switches the logged-in user. ChangeLoginUserParams carries a ChangeLoginUserRequest, and
 * executeUseCase sends it through LoginRepository.changeLoginUser. Any ApiResponse that arrives is
 * reported as an empty ChangeLoginUserResult. No constructor takes a LoadingView, so the view
 * given to LoadingObserver is whatever the base class holds after its default constructor.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import api.ApiResponse;
import com.brisatix.rennevel.ui.login.domain.model.ChangeLoginUserRequest;
import data.login.LoginRepository;

public class ChangeLoginUserUseCase extends LoadingPresenter<ChangeLoginUserUseCase.ChangeLoginUserParams,
        ChangeLoginUserUseCase.ChangeLoginUserResult> {

    @Override
    public void executeUseCase(ChangeLoginUserParams requestValues) {
        // Both 1500 values are fixed here rather than taken from the params. There is no
        // observeOn, so onNext runs on whichever scheduler the repository stream emits on.
        LoginRepository.getInstance().changeLoginUser(ChangeLoginUserParams.getRequest(requestValues), 1500, 1500)
                .subscribe(new LoadingObserver<ApiResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(ApiResponse response) {
                        getUseCaseCallback().onSuccess(new ChangeLoginUserResult());
                    }
                });
    }

    public static class ChangeLoginUserParams implements UseCase.RequestValues {

        public ChangeLoginUserRequest request;

        public ChangeLoginUserParams(ChangeLoginUserRequest ChangeLoginUserRequest) {
            request = ChangeLoginUserRequest;
        }

        public static ChangeLoginUserRequest getRequest(ChangeLoginUserParams requestValues) {
            return requestValues.request;
        }
    }

    public static class ChangeLoginUserResult implements UseCase.ResponseValues {

    }
}

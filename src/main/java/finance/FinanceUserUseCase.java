/*
 * Loads the finance user through the repository's getUserInfo call. Each emitted FinanceUser is
 * wrapped in a FinanceUserResponse and handed to the callback's onSuccess by a LoadingObserver
 * built from this presenter and its loading view. It mirrors FinanceUserLiteUseCase, which uses
 * getUser for the same model type.
 */
package finance;

import com.brisatix.rennevel.data.model.finance.FinanceUser;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

/**
 * 功能描述: 用户信息数据
 */
public class FinanceUserUseCase extends LoadingPresenter<FinanceUserUseCase.FinanceUserRequest,
        FinanceUserUseCase.FinanceUserResponse> {

    public FinanceUserUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(FinanceUserUseCase.FinanceUserRequest requestValues) {

        FinanceRepository.getInstance().getUserInfo()
                .subscribe(new LoadingObserver<FinanceUser>(FinanceUserUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceUser result) {
                        getUseCaseCallback().onSuccess(new FinanceUserUseCase.FinanceUserResponse(result));
                    }
                });
    }

    /**
     * Has no fields, because getUserInfo takes no arguments; the request only fills the generic
     * type.
     */
    public static class FinanceUserRequest implements RequestValues {
    }

    public static class FinanceUserResponse implements ResponseValues {

        public final FinanceUser user;

        public FinanceUserResponse(FinanceUser user) {
            this.user = user;
        }

        public FinanceUser getUser() {
            return user;
        }
    }

}

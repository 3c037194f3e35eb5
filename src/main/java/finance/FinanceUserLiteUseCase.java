/*
 * Loads the finance user through the repository's getUser call. A LoadingObserver built from this
 * presenter and its loading view wraps the result in a FinanceUserLiteResponse and delivers it to
 * the callback's onSuccess. FinanceUserUseCase returns the same FinanceUser type but gets it from
 * getUserInfo, so choose between the two by the repository call a screen needs.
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

public class FinanceUserLiteUseCase extends LoadingPresenter<FinanceUserLiteUseCase.FinanceUserLiteRequest,
        FinanceUserLiteUseCase.FinanceUserLiteResponse> {

    public FinanceUserLiteUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(FinanceUserLiteUseCase.FinanceUserLiteRequest requestValues) {

        FinanceRepository.getInstance().getUser()
                .subscribe(new LoadingObserver<FinanceUser>(FinanceUserLiteUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceUser result) {
                        getUseCaseCallback().onSuccess(new FinanceUserLiteUseCase.FinanceUserLiteResponse(result));
                    }
                });
    }

    public static class FinanceUserLiteRequest implements RequestValues {
    }

    public static class FinanceUserLiteResponse implements ResponseValues {

        /**
         * Whatever getUser emitted, stored without checks.
         */
        public final FinanceUser user;

        public FinanceUserLiteResponse(FinanceUser user) {
            this.user = user;
        }

        public FinanceUser getUser() {
            return user;
        }
    }

}

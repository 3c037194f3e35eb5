/*
 * Loads the collect main data. execute calls getCollectMain on the finance repository with no
 * arguments. A LoadingObserver, given this presenter and its loading view, wraps each emitted
 * FinanceCollectMain in a FinanceCollectResponse for the callback's onSuccess.
 */
package finance;

import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

/**
 * 功能描述: 获取搜藏列表
 */

public class FinanceCollectUseCase extends LoadingPresenter<FinanceCollectUseCase.FinanceCollectRequest,
        FinanceCollectUseCase.FinanceCollectResponse> {

    public FinanceCollectUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(FinanceCollectUseCase.FinanceCollectRequest requestValues) {

        FinanceRepository.getInstance().getCollectMain()
                .subscribe(new LoadingObserver<FinanceCollectMain>(FinanceCollectUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceCollectMain result) {
                        getUseCaseCallback().onSuccess(new FinanceCollectUseCase.FinanceCollectResponse(result));
                    }
                });
    }

    /**
     * Carries nothing, because the repository call takes no input; it only fills the presenter's
     * generic request type.
     */
    public static class FinanceCollectRequest implements RequestValues {
    }

    public static class FinanceCollectResponse implements ResponseValues {

        public final FinanceCollectMain collectMain;

        public FinanceCollectResponse(FinanceCollectMain collectMain) {
            this.collectMain = collectMain;
        }

        public FinanceCollectMain getCollectMain() {
            return collectMain;
        }
    }

}

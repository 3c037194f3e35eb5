/*
 * Use case that fetches the alert text for opening auto purchase from the finance repository and
 * hands it to the use-case callback wrapped in a response. The request type has no fields, so
 * every call triggers the same fetch. The subscribing LoadingObserver is given this use case and
 * its loading view.
 */
package app.finance2;

import com.brisatix.rennevel.data.model.finance.FinanceAlertText;

import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

/**
 * 获取财务提示文案
 */
public class FinanceAlertUseCase extends LoadingPresenter<FinanceAlertUseCase.FinanceAlertRequest, FinanceAlertUseCase.FinanceAlertResponse> {
    public FinanceAlertUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(FinanceAlertRequest requestValues) {
        FinanceRepository.getInstance().getAppOpenAutoPurchaseAlertText()
                .subscribe(new LoadingObserver<FinanceAlertText>(this, getLoadingView()) {

                    @Override
                    public void onNext(FinanceAlertText result){
                        // The repository result is stored by reference without any check.
                        getUseCaseCallback().onSuccess(new FinanceAlertResponse(result));
                    }
                });
    }

    public static class FinanceAlertRequest implements UseCase.RequestValues {

    }

    public static class FinanceAlertResponse implements UseCase.ResponseValues {
        
        public final FinanceAlertText alert;

        public FinanceAlertResponse(FinanceAlertText alert) {
            this.alert = alert;
        }

        public FinanceAlertText getAlert() {
            return alert;
        }
    }
    
}

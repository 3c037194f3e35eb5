/*
 * Fetches the finance tips text from FinanceRepository and passes it to the use case callback
 * inside a FundInfoResponse. execute subscribes with a LoadingObserver tied to this presenter and
 * the loading view given to the constructor, and only onNext is overridden here.
 */
package finance;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

/**
 * The request has no fields. This fetches the fund's information text (the finance tips).
 */
public class FundInfoUseCase extends LoadingPresenter<FundInfoUseCase.FundInfoRequest, FundInfoUseCase.FundInfoResponse> {

    public FundInfoUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(FundInfoRequest requestValues) {
        // requestValues is never read, so even a null request fetches the same tips.
        FinanceRepository.getInstance()
                .getFinanceTips()
                .subscribe(new LoadingObserver<StringResponse>(FundInfoUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(StringResponse response) {
                        // The StringResponse reaches the callback unchanged; FundInfoResponse only
                        // holds it.
                        getUseCaseCallback().onSuccess(new FundInfoResponse(response));
                    }
                });
    }

    public static class FundInfoRequest implements RequestValues {
    }

    public static class FundInfoResponse implements ResponseValues {

        public final StringResponse fundInfo;

        public FundInfoResponse(StringResponse fundInfo) {
            this.fundInfo = fundInfo;
        }

        public StringResponse getFundInfo() {
            return fundInfo;
        }
    }
}

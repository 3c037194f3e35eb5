/*
 * Loads a list of finance ads. execute hands the request's parameter map to the finance repository
 * and subscribes a LoadingObserver built from this presenter, its loading view and its state view.
 * Each list that the observer receives is wrapped in an AdListResponse and passed to the use-case
 * callback's onSuccess.
 */
package finance;

import com.brisatix.rennevel.service.model.Ad;

import java.util.List;
import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class AdListUseCase extends LoadingPresenter<AdListUseCase.AdListRequest, AdListUseCase.AdListResponse> {

    public AdListUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Also gives the base presenter a StateLayout. execute passes getStateView to the observer
     * alongside the loading view.
     */
    public AdListUseCase(LoadingView loadingView, StateLayout stateLayout) {
        super(loadingView, stateLayout);
    }

    @Override
    public void execute(AdListRequest requestValues) {

        FinanceRepository.getInstance().getFinanceAds(requestValues.params)
                .subscribe(new LoadingObserver<List<Ad>>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(List<Ad> result) {
                        getUseCaseCallback().onSuccess(new AdListResponse(result));
                    }
                });
    }

    public static class AdListRequest implements RequestValues {

        /**
         * Sent to the repository as is; the map is neither read nor copied here.
         */
        public Map<String, Object> params;

        public AdListRequest(Map<String, Object> params) {
            this.params = params;
        }
    }

    public static class AdListResponse implements ResponseValues {

        public final List<Ad> ads;

        public AdListResponse(List<Ad> ads) {
            this.ads = ads;
        }

        public List<Ad> getAds() {
            return ads;
        }
    }
}

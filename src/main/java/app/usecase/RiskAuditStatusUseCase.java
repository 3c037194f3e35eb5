/*
 * Fetches risk audit status for an audit id from RiskRepository and reports it on the Android main
 * thread as a Response. The only constructor needs a loading view and a state view, and both are
 * handed to LoadingObserver with this presenter, which also handles errors.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.RiskAuditStatus;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.RiskRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class RiskAuditStatusUseCase extends LoadingPresenter<RiskAuditStatusUseCase.Request, RiskAuditStatusUseCase.Response> {

    /**
     * This is the only constructor, so every instance is created with both views.
     */
    public RiskAuditStatusUseCase(LoadingView loadingView, StateLayout stateView) {
        super(loadingView, stateView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The id goes through getAuditId; a null Request throws there before any call is made.
        RiskRepository.getInstance().getRiskAuditStatus(Request.getAuditId(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<RiskAuditStatus>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(RiskAuditStatus riskAuditStatus) {
                        getUseCaseCallback().onSuccess(new Response(riskAuditStatus));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {
        /**
         * Public and not final, unlike the id in RiskAuditInfoUseCase; the value at execute time
         * is what is sent.
         */
        public int auditId;

        public Request(int auditId) {
            this.auditId = auditId;
        }

        public static int getAuditId(Request request) {
            return request.auditId;

        }
    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * Public and not final, so a holder of the Response can replace the status.
         */
        public RiskAuditStatus status;

        public Response(RiskAuditStatus status) {
            this.status = status;
        }

        public RiskAuditStatus getStatus() {
            return status;
        }
    }

}

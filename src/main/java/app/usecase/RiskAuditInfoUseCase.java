/*
 * Fetches risk audit info for an audit id from RiskRepository and reports it on the Android main
 * thread as a Response. Only the default constructor exists, and the loading and state views from
 * the presenter are passed to LoadingObserver.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.risk.RiskAuditInfo;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.RiskRepository;
import app.network.UseCase;

public class RiskAuditInfoUseCase extends LoadingPresenter<RiskAuditInfoUseCase.Request, RiskAuditInfoUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        // The id is read straight from the field, not through getAuditId; a null request throws
        // here.
        RiskRepository.getInstance().getRiskAuditInfo(requestValues.auditId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<RiskAuditInfo>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(RiskAuditInfo riskAuditInfo) {
                        getUseCaseCallback().onSuccess(new Response(riskAuditInfo));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {
        public Request(int auditId) {
            this.auditId = auditId;
        }

        /**
         * Final, so the id is fixed when the Request is built; it is declared after the
         * constructor, which Java allows.
         */
        public final int auditId;

        public static int getAuditId(Request request) {
            return request.auditId;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public Response(RiskAuditInfo info) {
            this.info = info;
        }

        /**
         * Final, so the info cannot be swapped after construction.
         */
        public final RiskAuditInfo info;

        public RiskAuditInfo getInfo() {
            return info;
        }
    }
}

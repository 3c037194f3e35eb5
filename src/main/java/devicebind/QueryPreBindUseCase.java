/*
 * Queries the device service for pre-bind information and returns it through the use-case
 * callback. execute unwraps the QueryPreBindRequest from QueryPreBindRequestValues and sends it to
 * EnvConfig.deviceHost. Each emitted PreBindInfo is wrapped in a QueryPreBindResponse.
 */
package devicebind;

import com.brisatix.rennevel.pos.ui.domain.model.PreBindInfo;
import com.brisatix.rennevel.pos.ui.domain.model.QueryPreBindRequest;

import app.config4.EnvConfig;
import deviceapi.DeviceApiService;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

/**
 * Declares no constructor, so only the implicit no-argument one exists and no LoadingView is
 * supplied here.
 */
public class QueryPreBindUseCase extends LoadingPresenter<QueryPreBindUseCase.QueryPreBindRequestValues, QueryPreBindUseCase.QueryPreBindResponse> {
    @Override
    public void execute(QueryPreBindRequestValues requestValues) {
        // Unlike the bind use cases, the LoadingObserver gets only this presenter and no
        // LoadingView. No observeOn is applied, so onNext runs on the emitting thread.
        DeviceApiService.getInstance().queryPreBind(EnvConfig.deviceHost, QueryPreBindRequestValues.getRequest(requestValues)).subscribe(new LoadingObserver<PreBindInfo>(this) {
            @Override
            public void onNext(PreBindInfo preBindInfo) {
                QueryPreBindUseCase.this.getUseCaseCallback().onSuccess(new QueryPreBindResponse(preBindInfo));
            }
        });
    }

    public static class QueryPreBindRequestValues implements UseCase.RequestValues {
        public QueryPreBindRequest request;

        public QueryPreBindRequestValues(QueryPreBindRequest request) {
            this.request = request;
        }

        public static QueryPreBindRequest getRequest(QueryPreBindRequestValues requestValues) {
            return requestValues.request;
        }
    }

    public static class QueryPreBindResponse implements UseCase.ResponseValues {
        public final PreBindInfo preBindInfo;

        public QueryPreBindResponse(PreBindInfo preBindInfo) {
            this.preBindInfo = preBindInfo;
        }

        public PreBindInfo getPreBindInfo() {
            return this.preBindInfo;
        }
    }
}

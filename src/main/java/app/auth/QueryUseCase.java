/*
 * Sends a cellphone number to WithdrawRepository.sendToken and passes each emitted value to the
 * use-case callback inside a QueryResponse. The LoadingView given to the constructor is shared by
 * the LoadingPresenter base and the LoadingObserver used for the subscription. Only onNext is
 * handled here; any other observer event is left to LoadingObserver.
 */
package app.auth;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class QueryUseCase extends LoadingPresenter<QueryUseCase.QueryRequest, QueryUseCase.QueryResponse> {

    public QueryUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(QueryRequest requestValues) {
        // The cellphone is read straight from the request field, so a null request throws
        // NullPointerException before any call is made.
        WithdrawRepository.getInstance().sendToken(QueryRequest.getCellphone(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object value) {
                        // QueryUseCase.this reaches the presenter past the anonymous observer;
                        // each emitted value produces one onSuccess call.
                        QueryUseCase.this.getUseCaseCallback().onSuccess(new QueryResponse(value));
                    }
                });
    }


    public static class QueryRequest implements UseCase.RequestValues {
        public String cellphone;

        public QueryRequest(String cellphone){
            this.cellphone = cellphone;
        }

        public static String getCellphone(QueryRequest requestValues) {
            return requestValues.cellphone;
        }
    }



    public static class QueryResponse implements UseCase.ResponseValues {
        /**
         * Holds the emitted value uncast, as an Object.
         */
        public final Object result;

        public QueryResponse(Object result){
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }
}

/*
 * Calls StaffApi.changeStore for a staff id and store id. A LoadingObserver wraps each emitted
 * result in a QueryResult for the use-case callback. It is the same call that LoadStaffDataUseCase
 * pairs with editStaff, but here it runs alone.
 */
package app.staff3;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;

public class StaffQueryUseCase extends LoadingPresenter<StaffQueryUseCase.QueryRequest, StaffQueryUseCase.QueryResult> {

    @Override
    public void executeUseCase(QueryRequest requestValues) {
        // The response type is left as Object and passed through unchanged.
        StaffApi.getInstance().changeStore(QueryRequest.getStaffId(requestValues), QueryRequest.getStoreId(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        StaffQueryUseCase.this.getUseCaseCallback().onSuccess(new QueryResult(o));
                    }
                });
    }

    public static class QueryRequest implements UseCase.RequestValues {

        public String staffId;

        public String storeId;

        public QueryRequest(String staffId, String storeId) {
            this.staffId = staffId;
            this.storeId = storeId;
        }

        public static String getStaffId(QueryRequest requestValues) {
            return requestValues.staffId;
        }

        public static String getStoreId(QueryRequest requestValues) {
            return requestValues.storeId;
        }

    }

    public static class QueryResult implements UseCase.ResponseValues {
        public Object result;

        public QueryResult(Object result) {
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }
}

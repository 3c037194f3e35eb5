/*
 * Runs StaffApi.editStaff and StaffApi.changeStore for one staff member and zips their emissions.
 * Only the changeStore result is kept and passed on as a StaffDataResult. The use case emits only
 * after both calls have produced a value. Results are paired by emission order.
 */
package app.staff3;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.functions.BiFunction;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;

public class LoadStaffDataUseCase extends LoadingPresenter<LoadStaffDataUseCase.StaffDataRequest, LoadStaffDataUseCase.StaffDataResult> {

    @Override
    public void executeUseCase(StaffDataRequest requestValues) {
        // zip waits for one emission from each source before calling apply. If editStaff emits a
        // list [a, b] and changeStore emits X, apply receives both and returns X.
        Observable.zip(StaffApi.getInstance().editStaff(StaffDataRequest.getName(requestValues), StaffDataRequest.getStaffId(requestValues)),
                StaffApi.getInstance().changeStore(StaffDataRequest.getStaffId(requestValues), StaffDataRequest.getStoreId(requestValues)), new BiFunction<List, Object, Object>() {
            @Override
            public Object apply(List o, Object result) throws Exception {
                return result;
            }
        }).subscribe(new LoadingObserver<Object>(this,getLoadingView()) {
            @Override
            public void onNext(Object result) {
                LoadStaffDataUseCase.this.getUseCaseCallback().onSuccess(new StaffDataResult(result));
            }


        });
    }

    public static class StaffDataRequest implements UseCase.RequestValues {
        public String name;

        public String staffId;

        public String storeId;

        /**
         * The argument order is staffId, name, storeId, which differs from the field order and
         * from StaffListRequest.
         */
        public StaffDataRequest(String staffId, String name, String storeId) {
            this.staffId = staffId;
            this.name = name;
            this.storeId = storeId;
        }

        public static String getName(StaffDataRequest requestValues) {
            return requestValues.name;
        }

        public static String getStaffId(StaffDataRequest requestValues) {
            return requestValues.staffId;
        }

        public static String getStoreId(StaffDataRequest requestValues) {
            return requestValues.storeId;
        }
    }

    public static class StaffDataResult implements UseCase.ResponseValues {
        public Object result;

        public StaffDataResult(Object result) {
            this.result = result;
        }

        public Object getResult() {
            return result;
        }
    }
}

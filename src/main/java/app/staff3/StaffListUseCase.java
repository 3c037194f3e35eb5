/*
 * Calls StaffApi.editStaff with a name and staff id and receives a List. A LoadingObserver wraps
 * each emitted list in a StaffListResult and hands it to the use-case callback. The request and
 * result types only carry these values between the caller and the API.
 */
package app.staff3;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;

public class StaffListUseCase extends LoadingPresenter<StaffListUseCase.StaffListRequest, StaffListUseCase.StaffListResult> {

    @Override
    public void executeUseCase(StaffListRequest requestValues) {
        // editStaff is the same call that LoadStaffDataUseCase zips; here its list is kept instead
        // of discarded.
        StaffApi.getInstance().editStaff(StaffListRequest.getName(requestValues), StaffListRequest.getStaffId(requestValues))
                .subscribe(new LoadingObserver<List>(this, getLoadingView()) {
                    @Override
                    public void onNext(List list) {
                        StaffListUseCase.this.getUseCaseCallback().onSuccess(new StaffListResult(list));
                    }
                });
    }


    public static class StaffListRequest implements UseCase.RequestValues {
        public String name;

        public String staffId;

        /**
         * The argument order here is name then staffId, the reverse of StaffDataRequest.
         */
        public StaffListRequest(String name, String staffId) {
            this.name = name;
            this.staffId = staffId;
        }

        public static String getName(StaffListRequest requestValues) {
            return requestValues.name;
        }

        public static String getStaffId(StaffListRequest requestValues) {
            return requestValues.staffId;
        }
    }

    public static class StaffListResult implements UseCase.ResponseValues {

        public final List staffList;

        public StaffListResult(List staffList) {
            this.staffList = staffList;
        }


        public List getStaffList() {
            return staffList;
        }
    }
}

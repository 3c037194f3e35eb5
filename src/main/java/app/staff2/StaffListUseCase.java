/*
 * Use case that fetches one page of a store's staff, filtered by isActived, and passes the
 * returned list to the use-case callback.
 */
package app.staff2;

import com.brisatix.rennevel.ui.staff.domain.model.Staff;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class StaffListUseCase
        extends LoadingPresenter<StaffListUseCase.StaffListRequestValues,
        StaffListUseCase.StaffListResponseValue> {

    /**
     * Both the loading view and the StateLayout go to LoadingPresenter.
     */
    public StaffListUseCase(LoadingView loadingView, StateLayout pullLayout) {
        super(loadingView, pullLayout);
    }


    @Override
    public void execute(StaffListRequestValues values) {

        // The four request values go to getStaffs in field order. The LoadingObserver is bound to
        // this presenter and its loading view, and each emitted list triggers one success call.
        StaffApi.getInstance().getStaffs(
                values.page,
                values.pageSize,
                values.storeId,
                values.isActived).subscribe(new LoadingObserver<List<com.brisatix.rennevel.ui.staff.domain.model.Staff>>(this, getLoadingView()) {

            @Override
            public void onNext(List<Staff> staffListResponse) {
                getUseCaseCallback().onSuccess(new StaffListResponseValue(staffListResponse));
            }
        });
    }


    public static class StaffListResponseValue implements UseCase.ResponseValues {

        /**
         * The list is stored as received, with no copy.
         */
        public List<Staff> staffList;

        public StaffListResponseValue(List<Staff> staffList) {
            this.staffList = staffList;
        }

        public List<Staff> getStaffList() {
            return staffList;
        }
    }

    /**
     * isActived is a string flag; StaffPresenceUseCase calls getStaffs with "0" and "1" for this
     * same argument.
     */
    public static class StaffListRequestValues implements UseCase.RequestValues {

        public int page;
        public int pageSize;
        public String storeId;
        public String isActived;

        public StaffListRequestValues(int page, int pageSize, String storeId, String isActived) {
            this.page = page;
            this.pageSize = pageSize;
            this.storeId = storeId;
            this.isActived = isActived;
        }
    }
}

/*
 * Sends a staff invitation and reports the created Staff. executeUseCase copies the name,
 * cellphone, role id and store ids from StaffRequestValues into a StaffRequest, calls
 * StaffApi.inviteStaff, and observes on SchedulerProvider.observeScheduler(). A LoadingObserver
 * tied to this use case and its loading view receives the result. Each Staff emitted is wrapped in
 * a StaffResponse and handed to the use-case callback's onSuccess.
 */
package staff;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;

import com.brisatix.rennevel.ui.staff.domain.model.Staff;
import com.brisatix.rennevel.ui.staff.domain.model.StaffRequest;

import java.util.List;

import schedulers.SchedulerProvider;

public class StaffCreateUseCase extends LoadingPresenter<StaffCreateUseCase.StaffRequestValues, StaffCreateUseCase.StaffResponse> {
    @Override
    public void executeUseCase(StaffRequestValues requestValues) {
        StaffApi.getInstance()
                .inviteStaff(new StaffRequest().setName(StaffRequestValues.getName(requestValues))
                        .setCellphone(StaffRequestValues.getCellphone(requestValues))
                        .setBind_role_id(StaffRequestValues.getRoleId(requestValues))
                        .setStore_ids(StaffRequestValues.getStoreIds(requestValues)))
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(new LoadingObserver<Staff>(this, getLoadingView()) {
                    @Override
                    public void onNext(Staff staff) {
                        // Fires once per emitted Staff and reads getUseCaseCallback() at that
                        // moment, not when the request was sent.
                        StaffCreateUseCase.this.getUseCaseCallback().onSuccess(new StaffResponse(staff));
                    }
                });
    }

    /**
     * Plain holder for the invite inputs; its static getters take the instance as an argument
     * instead of being instance methods.
     */
    public static class StaffRequestValues implements UseCase.RequestValues {
        public List<String> storeIds;
        public String name;
        public String cellphone;
        public String roleId;

        public StaffRequestValues(List<String> storeIds, String name, String cellphone, String roleId) {
            this.storeIds = storeIds;
            this.name = name;
            this.cellphone = cellphone;
            this.roleId = roleId;
        }

        /**
         * Returns the raw List type, so callers get no element type from it.
         */
        public static List getStoreIds(StaffRequestValues staffRequestValues) {
            return staffRequestValues.storeIds;
        }

        public static String getRoleId(StaffRequestValues staffRequestValues) {
            return staffRequestValues.roleId;
        }

        public static String getCellphone(StaffRequestValues staffRequestValues) {
            return staffRequestValues.cellphone;
        }

        public static String getName(StaffRequestValues staffRequestValues) {
            return staffRequestValues.name;
        }
    }

    public static class StaffResponse implements UseCase.ResponseValues {
        public Staff staff;

        public StaffResponse(Staff inviteStaff) {
            this.staff = inviteStaff;
        }

        public Staff getStaff() {
            return staff;
        }
    }
}

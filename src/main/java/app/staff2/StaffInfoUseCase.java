/*
 * Use case that calls StaffApi's reinviteStaff with a store id, name and phone and passes the
 * returned StaffInfo to the use-case callback.
 */
package app.staff2;

import com.brisatix.rennevel.ui.staff.domain.model.StaffInfo;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;

public class StaffInfoUseCase
        extends LoadingPresenter<StaffInfoUseCase.StaffInfoRequestValues,
        StaffInfoUseCase.StaffInfoResponseValue> {


    @Override
    public void execute(StaffInfoRequestValues values) {
        // Results are observed on the Android main thread and handled by a LoadingObserver bound
        // to this presenter and its loading view. Each emitted StaffInfo becomes one success call.
        StaffApi.getInstance().reinviteStaff(
                values.storeId,
                values.name,
                values.phone)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StaffInfo>(this, getLoadingView()) {

                    @Override
                    public void onNext(StaffInfo staffInfo) {
                        getUseCaseCallback().onSuccess(new StaffInfoResponseValue(staffInfo));
                    }
                });
    }


    /**
     * Holds the StaffInfo exactly as received, in a public mutable field.
     */
    public static class StaffInfoResponseValue implements UseCase.ResponseValues {

        public StaffInfo staffInfo;

        public StaffInfoResponseValue(StaffInfo staffInfo) {
            this.staffInfo = staffInfo;
        }

        public StaffInfo getStaffInfo() {
            return staffInfo;
        }
    }

    /**
     * The field order matches the argument order of reinviteStaff.
     */
    public static class StaffInfoRequestValues implements UseCase.RequestValues {
        public String storeId;
        public String name;
        public String phone;

        public StaffInfoRequestValues(String storeId, String name, String phone) {
            this.storeId = storeId;
            this.name = name;
            this.phone = phone;
        }
    }
}

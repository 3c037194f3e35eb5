/*
 * Assigns a staff member's name, role and stores through StaffApi.updateCashier. executeUseCase
 * copies the BindStaffRequest fields into a StaffRequest and switches delivery to the Android main
 * thread. A LoadingObserver then wraps each BindStaffRes in a BindStaffResult and passes it to the
 * use-case callback.
 */
package app.staff3;

import com.brisatix.rennevel.ui.staff.domain.model.BindStaffRes;
import com.brisatix.rennevel.ui.staff.domain.model.StaffRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.staff.StaffApi;

public class BindStaffUseCase extends LoadingPresenter<BindStaffUseCase.BindStaffRequest, BindStaffUseCase.BindStaffResult> {


    public BindStaffUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(BindStaffRequest requestValues) {
        // staffId is sent as the cashier id. The name, role id and store id list map one-to-one
        // onto the StaffRequest setters.
        StaffApi.getInstance().updateCashier(new StaffRequest()
                .setCashier_id(BindStaffRequest.getStaffId(requestValues))
                .setName(BindStaffRequest.getName(requestValues))
                .setStaff_role_id(BindStaffRequest.getStaffRoleId(requestValues))
                .setStore_ids(BindStaffRequest.getStoreIds(requestValues)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BindStaffRes>(this) {
                    @Override
                    public void onNext(@NotNull BindStaffRes bindStaffRes) {
                        BindStaffUseCase.this.getUseCaseCallback().onSuccess(new BindStaffResult(bindStaffRes));
                    }
                });
    }

    /**
     * The constructor's third argument is the role id. The static getters read the fields back for
     * executeUseCase.
     */
    public static class BindStaffRequest implements UseCase.RequestValues {
        public String staffId;
        public String name;
        public String staffRoleId;
        public List<String> storeIds;

        public BindStaffRequest(String staffId, String name, String staff_role_id, List<String> storeIds) {
            this.staffId = staffId;
            this.name = name;
            this.staffRoleId = staff_role_id;
            this.storeIds = storeIds;

        }

        /**
         * Returns the store id list as a raw List, which is what setStore_ids receives.
         */
        public static List getStoreIds(BindStaffRequest requestValues) {
            return requestValues.storeIds;
        }

        public static String getStaffRoleId(BindStaffRequest requestValues) {
            return requestValues.staffRoleId;
        }

        public static String getName(BindStaffRequest requestValues) {
            return requestValues.name;
        }

        public static String getStaffId(BindStaffRequest requestValues) {
            return requestValues.staffId;
        }

    }

    public static class BindStaffResult implements UseCase.ResponseValues {
        public BindStaffRes result;

        public BindStaffResult(BindStaffRes result) {
            this.result = result;
        }

        public BindStaffRes getResult() {
            return result;
        }
    }
}

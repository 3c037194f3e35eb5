/*
 * Use case that binds a staff member to a role and stores by sending one StaffRequest, then hands
 * the server's BindStaffRes to the use-case callback.
 */
package app.staff2;

import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.observer.BaseObserver;
import app.staff.StaffApi;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.staff.domain.model.BindStaffRes;
import com.brisatix.rennevel.ui.staff.domain.model.StaffRequest;

import java.util.List;

public class BindStaffUseCase
        extends LoadingPresenter<BindStaffUseCase.BindStaffRequestValues,
        BindStaffUseCase.BindStaffResponseValue> {

    /**
     * The loading view goes to LoadingPresenter; this class does not pass it on to its observer.
     */
    public BindStaffUseCase(LoadingView loadingView) {
        super(loadingView);
    }


    @Override
    public void execute(BindStaffRequestValues values) {

        // The request is built with chained setters: name, cellphone, the role id as bind_role_id
        // and the store id list as store_ids. The list is passed as given.
        StaffApi.getInstance().bindStaff(new StaffRequest()
                .setName(values.name)
                .setCellphone(values.cellphone)
                .setBind_role_id(values.roleId)
                .setStore_ids(values.storeIds))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindStaffRes>() {

                    // A BaseObserver is used instead of a LoadingObserver, so no presenter or
                    // loading view is given to it. Only onNext is overridden.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BindStaffRes bindStaffRes) {
                        getUseCaseCallback().onSuccess(new BindStaffResponseValue(bindStaffRes));
                    }
                });
    }


    /**
     * Wraps the BindStaffRes as received, in a final field.
     */
    public static class BindStaffResponseValue implements UseCase.ResponseValues {

        public final BindStaffRes bindStaffRes;

        public BindStaffResponseValue(BindStaffRes bindStaffRes) {
            this.bindStaffRes = bindStaffRes;
        }

        public BindStaffRes getBindStaffRes() {
            return bindStaffRes;
        }
    }

    public static class BindStaffRequestValues implements UseCase.RequestValues {
        public String name;
        public String cellphone;
        public String roleId;
        public List<String> storeIds;


        public BindStaffRequestValues(String name, String cellphone, String roleId, List<String> storeIds) {
            this.name = name;
            this.cellphone = cellphone;
            this.roleId = roleId;
            this.storeIds = storeIds;
        }
    }
}

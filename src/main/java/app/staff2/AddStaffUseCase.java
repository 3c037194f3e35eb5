/*
 * Use case that sends an invite code for a new staff member of a store and reports success to the
 * use-case callback.
 */
package app.staff2;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;

public class AddStaffUseCase
        extends LoadingPresenter<AddStaffUseCase.AddStaffRequestValues,
        AddStaffUseCase.AddStaffResponseValue> {

    @Override
    public void execute(AddStaffRequestValues values) {
        // The response is observed on the Android main thread and handled by a LoadingObserver
        // tied to this presenter and its loading view. Each onNext reports success.
        StaffApi.getInstance().sendInviteCode(
                values.storeId,
                values.name,
                values.phone)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        getUseCaseCallback().onSuccess(new AddStaffResponseValue());
                    }
                });
    }


    /**
     * Carries no data; receiving it is the whole success signal.
     */
    public static class AddStaffResponseValue implements UseCase.ResponseValues {

    }

    /**
     * Holds the store id, name and phone in the order sendInviteCode takes them.
     */
    public static class AddStaffRequestValues implements UseCase.RequestValues {
        public String storeId;
        public String name;
        public String phone;

        public AddStaffRequestValues(String storeId, String name, String phone) {
            this.storeId = storeId;
            this.name = name;
            this.phone = phone;
        }
    }

}

/*
 * Use case that deletes a staff member by id through StaffApi's deleteCashier call and reports an
 * empty success value.
 */
package app.staff2;

import com.brisatix.rennevel.data.model.base.StringResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

public class RemoveStaffUseCase
        extends LoadingPresenter<RemoveStaffUseCase.RemoveStaffRequestValues,
        RemoveStaffUseCase.RemoveStaffResponseValue> {

    /**
     * Passes both the loading view and the StateLayout to LoadingPresenter.
     */
    public RemoveStaffUseCase(LoadingView loadingView, StateLayout pullLayout) {
        super(loadingView, pullLayout);
    }


    @Override
    public void execute(RemoveStaffRequestValues values) {

        // Observed on the Android main thread. The LoadingObserver gets this presenter and its
        // loading view, and each onNext signals success.
        StaffApi.getInstance().deleteCashier(values.staffId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(StringResponse stringResponse) {
                        getUseCaseCallback().onSuccess(new RemoveStaffResponseValue());
                    }
                });
    }


    /**
     * Empty: the callback learns only that the delete returned.
     */
    public static class RemoveStaffResponseValue implements UseCase.ResponseValues {

    }

    public static class RemoveStaffRequestValues implements UseCase.RequestValues {
        public String staffId;

        public RemoveStaffRequestValues(String staffId) {
            this.staffId = staffId;
        }
    }
}

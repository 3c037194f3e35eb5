/*
 * Requests the first page of up to 20 staff of a store twice, once with the isActived flag "0" and
 * once with "1". It then reports to the use-case callback whether each list is empty.
 * combineLatest pairs the two results through check, so a result arrives only after both requests
 * have emitted.
 */
package app.staff2;

import android.annotation.SuppressLint;

import androidx.core.util.Pair;

import java.util.List;

import io.reactivex.Observable;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.staff.StaffApi;
import app.ui.loading.LoadingView;

public class StaffPresenceUseCase
        extends LoadingPresenter<StaffPresenceUseCase.StaffPresenceRequestValues,
        StaffPresenceUseCase.StaffPresenceResponseValue> {

    public StaffPresenceUseCase(LoadingView loadingView) {
        super(loadingView);
    }


    @SuppressLint("CheckResult")
    @Override
    public void execute(StaffPresenceRequestValues values) {
        // If either request emits again, check runs again with that list and the other request's
        // latest value.
        Observable.combineLatest(
                StaffApi.getInstance().getStaffs(1, 20, values.storeId, "0"),
                StaffApi.getInstance().getStaffs(1, 20, values.storeId, "1")
                , (s, s2) -> check(s, s2))
                .subscribe(
                        new LoadingObserver<Pair<Boolean, Boolean>>(this, getLoadingView()) {

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull Pair<Boolean, Boolean> emptyList) {
                                getUseCaseCallback().onSuccess(new StaffPresenceResponseValue(emptyList));
                            }
                        });
    }

    //Checks if the two lists are empty
    public static Pair<Boolean, Boolean> check(List information, List updates) throws Exception {
        // Null and size zero both count as empty. For example, information with 3 items and
        // updates null gives (false, true), and two empty lists give (true, true).
        boolean emptyInformation = true;
        boolean emptyUpdates = true;

        if (information != null && information.size() > 0)
            emptyInformation = false;
        if (updates != null && updates.size() > 0)
            emptyUpdates = false;

        return Pair.create(emptyInformation, emptyUpdates);
    }


    /**
     * first tells whether the "0" list is empty and second whether the "1" list is, in the order
     * combineLatest passes them to check.
     */
    public static class StaffPresenceResponseValue implements UseCase.ResponseValues {
        public Pair<Boolean, Boolean> pair;

        public StaffPresenceResponseValue(Pair<Boolean, Boolean> pair) {
            this.pair = pair;
        }

        public Pair<Boolean, Boolean> getPair() {
            return pair;
        }
    }

    public static class StaffPresenceRequestValues implements UseCase.RequestValues {
        public String storeId;

        public StaffPresenceRequestValues(String storeId) {
            this.storeId = storeId;
        }
    }
}

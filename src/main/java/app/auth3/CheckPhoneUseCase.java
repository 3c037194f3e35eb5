/*
 * Asks the repository to send a code for the given phone and reports an empty success once a
 * BooleanResponse arrives. Delivery is moved to the Android main thread first. The request exposes
 * its phone through a static accessor, and the LoadingObserver takes the loading view and any
 * error that is not handled here.
 */
package app.auth3;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import app.auth2.AuthCodeRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class CheckPhoneUseCase extends LoadingPresenter<CheckPhoneUseCase.CheckPhoneRequest, CheckPhoneUseCase.CheckPhoneResponse> {

    /**
     * No loading view is passed in here, so whatever the no-argument LoadingPresenter constructor
     * sets is what getLoadingView returns.
     */
    public CheckPhoneUseCase(){}

    public CheckPhoneUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(CheckPhoneRequest requestValues) {
        // observeOn makes onNext, and with it the success callback, run on the Android main
        // thread.
        AuthCodeRepository.getInstance().sendOriginalCellphoneCode(CheckPhoneRequest.getPhone(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        // The BooleanResponse content is not inspected, so any emitted value
                        // reports success.
                        getUseCaseCallback().onSuccess(new CheckPhoneResponse());
                    }
                });
    }

    public static class CheckPhoneRequest implements UseCase.RequestValues {

        public final String phone;

        public CheckPhoneRequest(String phone) {
            this.phone = phone;
        }

        /**
         * Reads the field of the request it is given, so a null request throws
         * NullPointerException.
         */
        public static String getPhone(CheckPhoneRequest request) {
            return request.phone;
        }
    }

    public static class CheckPhoneResponse implements UseCase.ResponseValues {
    }
}

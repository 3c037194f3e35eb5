/*
 * Registers a UcDevice through DeviceRepository and passes the full BooleanResponse to the use
 * case callback. execute unwraps the device, observes on the Android main thread, and subscribes a
 * LoadingObserver with this presenter and getLoadingView. No constructor is declared, so
 * LoadingPresenter's no-argument constructor is used and no LoadingView is passed in here.
 */
package app.login.usecase;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.device.DeviceRepository;
import app.network.UseCase;

public class UcDeviceUseCase extends LoadingPresenter<UcDeviceUseCase.UcDeviceRequestValues,UcDeviceUseCase.UcDeviceResponse> {


    @Override
    public void execute(UcDeviceUseCase.UcDeviceRequestValues requestValues) {
        DeviceRepository.getInstance().registerDevice(UcDeviceUseCase.UcDeviceRequestValues.getDevice(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()){
                    @Override
                    public void onNext(BooleanResponse response) {
                        // The whole BooleanResponse is wrapped, so receivers call getResult
                        // themselves; ThirdPartyCloseUseCase unwraps it instead.
                        getUseCaseCallback().onSuccess(new UcDeviceResponse(response));

                    }


                });

    }
    public static class UcDeviceRequestValues implements UseCase.RequestValues {
        public UcDevice device;
        public UcDeviceRequestValues(UcDevice device) {
            this.device = device;
        }
        /**
         * Static accessor; a null values argument throws NullPointerException.
         */
        public static UcDevice getDevice(UcDeviceUseCase.UcDeviceRequestValues values) {
            return values.device;
        }

    }

    public static class UcDeviceResponse implements UseCase.ResponseValues {
        public BooleanResponse response;

        public UcDeviceResponse(BooleanResponse response) {
            this.response = response;
        }

        public BooleanResponse getResponse() {
            return response;
        }
    }
}

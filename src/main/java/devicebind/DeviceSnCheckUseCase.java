/*
 * Asks the device service whether a device serial number passes its check and returns the Boolean
 * answer through the use-case callback. The serial string travels in DeviceSnCheckRequestValues,
 * and execute sends it to EnvConfig.deviceHost. A LoadingObserver wraps each emitted Boolean in a
 * DeviceSnCheckResponse for onSuccess.
 */
package devicebind;

import app.config4.EnvConfig;
import deviceapi.DeviceApiService;
import app.ui.loading.LoadingView;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class DeviceSnCheckUseCase extends LoadingPresenter<DeviceSnCheckUseCase.DeviceSnCheckRequestValues, DeviceSnCheckUseCase.DeviceSnCheckResponse> {
    /**
     * Leaves the LoadingView to LoadingPresenter's no-argument constructor, so whatever
     * getLoadingView returns in execute comes from that base class.
     */
    public DeviceSnCheckUseCase() {
    }

    public DeviceSnCheckUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(DeviceSnCheckRequestValues requestValues) {
        // This is the only use case here that applies observeOn, so onNext and the callback run on
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread() rather than on the emitting thread. requestValues must be non-null.
        DeviceApiService.getInstance().checkDeviceSn(EnvConfig.deviceHost, DeviceSnCheckRequestValues.getDeviceSn(requestValues)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<Boolean>(this, getLoadingView()) {
            @Override
            public void onNext(Boolean result) {
                DeviceSnCheckUseCase.this.getUseCaseCallback().onSuccess(new DeviceSnCheckResponse(result));
            }
        });
    }

    public static class DeviceSnCheckRequestValues implements UseCase.RequestValues {
        /**
         * Public and mutable, and getDeviceSn reads it only when execute runs, so a change made
         * after construction still reaches the request.
         */
        public String deviceSn;

        public DeviceSnCheckRequestValues(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        /**
         * Dereferences requestValues directly, so passing null throws NullPointerException.
         */
        public static String getDeviceSn(DeviceSnCheckRequestValues requestValues) {
            return requestValues.deviceSn;
        }
    }

    public static class DeviceSnCheckResponse implements UseCase.ResponseValues {
        public final Boolean result;

        public DeviceSnCheckResponse(Boolean result) {
            this.result = result;
        }

        public Boolean getResult() {
            return this.result;
        }
    }
}

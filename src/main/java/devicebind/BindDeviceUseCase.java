/*
 * Sends a device-bind request to the device service and hands the resulting DeviceBind back
 * through the use-case callback. The caller wraps a BindDeviceRequest in BindDeviceRequestValues.
 * execute unwraps it, posts it to the host in EnvConfig.deviceHost and subscribes with a
 * LoadingObserver tied to this presenter's LoadingView. Each emitted DeviceBind is wrapped in a
 * BindDeviceResponse and passed to onSuccess.
 */
package devicebind;

import com.brisatix.rennevel.pos.ui.domain.model.BindDeviceRequest;
import com.brisatix.rennevel.pos.ui.domain.model.DeviceBind;

import app.config4.EnvConfig;
import deviceapi.DeviceApiService;
import app.ui.loading.LoadingView;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class BindDeviceUseCase extends LoadingPresenter<BindDeviceUseCase.BindDeviceRequestValues, BindDeviceUseCase.BindDeviceResponse> {
    public BindDeviceUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(BindDeviceRequestValues requestValues) {
        // The host is read from EnvConfig on every call, so changing it only affects later
        // executions. No observeOn is applied, so onNext runs on the thread the service's stream
        // emits on.
        DeviceApiService.getInstance().bindDevice(EnvConfig.deviceHost, BindDeviceRequestValues.getRequest(requestValues)).subscribe(new LoadingObserver<DeviceBind>(this, getLoadingView()) {
            @Override
            public void onNext(DeviceBind deviceBind) {
                BindDeviceUseCase.this.getUseCaseCallback().onSuccess(new BindDeviceResponse(deviceBind));
            }
        });
    }

    public static class BindDeviceRequestValues implements UseCase.RequestValues {
        public BindDeviceRequest request;

        public BindDeviceRequestValues(BindDeviceRequest request) {
            this.request = request;
        }

        public static BindDeviceRequest getRequest(BindDeviceRequestValues requestValues) {
            return requestValues.request;
        }
    }

    public static class BindDeviceResponse implements UseCase.ResponseValues {
        public final DeviceBind deviceBind;

        public BindDeviceResponse(DeviceBind deviceBind) {
            this.deviceBind = deviceBind;
        }

        public DeviceBind getDeviceBind() {
            return this.deviceBind;
        }
    }
}

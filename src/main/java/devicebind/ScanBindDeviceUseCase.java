/*
 * Binds a device from scanned data: a ScanBindDeviceRequest wrapped in ScanBindDeviceRequestValues
 * is sent to the device service at EnvConfig.deviceHost. Each DeviceBind it emits comes back
 * through the use-case callback inside a ScanBindDeviceResponse. The flow matches
 * BindDeviceUseCase except for the endpoint and request type, and it likewise passes this
 * presenter's LoadingView to the LoadingObserver.
 */
package devicebind;

import com.brisatix.rennevel.pos.ui.domain.model.DeviceBind;
import com.brisatix.rennevel.pos.ui.domain.model.ScanBindDeviceRequest;

import app.config4.EnvConfig;
import deviceapi.DeviceApiService;
import app.ui.loading.LoadingView;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class ScanBindDeviceUseCase extends LoadingPresenter<ScanBindDeviceUseCase.ScanBindDeviceRequestValues, ScanBindDeviceUseCase.ScanBindDeviceResponse> {
    public ScanBindDeviceUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(ScanBindDeviceRequestValues requestValues) {
        // No observeOn is applied, so onNext and the callback run on the thread the service's
        // stream emits on.
        DeviceApiService.getInstance().scanBindDevice(EnvConfig.deviceHost, ScanBindDeviceRequestValues.getRequest(requestValues)).subscribe(new LoadingObserver<DeviceBind>(this, getLoadingView()) {
            @Override
            public void onNext(DeviceBind deviceBind) {
                ScanBindDeviceUseCase.this.getUseCaseCallback().onSuccess(new ScanBindDeviceResponse(deviceBind));
            }
        });
    }

    public static class ScanBindDeviceRequestValues implements UseCase.RequestValues {
        public ScanBindDeviceRequest request;

        public ScanBindDeviceRequestValues(ScanBindDeviceRequest request) {
            this.request = request;
        }

        /**
         * Reads the public field at call time and throws NullPointerException if requestValues is
         * null.
         */
        public static ScanBindDeviceRequest getRequest(ScanBindDeviceRequestValues requestValues) {
            return requestValues.request;
        }
    }

    public static class ScanBindDeviceResponse implements UseCase.ResponseValues {
        public final DeviceBind deviceBind;

        public ScanBindDeviceResponse(DeviceBind deviceBind) {
            this.deviceBind = deviceBind;
        }

        public DeviceBind getDeviceBind() {
            return this.deviceBind;
        }
    }
}

/*
 * Reports the phone as a logged-in device through one lazily made repository. registerDevice
 * passes the device to the service's updateDeviceInfo call and wraps the returned Observable in
 * the inherited applyRetry, so retries follow RetryTransformer's rules.
 */
package app.device;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.authorize.domain.MultiTerminalService;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

/**
 * The phone's device record on the server (v5/loginDevice/updateDeviceInfo), which lists the
 * devices an account is logged in on.
 */
public class DeviceRepository extends RetryTransformer {
    public static DeviceRepository instance;

    /**
     * Built from HttpClientManager's shared instance when the repository is first made.
     */
    public MultiTerminalService service = HttpClientManager.getInstance().createService(MultiTerminalService.class);

    /**
     * Synchronized, so first calls from two threads get one instance.
     */
    public static synchronized DeviceRepository getInstance() {
        if (instance == null) {
            instance = new DeviceRepository();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public Observable<BooleanResponse> registerDevice(UcDevice device) {
        return applyRetry(service.updateDeviceInfo(device));
    }
}

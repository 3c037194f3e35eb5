package deviceapi;

import com.brisatix.rennevel.pos.ui.domain.PosService;
import com.brisatix.rennevel.pos.ui.domain.model.BindDeviceRequest;
import com.brisatix.rennevel.pos.ui.domain.model.DeviceBind;
import com.brisatix.rennevel.pos.ui.domain.model.PreBindInfo;
import com.brisatix.rennevel.pos.ui.domain.model.QueryPreBindRequest;
import com.brisatix.rennevel.pos.ui.domain.model.ScanBindDeviceRequest;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

/**
 * The device-binding calls of PosService against the device host that the caller gives
 * (EnvConfig.deviceHost). PosService puts the host into "https://{domain}/...", so a scheme that
 * the host carries is left out of the domain. Every call is wrapped by applyRetry.
 */
public class DeviceApiService extends RetryTransformer {
    public static DeviceApiService instance;

    public PosService posService = HttpClientManager.getInstance().createService(PosService.class);

    public static DeviceApiService getInstance() {
        if (instance == null) {
            instance = new DeviceApiService();
        }
        return instance;
    }

    public static String domain(String host) {
        int scheme = host.indexOf("://");
        return scheme >= 0 ? host.substring(scheme + 3) : host;
    }

    public Observable<Boolean> checkDeviceSn(String host, String deviceSn) {
        return applyRetry(posService.deviceIsBindBySn(domain(host), deviceSn));
    }

    public Observable<PreBindInfo> queryPreBind(String host, QueryPreBindRequest request) {
        return applyRetry(posService.getPreBindInfo(domain(host), request));
    }

    public Observable<DeviceBind> bindDevice(String host, BindDeviceRequest request) {
        return applyRetry(posService.bindDevice(domain(host), request));
    }

    public Observable<DeviceBind> scanBindDevice(String host, ScanBindDeviceRequest request) {
        return applyRetry(posService.scanBindDevice(domain(host), request));
    }
}

/*
 * Lazily created repository that builds a scan service once through HttpClientManager and passes
 * parameter maps to it. One call fetches the list of scan configurations and the other fetches QR
 * scan data, and both Observables go through applyRetry from RetryTransformer before they are
 * returned.
 */
package app.scan;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.main.scan.domain.ScanService;
import com.brisatix.rennevel.ui.main.scan.domain.model.QrScanData;
import com.brisatix.rennevel.ui.main.scan.domain.model.ScanConfig;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 扫码数据仓库
 *
 */
public final class ScanRepository extends RetryTransformer {

    public static ScanRepository instance;

    public ScanService scanService;


    public ScanRepository() {
        scanService = HttpClientManager.getInstance().createService(ScanService.class);
    }


    /**
     * Creates the repository on the first call and returns that same object afterwards.
     */
    public static ScanRepository getInstance() {
        if (instance == null) {
            instance = new ScanRepository();
        }
        return instance;
    }



    /** 获取到扫码配置信息
     */
    public Observable<List<ScanConfig>> loadScanConfigs(Map<String, Object> params) {
        return applyRetry(scanService.fetchScanConfig(params));
    }

    /**
     * 获取二维码信息
     */
    public Observable<QrScanData> loadScanInfo(Map<String, Object> params) {
        return applyRetry(scanService.getScanInfo(params));
    }

}

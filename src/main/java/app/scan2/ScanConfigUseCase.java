/*
 * Loads the list of scan configs from the scan repository, optionally scoped to the POS store id.
 * A successful list is reported to the use case callback and then saved to AppPreferenceCache. On
 * any error the last saved list is read back and reported as a success instead. The callback
 * therefore never receives an error from this use case, only fresh or cached data.
 */
package app.scan2;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.ui.main.scan.domain.model.ScanConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.scan.ScanRepository;
import picker2.DeviceInfo2;

public class ScanConfigUseCase extends LoadingPresenter<ScanConfigUseCase.ScanConfigRequest, ScanConfigUseCase.ScanConfigResponse> {

    @Override
    public void execute(ScanConfigRequest requestValues) {
        Map<String, Object> params = new HashMap<>();
        if (DeviceInfo2.isPos()) {
            params.put("sqb_store_id", PosMMKV.getStoreId());
        }
        ScanRepository.getInstance().loadScanConfigs(params).subscribe(new LoadingObserver<List<ScanConfig>>(ScanConfigUseCase.this) {
            @Override
            public void onNext(@NotNull List<ScanConfig> scanConfigList) {
                // The callback runs before the save, so if the callback throws, the fresh list is
                // not cached.
                getUseCaseCallback().onSuccess(new ScanConfigResponse(scanConfigList));
                AppPreferenceCache.saveScanConfigs(scanConfigList);
            }

            /**请求失败时返回本地缓存的配置*/
            @Override
            public void onError(Throwable e) {
                // Whatever getScanConfigs returns, including its result when nothing was saved
                // before, is passed on as a normal success.
                List<ScanConfig> scanConfigList = AppPreferenceCache.getScanConfigs();
                getUseCaseCallback().onSuccess(new ScanConfigResponse(scanConfigList));
            }
        });
    }

    /**
     * Carries nothing. The only parameter, the POS store id, is read inside execute.
     */
    public static class ScanConfigRequest implements UseCase.RequestValues {
    }

    public static class ScanConfigResponse implements UseCase.ResponseValues {
        public List<ScanConfig> scanConfigList;

        public ScanConfigResponse(List<ScanConfig> scanConfigList) {
            this.scanConfigList = scanConfigList;
        }

        public List<ScanConfig> getScanConfigs() {
            return scanConfigList;
        }
    }

}

/*
 * Loads local print settings for one device. A "device_sn" and "extend_keys" parameter map goes to
 * PosDeviceRepository.getLocalPrintConfig, and the returned map of LocalPrintConfigItem is wrapped
 * for the use case callback. The request builds its parameter map once in its constructor, and
 * execute reads it through the static accessor. Results are not switched to the main thread here.
 */
package app.print.config;

import com.google.common.collect.ImmutableMap;
import com.brisatix.rennevel.pos.http.model.LocalPrintConfigItem;

import java.util.List;
import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import pos.device.PosDeviceRepository;

public class LocalPrintConfigLoad extends LoadingPresenter<LocalPrintConfigLoad.LocalPrintConfigRequest, LocalPrintConfigLoad.LocalPrintConfigResponse> {
    @Override
    public void execute(LocalPrintConfigRequest requestValues) {
        PosDeviceRepository.getInstance().getLocalPrintConfig(LocalPrintConfigRequest.getRequestParams(requestValues)).subscribe(new LoadingObserver<Map<String, LocalPrintConfigItem>>(this) {
            @Override
            public void onNext(Map<String, LocalPrintConfigItem> LocalPrintConfig) {
                getUseCaseCallback().onSuccess(new LocalPrintConfigResponse(LocalPrintConfig));
            }
        });
    }

    public static class LocalPrintConfigRequest implements UseCase.RequestValues {

        public Map<String,Object> requestParams;

        public LocalPrintConfigRequest(String deviceSn, List<String> extend_keys) {
            // Guava's ImmutableMap.of rejects null keys and values with NullPointerException. A
            // null deviceSn or extend_keys therefore fails when the request is constructed, before
            // any call is made.
            requestParams = ImmutableMap.of("device_sn", deviceSn,"extend_keys",extend_keys);
        }

        /**
         * Returns a raw Map, so the generic types are dropped when the map reaches the repository.
         */
        public static Map getRequestParams(LocalPrintConfigRequest requestValues) {
            return requestValues.requestParams;
        }
    }

    public static class LocalPrintConfigResponse implements UseCase.ResponseValues {
        public Map<String, LocalPrintConfigItem> LocalPrintConfig;

        public LocalPrintConfigResponse(Map<String, LocalPrintConfigItem> LocalPrintConfig) {
            this.LocalPrintConfig = LocalPrintConfig;
        }

        public Map<String, LocalPrintConfigItem> getLocalPrintConfig() {
            return this.LocalPrintConfig;
        }
    }
}

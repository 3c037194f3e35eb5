/*
 * Fetches a string-to-string map through PosDeviceRepository.getTradePrintTemplate and hands it to
 * the use case callback inside a GlobalConfigResponse. GlobalConfigRequest has no fields, so each
 * call fetches the same way. The map is passed on as emitted, without copying or checks.
 */
package app.print.config;

import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import pos.device.PosDeviceRepository;

public class GlobalConfigLoad extends LoadingPresenter<GlobalConfigLoad.GlobalConfigRequest, GlobalConfigLoad.GlobalConfigResponse> {

    public GlobalConfigLoad() {
    }

    public static class GlobalConfigRequest implements UseCase.RequestValues {

        public GlobalConfigRequest() {
        }
    }

    public static class GlobalConfigResponse implements UseCase.ResponseValues {

        public Map<String, String> config;

        public GlobalConfigResponse(Map<String, String> config) {
            this.config = config;
        }

        public Map<String, String> getConfig() {
            return config;
        }
    }


    @Override
    public void execute(GlobalConfigRequest requestValues) {
        // The repository call takes no arguments, and each map it emits produces one onSuccess.
        PosDeviceRepository.getInstance().getTradePrintTemplate().subscribe(new LoadingObserver<Map<String, String>>(this) {
            @Override
            public void onNext(Map<String, String> globalConfigReps) {
                getUseCaseCallback().onSuccess(new GlobalConfigResponse(globalConfigReps));
            }

        });
    }
}

/*
 * Fetches a String-to-String map from SoundRepository.getRecordTimeConfig, observes it on the main
 * thread and returns it unchanged in a DialectMapResponse. Only onNext is overridden, so each
 * emitted map produces one success callback, and other events are left to LoadingObserver.
 */
package app.setting.sound;

import java.util.Map;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import setting.sound.SoundRepository;

public class DialectMapUseCase extends LoadingPresenter<DialectMapUseCase.DialectMapRequest, DialectMapUseCase.DialectMapResponse> {
    @Override
    public void executeUseCase(DialectMapRequest requestValues) {

        SoundRepository.getInstance().getRecordTimeConfig().
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<Map<String, String>>(this, getLoadingView()) {
            @Override
            public void onNext(Map<String, String> listBaseResponse) {
                getUseCaseCallback().onSuccess(new DialectMapResponse(listBaseResponse));
            }
        });

    }

    /**
     * Carries no fields; executeUseCase reads nothing from it.
     */
    public static class DialectMapRequest implements UseCase.RequestValues {
    }

    public static class DialectMapResponse implements UseCase.ResponseValues {
        /**
         * The same map object the repository emitted, stored by the constructor without a copy.
         */
        private final Map<String, String> dialectMap;

        public DialectMapResponse(Map<String, String> dialectMap) {
            this.dialectMap = dialectMap;
        }

        public Map<String, String> getDialectMap() {
            return dialectMap;
        }

    }

}

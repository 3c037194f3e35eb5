/*
 * Submits a type and value pair to SoundRepository.setUserSettings and forwards the List the call
 * emits to the use-case callback inside FetchSoundsByTypeResponse. The request fixes both strings
 * at construction, and executeUseCase reads them through the static accessors. The response keeps
 * the raw List type, so element types are unchecked and callers must cast.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import java.util.List;

import setting.sound.SoundRepository;

public class FetchSoundsByTypeUseCase extends LoadingPresenter<FetchSoundsByTypeUseCase.FetchSoundsByTypeRequest, FetchSoundsByTypeUseCase.FetchSoundsByTypeResponse> {

    public FetchSoundsByTypeUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(FetchSoundsByTypeRequest requestValues) {
        // Argument order matters here: type is passed first and value second. No observeOn is
        // applied, so the callback runs on the emitting thread.
        SoundRepository.getInstance()
                .setUserSettings(FetchSoundsByTypeRequest.getType(requestValues), FetchSoundsByTypeRequest.getValue(requestValues))
                .subscribe(new LoadingObserver<List>(this, getLoadingView()) {
                    @Override
                    public void onNext(List list) {
                        FetchSoundsByTypeUseCase.this.getUseCaseCallback().onSuccess(new FetchSoundsByTypeResponse(list));
                    }
                });
    }

    public static class FetchSoundsByTypeRequest implements UseCase.RequestValues {

        public String type;

        public String value;

        public FetchSoundsByTypeRequest(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public static String getType(FetchSoundsByTypeRequest requestValues) {
            return requestValues.type;
        }

        public static String getValue(FetchSoundsByTypeRequest requestValues) {
            return requestValues.value;
        }
    }

    public static class FetchSoundsByTypeResponse implements UseCase.ResponseValues {

        /**
         * Raw List as emitted; elements come back as Object.
         */
        public List list;

        public FetchSoundsByTypeResponse(List list) {
            this.list = list;
        }

        public List getList() {
            return list;
        }
    }
}

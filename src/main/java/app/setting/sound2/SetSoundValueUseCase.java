/*
 * Sends a single string value to SoundRepository.setPushSoundActivity and signals success with an
 * empty SetSoundValueResponse when the call emits. The emitted value is ignored.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import setting.sound.SoundRepository;

public class SetSoundValueUseCase extends LoadingPresenter<SetSoundValueUseCase.SetSoundValueRequest, SetSoundValueUseCase.SetSoundValueResponse> {

    /**
     * Leaves the loading view to LoadingPresenter's no-argument constructor, so getLoadingView
     * below returns whatever that default is.
     */
    public SetSoundValueUseCase() {
        super();
    }

    @Override
    public void executeUseCase(SetSoundValueRequest requestValues) {
        SoundRepository.getInstance()
                .setPushSoundActivity(SetSoundValueRequest.getValue(requestValues))
                .subscribe(new LoadingObserver<Object>(this, getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        SetSoundValueUseCase.this.getUseCaseCallback().onSuccess(new SetSoundValueResponse());
                    }
                });
    }

    /**
     * Supplies the loading view that getLoadingView hands to the observer.
     */
    public SetSoundValueUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    public static class SetSoundValueRequest implements UseCase.RequestValues {
        public String value;

        public SetSoundValueRequest(String value) {
            this.value = value;
        }

        public static String getValue(SetSoundValueRequest requestValues) {
            return requestValues.value;
        }
    }

    public static class SetSoundValueResponse implements UseCase.ResponseValues {
        public SetSoundValueResponse() {
        }
    }
}

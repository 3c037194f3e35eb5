/*
 * Sends a PersonSound to SoundRepository.addVoice and returns the UpdateSoundResult it emits in an
 * UpdatePersonSoundResponse. The request holds only the sound. The result is observed on the main
 * thread, each emission triggers one onSuccess, and other events are left to the LoadingObserver
 * built with this use case and its loading view.
 */
package app.setting.sound;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import setting.sound.SoundRepository;

public class UpdatePersonSoundUseCase extends LoadingPresenter<UpdatePersonSoundUseCase.UpdatePersonSoundRequest, UpdatePersonSoundUseCase.UpdatePersonSoundResponse> {

    public UpdatePersonSoundUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final UpdatePersonSoundRequest sound) {

        // getPersonSound is static and returns the sound of its argument, which here is the same
        // request.
        SoundRepository.getInstance().addVoice(sound.getPersonSound(sound)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<UpdateSoundResult>(this, getLoadingView()) {
            @Override
            public void onNext(UpdateSoundResult soundResult) {
                getUseCaseCallback().onSuccess(new UpdatePersonSoundResponse(soundResult));
            }
        });


    }

    public static class UpdatePersonSoundRequest implements UseCase.RequestValues {
        /**
         * Passed to addVoice as is; this class builds no new PersonSound.
         */
        private PersonSound personSound;

        public UpdatePersonSoundRequest(PersonSound sound) {
            this.personSound = sound;
        }

        static public PersonSound getPersonSound(UpdatePersonSoundRequest request) {
            return request.personSound;
        }
    }

    public static class UpdatePersonSoundResponse implements UseCase.ResponseValues {
        public UpdatePersonSoundResponse(UpdateSoundResult soundResult) {
            this.result = soundResult;
        }

        /**
         * Declared after the constructor, but final and assigned only there.
         */
        private final UpdateSoundResult result;

        public UpdateSoundResult getResult() {
            return result;
        }
    }
}

/*
 * Looks up one recorded voice by numeric id through SoundRepository.getVoiceById and returns it in
 * a GetPersonSoundResponse. The id travels in GetPersonSoundRequest. The repository result is
 * observed on the main thread, and each PersonSound emitted reaches the callback through
 * onSuccess, with loading handled by the LoadingObserver given this use case and its loading view.
 */
package app.setting.sound;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import setting.sound.SoundRepository;

public class GetPersonSoundUseCase extends LoadingPresenter<GetPersonSoundUseCase.GetPersonSoundRequest, GetPersonSoundUseCase.GetPersonSoundResponse> {

    public GetPersonSoundUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(GetPersonSoundRequest personSoundId) {

        // Despite its name, the parameter is the whole request object; the static getVoiceId pulls
        // the long id out of it before the repository call.
        SoundRepository.getInstance().getVoiceById(GetPersonSoundRequest.getVoiceId(personSoundId)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<PersonSound>(this, getLoadingView()) {
            @Override
            public void onNext(PersonSound voiceValidity) {
                getUseCaseCallback().onSuccess(new GetPersonSoundResponse(voiceValidity));
            }
        });

    }

    public static class GetPersonSoundRequest implements UseCase.RequestValues {

        private long voiceId;

        public GetPersonSoundRequest(long voiceId) {
            this.voiceId = voiceId;
        }

        /**
         * Static accessor that reads the argument's id, so it can be called as
         * GetPersonSoundRequest.getVoiceId(request).
         */
        public static long getVoiceId(GetPersonSoundRequest req) {
            return req.voiceId;
        }
    }

    public static class GetPersonSoundResponse implements UseCase.ResponseValues {
        /**
         * Holds the PersonSound exactly as onNext received it.
         */
        private final PersonSound personSound;

        public GetPersonSoundResponse(PersonSound sound) {
            personSound = sound;
        }

        public PersonSound getPersonSound() {
            return personSound;
        }
    }
}

/*
 * Encodes a file path with UriUtils.encode and passes it, together with a key, to
 * SoundRepository.checkVoiceValidity. The emitted VoiceValidity comes back in a
 * ValidateSoundFileResponse. Results are observed on the main thread, and only onNext is
 * overridden, so loading and other events stay with LoadingObserver.
 */
package app.setting.sound;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.VoiceValidity;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import files.UriUtils;
import setting.sound.SoundRepository;

public class ValidateSoundFileUseCase extends LoadingPresenter<ValidateSoundFileUseCase.ValidateSoundFileRequest, ValidateSoundFileUseCase.ValidateSoundFileResponse> {

    public ValidateSoundFileUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(ValidateSoundFileRequest requestValues) {

        // The repository receives the encoded form, not the raw path stored in the request;
        // encoding happens before the repository is called.
        final String file_path = UriUtils.encode(requestValues.getPath(requestValues));

        SoundRepository.getInstance().checkVoiceValidity(file_path, requestValues.getKey(requestValues)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<VoiceValidity>(this, getLoadingView()) {
            @Override
            public void onNext(VoiceValidity voiceValidity) {
                getUseCaseCallback().onSuccess(new ValidateSoundFileResponse(voiceValidity));
            }
        });

    }

    public static class ValidateSoundFileRequest implements UseCase.RequestValues {

        private String path;
        /**
         * Passed through unchanged as the second argument of checkVoiceValidity.
         */
        private String key;

        public ValidateSoundFileRequest(String path, String key) {
            this.path = path;
            this.key = key;
        }

        /**
         * Static accessor that reads the argument's path, not the receiver's.
         */
        public static String getPath(ValidateSoundFileRequest req) {
            return req.path;
        }

        public static String getKey(ValidateSoundFileRequest req) {
            return req.key;
        }
    }

    public static class ValidateSoundFileResponse implements UseCase.ResponseValues {
        public ValidateSoundFileResponse(VoiceValidity voiceValidity) {
            this.validity = voiceValidity;
        }

        /**
         * Declared after the constructor, but final and assigned only there.
         */
        private final VoiceValidity validity;

        public VoiceValidity getValidity() {
            return validity;
        }
    }
}

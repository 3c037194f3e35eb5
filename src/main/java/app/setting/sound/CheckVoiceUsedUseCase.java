/*
 * Sends a voice id to SoundRepository.deleteVoice and hands the BooleanResponse result back
 * through the use-case callback as a VoiceUsedResponse. The request carries only the id. Results
 * are observed on the Android main thread, and LoadingObserver receives this use case and its
 * loading view, with only onNext overridden here.
 */
package app.setting.sound;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import setting.sound.SoundRepository;

public class CheckVoiceUsedUseCase extends LoadingPresenter<CheckVoiceUsedUseCase.VoiceUsedRequest, CheckVoiceUsedUseCase.VoiceUsedResponse> {
    public CheckVoiceUsedUseCase(LoadingView loading) {
        super(loading);
    }

    @Override
    public void executeUseCase(VoiceUsedRequest requestValues) {

        // getVoiceId is static and reads the id of the request passed as argument, not of the
        // receiver; here both are the same object.
        SoundRepository.getInstance().deleteVoice(requestValues.getVoiceId(requestValues)).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
            @Override
            public void onNext(BooleanResponse booleanResponse) {
                getUseCaseCallback().onSuccess(new VoiceUsedResponse(booleanResponse.getResult()));
            }
        });

    }

    public static class VoiceUsedRequest implements UseCase.RequestValues {
        private long voiceId;

        public VoiceUsedRequest(long voiceId) {
            this.voiceId = voiceId;
        }

        public static long getVoiceId(VoiceUsedRequest req) {
            return req.voiceId;
        }
    }

    public static class VoiceUsedResponse implements UseCase.ResponseValues {

        /**
         * Copied from BooleanResponse.getResult in onNext and never changed afterwards.
         */
        private final boolean result;

        public VoiceUsedResponse(boolean result) {
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }
    }

}

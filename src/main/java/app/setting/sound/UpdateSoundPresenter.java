package app.setting.sound;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import setting.sound.SoundRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

/**
 * Sends a PersonSound update to SoundRepository and shows progress through the LoadingView.
 */
public class UpdateSoundPresenter extends LoadingPresenter<UpdateSoundPresenter.UpdateRequest,
        UpdateSoundPresenter.UpdateResponse> {

    public UpdateSoundPresenter(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(UpdateRequest requestValues) {
        // Results are observed on the main thread, so the success callback may touch the UI.
        // Loading state and errors are left to LoadingObserver.
        SoundRepository.getInstance().updateVoice(UpdateRequest.getPersonSound(requestValues))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<UpdateSoundResult>(this, getLoadingView()) {
                    @Override
                    public void onNext(final UpdateSoundResult result) {
                        // Each result is wrapped unchanged in an UpdateResponse.
                        UpdateSoundPresenter.this.getCallback().onSuccess(new UpdateResponse(result));
                    }
                });
    }

    public static class UpdateRequest implements UseCase.RequestValues {

        public PersonSound personSound;

        public UpdateRequest(PersonSound personSound) {
            this.personSound = personSound;
        }

        public static PersonSound getPersonSound(UpdateRequest request) {
            return request.personSound;
        }
    }

    public static class UpdateResponse implements UseCase.ResponseValues {

        public final UpdateSoundResult result;

        public UpdateResponse(UpdateSoundResult result) {
            this.result = result;
        }

        public UpdateSoundResult getResult() {
            return result;
        }
    }
}

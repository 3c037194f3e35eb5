/*
 * Fetches the flat list of non-trade sounds from SoundRepository and passes it to the use-case
 * callback in FetchSoundListResponse. Unlike the grouped variant, it calls getNonTradeSounds with
 * no configuration. Like that variant, it moves delivery to the Android main thread.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import setting.sound.SoundRepository;

/**
 * Relies on the implicit default constructor, so LoadingPresenter's no-argument constructor runs,
 * and LoadingObserver is created with only this presenter.
 */
public class FetchSoundListUseCase extends LoadingPresenter<FetchSoundListUseCase.FetchSoundListRequest, FetchSoundListUseCase.FetchSoundListResponse> {

    @Override
    public void executeUseCase(FetchSoundListRequest requestValues) {

        SoundRepository.getInstance()
                .getNonTradeSounds()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<NonTradeSound>>(this) {
                    @Override
                    public void onNext(List<NonTradeSound> sounds) {
                        FetchSoundListUseCase.this.getUseCaseCallback().onSuccess(new FetchSoundListResponse(sounds));
                    }
                });

    }

    public static class FetchSoundListRequest implements UseCase.RequestValues {

        public FetchSoundListRequest() {
        }

    }

    public static class FetchSoundListResponse implements UseCase.ResponseValues {

        /**
         * The list as the repository emitted it; this class assigns the reference and makes no
         * copy.
         */
        public List<NonTradeSound> sounds;

        public FetchSoundListResponse(List<NonTradeSound> sounds) {
            this.sounds = sounds;
        }

        public List<NonTradeSound> getSounds() {
            return sounds;
        }
    }

}

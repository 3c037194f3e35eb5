/*
 * Loads non-trade sounds together with their configuration from SoundRepository and delivers them,
 * grouped, to the use-case callback. Each list element is a map from a string key to a list of
 * NonTradeSound, and the response exposes that structure as it is.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import setting.sound.SoundRepository;

/**
 * No constructor is declared, so the default one runs LoadingPresenter's no-argument constructor,
 * and the observer below is built without a loading view.
 */
public class FetchSoundGroupsUseCase extends LoadingPresenter<FetchSoundGroupsUseCase.FetchSoundGroupsRequest, FetchSoundGroupsUseCase.FetchSoundGroupsResponse> {

    @Override
    public void executeUseCase(FetchSoundGroupsRequest requestValues) {

        SoundRepository.getInstance()
                .getNonTradeSoundsWithConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<Map<String, List<NonTradeSound>>>>(this) {
                    @Override
                    public void onNext( List<Map<String, List<NonTradeSound>>> sounds) {
                        FetchSoundGroupsUseCase.this.getUseCaseCallback().onSuccess(new FetchSoundGroupsResponse(sounds));
                    }
                });

    }

    public static class FetchSoundGroupsRequest implements UseCase.RequestValues {

        public FetchSoundGroupsRequest() {
        }

    }

    public static class FetchSoundGroupsResponse implements UseCase.ResponseValues {

        public List<Map<String, List<NonTradeSound>>> groups;

        public FetchSoundGroupsResponse(List<Map<String, List<NonTradeSound>>> groups) {
            this.groups = groups;
        }

        public List<Map<String, List<NonTradeSound>>> getGroups() {
            return groups;
        }
    }

}

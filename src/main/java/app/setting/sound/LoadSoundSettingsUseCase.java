/*
 * Combines SoundRepository's dialect list and voice list with Observable.zip into one Pair,
 * observes it on the main thread and returns it as a LoadSoundSettingsResponse. combineLists fixes
 * the order, with the dialects first and the voices second. Both the loading view and the
 * StateLayout go to LoadingObserver, so the two lists arrive in a single callback and not as two
 * separate ones.
 */
package app.setting.sound;

import android.util.Pair;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import io.reactivex.Observable;
import setting.sound.SoundRepository;

public class LoadSoundSettingsUseCase extends LoadingPresenter<LoadSoundSettingsUseCase.LoadSoundSettingsRequest, LoadSoundSettingsUseCase.LoadSoundSettingsResponse> {
    public LoadSoundSettingsUseCase(LoadingView loading, StateLayout stateLayout) {
        super(loading, stateLayout);
    }

    /**
     * zip pairs emissions by position: the first dialect list goes with the first voice list, and
     * if either source completes without emitting, no pair is built and onNext never runs.
     */
    @Override
    public void executeUseCase(LoadSoundSettingsRequest requestValues) {

        // Loads the dialect list and the recorded voices together and delivers both at once
        Observable.zip(SoundRepository.getInstance().queryDialectList(), SoundRepository.getInstance().getVoices(), (dialects, personSounds) -> combineLists(dialects, personSounds)).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<Pair<List<Dialect>, List<PersonSound>>>(this, getLoadingView(), getStateView()) {
            // Receives the combined Pair, whose first is the dialect list and second the voice
            // list.
            @Override
            public void onNext(Pair<List<Dialect>, List<PersonSound>> listBaseResponse) {
                getUseCaseCallback().onSuccess(new LoadSoundSettingsResponse(listBaseResponse));
            }
        });
    }

    public static class LoadSoundSettingsRequest implements UseCase.RequestValues {
    }

    public static class LoadSoundSettingsResponse implements UseCase.ResponseValues {
        /**
         * Not final, but assigned only in the constructor.
         */
        private Pair<List<Dialect>, List<PersonSound>> synthesizedList;

        public LoadSoundSettingsResponse(Pair<List<Dialect>, List<PersonSound>> synthesizeSoundList) {
            this.synthesizedList = synthesizeSoundList;
        }

        public Pair<List<Dialect>, List<PersonSound>> getSynthesizedList() {
            return synthesizedList;
        }
    }

    /**
     * The throws clause fits the function type zip expects; the body only builds the pair, e.g.
     * (dialects, voices) gives first = dialects and second = voices.
     */
    private static Pair<List<Dialect>, List<PersonSound>> combineLists(List<Dialect> dialects, List<PersonSound> personSounds) throws Exception {
        return Pair.create(dialects, personSounds);
    }
}

/*
 * Fetches the user's recorded voices from SoundRepository.getVoices and returns them in a
 * ListPersonSoundsResponse. Like the dialect listing, it takes both a loading view and a
 * StateLayout and passes both into LoadingObserver, and it observes results on the main thread.
 */
package app.setting.sound;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import setting.sound.SoundRepository;

public class ListPersonSoundsUseCase extends LoadingPresenter<ListPersonSoundsUseCase.ListPersonSoundsRequest, ListPersonSoundsUseCase.ListPersonSoundsResponse> {

    public ListPersonSoundsUseCase(LoadingView loading, StateLayout stateLayout) {
        super(loading, stateLayout);
    }

    @Override
    public void executeUseCase(ListPersonSoundsRequest requestValues) {

        // Each emitted list becomes one onSuccess call; an empty list is passed on as an empty
        // response, not treated as a failure here.
        SoundRepository.getInstance().getVoices().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<PersonSound>>(this, getLoadingView(), getStateView()) {
            @Override
            public void onNext(List<PersonSound> personSounds) {
                getUseCaseCallback().onSuccess(new ListPersonSoundsResponse(personSounds));
            }
        });
    }

    /**
     * Empty marker; no query parameters are sent to getVoices.
     */
    public static class ListPersonSoundsRequest implements UseCase.RequestValues {
    }

    public static class ListPersonSoundsResponse implements UseCase.ResponseValues {

        /**
         * The same list object the repository emitted, exposed through getPersonSounds.
         */
        private final List<PersonSound> personSounds;

        public ListPersonSoundsResponse(List<PersonSound> personSounds) {
            this.personSounds = personSounds;
        }

        public List<PersonSound> getPersonSounds() {
            return personSounds;
        }
    }

}

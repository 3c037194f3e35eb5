/*
 * Holds the LiveData that the dialect screen observes and fills it by running use cases through
 * the shared main UseCaseHandler. Every result is posted with postValue, so it may come from any
 * thread and is delivered on the main thread; if several arrive before delivery, only the last is
 * seen. A status flag from fetchAdapterStatus decides whether the screen then calls
 * fetchDialectPairs, which posts both lists as one pair, or fetchDialects, which posts dialects
 * alone. The public fields and their getters hand out the same objects.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;

import java.util.List;

import app.network.UseCaseHandler;

import app.setting.sound.CheckVoiceUsedUseCase;
import app.setting.sound.ListDialectsUseCase;
import app.setting.sound.ListPersonSoundsUseCase;
import app.setting.sound.LoadSoundSettingsUseCase;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.ui.state.StateLayout;

import app.usecase.DialectAutoShowUseCase;

public class DialectViewModel extends ViewModel {
    public MutableLiveData<List<Dialect>> dialectsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<PersonSound>> personSoundsLiveData = new MutableLiveData<>();
    public MutableLiveData<Pair<List<Dialect>, List<PersonSound>>> combinedLiveData = new MutableLiveData<>();
    /**
     * Pairs the use case result with the sound id it ran for; an error posts false with id 0.
     */
    public MutableLiveData<Pair<Boolean, Long>> deleteResultLiveData = new MutableLiveData<>();

    /**
     * Nothing in this class posts to it; the screen redraws both lists on any value it receives.
     */
    public MutableLiveData<Boolean> refreshFlagLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadedLiveData = new MutableLiveData<>();

    /**
     * On error only the base observer runs, so no pair is posted and observers keep their last
     * value.
     */
    public void fetchDialectPairs(LoadingView loadingView, StateLayout stateLayout) {
        UseCaseHandler.getMainInstance().execute(new LoadSoundSettingsUseCase(loadingView, stateLayout), new LoadSoundSettingsUseCase.LoadSoundSettingsRequest(),
                new ErrorHandlingObserver<LoadSoundSettingsUseCase.LoadSoundSettingsResponse>() {
                    @Override
                    public void onSuccess(LoadSoundSettingsUseCase.LoadSoundSettingsResponse response) {
                        Pair<List<Dialect>, List<PersonSound>> listPair = response.getSynthesizedList();
                        combinedLiveData.postValue(listPair);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Errors get only the default ErrorHandlingObserver handling, so dialectsLiveData is left
     * unchanged.
     */
    public void fetchDialects(LoadingView loadingView, StateLayout stateLayout) {
        UseCaseHandler.getMainInstance().execute(new ListDialectsUseCase(loadingView, stateLayout),
                new ListDialectsUseCase.ListDialectsRequest(), new ErrorHandlingObserver<ListDialectsUseCase.ListDialectsResponse>() {
                    @Override
                    public void onSuccess(ListDialectsUseCase.ListDialectsResponse response) {
                        dialectsLiveData.postValue(response.getDialects());
                    }
                });

    }

    /**
     * Posts the personal sounds alone to their own LiveData, separate from the combined pair.
     */
    public void fetchPersonSounds(LoadingView loadingView, StateLayout stateLayout) {
        UseCaseHandler.getMainInstance().execute(new ListPersonSoundsUseCase(loadingView, stateLayout),
                new ListPersonSoundsUseCase.ListPersonSoundsRequest(), new ErrorHandlingObserver<ListPersonSoundsUseCase.ListPersonSoundsResponse>() {
                    @Override
                    public void onSuccess(ListPersonSoundsUseCase.ListPersonSoundsResponse response) {
                        personSoundsLiveData.postValue(response.getPersonSounds());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }
        );
    }

    /**
     * Runs the voice-used use case for soundId and posts its boolean result paired with that id.
     */
    public void deletePersonSound(LoadingView loadingView, long soundId) {
        UseCaseHandler.getMainInstance().execute(new CheckVoiceUsedUseCase(null), new CheckVoiceUsedUseCase.VoiceUsedRequest(soundId),
                new ErrorHandlingObserver<CheckVoiceUsedUseCase.VoiceUsedResponse>() {
                    @Override
                    public void onSuccess(CheckVoiceUsedUseCase.VoiceUsedResponse response) {
                        deleteResultLiveData.postValue(Pair.create(response.getResult(), soundId));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failure still notifies observers, and the screen takes no action on a
                        // false result.
                        deleteResultLiveData.postValue(Pair.create(false, (long) 0));
                    }
                });
    }

    public MutableLiveData<Boolean> getRefreshFlagLiveData() {
        return refreshFlagLiveData;
    }

    public MutableLiveData<Pair<Boolean, Long>> getDeleteResultLiveData() {
        return deleteResultLiveData;
    }

    public MutableLiveData<Boolean> getLoadedLiveData() {
        return loadedLiveData;
    }

    public MutableLiveData<List<Dialect>> getDialectsLiveData() {
        return dialectsLiveData;
    }

    public MutableLiveData<List<PersonSound>> getPersonSoundsLiveData() {
        return personSoundsLiveData;
    }

    public MutableLiveData<Pair<List<Dialect>, List<PersonSound>>> getCombinedLiveData() {
        return combinedLiveData;
    }

    /**
     * Posts the use case boolean to loadedLiveData. On error false is posted, so the screen still
     * loads dialects alone instead of waiting.
     */
    public void fetchAdapterStatus() {
        UseCaseHandler.getMainInstance().execute(new DialectAutoShowUseCase(), new DialectAutoShowUseCase.Request(), new ErrorHandlingObserver<DialectAutoShowUseCase.Response>() {
            @Override
            public void onSuccess(DialectAutoShowUseCase.Response response) {
                loadedLiveData.postValue(response.getResult());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                loadedLiveData.postValue(false);
            }
        });

    }
}

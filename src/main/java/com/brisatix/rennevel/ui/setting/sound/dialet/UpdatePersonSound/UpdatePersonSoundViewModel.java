/*
 * Holds the screen's live state and runs two network use cases: fetching one person sound by id
 * and saving a renamed one. Each result is posted to its LiveData. Each error posts null after the
 * base observer's own error handling, so the fragment's observer also runs on failure. The fetch
 * reads its id from personSoundIdLiveData, so that value must be set first.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.UpdatePersonSound;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.PersonSound;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.UpdateSoundResult;

import java.util.Map;

import app.network.UseCaseHandler;

import app.setting.sound.GetPersonSoundUseCase;
import app.setting.sound.UpdateSoundPresenter;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

public class UpdatePersonSoundViewModel extends ViewModel {
    public MutableLiveData<PersonSound> personSoundLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> personSoundIdLiveData = new MutableLiveData<>();
    public MutableLiveData<UpdateSoundResult> updateResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> preListenVisibleLiveData = new MutableLiveData<>();

    public MutableLiveData<PersonSound> getPersonSoundLiveData() { return personSoundLiveData; }

    public MutableLiveData<Boolean> getPreListenVisibleLiveData() { return preListenVisibleLiveData; }

    public void fetchPersonSound(LoadingView loadingView) {
        // Unboxing the id throws if personSoundIdLiveData was never set; the fragment sets it just
        // before calling.
        UseCaseHandler.getMainInstance().execute(new GetPersonSoundUseCase(loadingView), new GetPersonSoundUseCase.GetPersonSoundRequest(personSoundIdLiveData.getValue().longValue()), new ErrorHandlingObserver<GetPersonSoundUseCase.GetPersonSoundResponse>() {
            @Override
            public void onSuccess(GetPersonSoundUseCase.GetPersonSoundResponse response) {
                // postValue allows the callback to run off the main thread; observers still
                // receive the value on the main thread.
                personSoundLiveData.postValue(response.getPersonSound());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                personSoundLiveData.postValue(null);
            }
        });
    }

    public MutableLiveData<Long> getPersonSoundIdLiveData() {
        return personSoundIdLiveData;
    }

    public MutableLiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public MutableLiveData<UpdateSoundResult> getUpdateResultLiveData() {
        return updateResultLiveData;
    }

    /**
     * Sends a PersonSound holding only the id, the name and the given file map, which is null when
     * called from the rename dialog.
     */
    public void savePersonSound(final long voiceId, final String packageName, final Map<String, String> voiceFilesMap) {
        UseCaseHandler.getMainInstance().execute(new UpdateSoundPresenter(null),
                new UpdateSoundPresenter.UpdateRequest(new PersonSound()
                        .setVoice_id(voiceId)
                        .setPackage_name(packageName)
                        .setVoice_file(voiceFilesMap)),
                new ErrorHandlingObserver<UpdateSoundPresenter.UpdateResponse>() {
                    @Override
                    public void onSuccess(UpdateSoundPresenter.UpdateResponse response) {
                        updateResultLiveData.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateResultLiveData.postValue(null);
                    }
                });
    }
}

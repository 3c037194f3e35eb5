/*
 * Holds the state for a sound settings screen as three LiveData holders: whether sound is enabled,
 * text-link content records and dialect sound groups. Each load method runs one use case through
 * the shared main UseCaseHandler. Each load method overrides only onSuccess, so this class writes
 * a holder only when its request succeeds. Values are delivered with postValue, so the callbacks
 * may run on any thread. Callers start a load and observe the matching getter; the getters return
 * the same mutable instances, so observers could also write to them.
 */
package com.brisatix.rennevel.ui.setting.sound;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.request.ContentUseCase;
import app.setting.sound2.FetchSoundGroupsUseCase;
import app.setting.sound2.FetchUserSettingUseCase;

import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.NonTradeSound;
import com.brisatix.service.push.model.AudioPolicy;

import java.util.List;
import java.util.Map;

public class SoundSettingViewModel extends ViewModel {
    /**
     * Written only by loadUserSetting: true when the user's push sound policy is anything other
     * than CLOSE.
     */
    public MutableLiveData<Boolean> soundEnabled = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> records = new MutableLiveData<>();
    /**
     * Each map in the list comes unchanged from the groups response; its keys label lists of
     * NonTradeSound entries.
     */
    public MutableLiveData<List<Map<String, List<NonTradeSound>>>> dialectGroups = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSoundEnabled() {
        return soundEnabled;
    }

    public void loadDialectGroups() {
        UseCaseHandler.getMainInstance().execute(new FetchSoundGroupsUseCase(),
                new FetchSoundGroupsUseCase.FetchSoundGroupsRequest(),
                new ErrorHandlingObserver<FetchSoundGroupsUseCase.FetchSoundGroupsResponse>() {
                    @Override
                    public void onSuccess(FetchSoundGroupsUseCase.FetchSoundGroupsResponse data) {
                        // postValue hands the value to the main thread. If several results arrive
                        // before it runs, observers see only the latest one.
                        dialectGroups.postValue(data.getGroups());
                    }
                });
    }

    public MutableLiveData<List<Map<String, List<NonTradeSound>>>> getDialectGroups() {
        return dialectGroups;
    }

    public void loadTopRecords() {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(),
                new ContentUseCase.ContentRequest("soundsetting_top", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult data) {
                        records.postValue(data.getContent().getRecords());
                    }
                });
    }

    public MutableLiveData<List<Content.Record>> getRecords() {
        return records;
    }

    public void loadUserSetting() {
        UseCaseHandler.getMainInstance().execute(new FetchUserSettingUseCase(null),
                new FetchUserSettingUseCase.UserSettingRequest(),
                new ErrorHandlingObserver<FetchUserSettingUseCase.UserSettingResponse>() {
                    @Override
                    public void onSuccess(FetchUserSettingUseCase.UserSettingResponse data) {
                        // The cache is written before the policy is derived, so other readers of
                        // UserDataCache get the fresh setting whatever the mapping yields.
                        UserSetting userSetting = data.getUserSetting();
                        UserDataCache.saveUserSetting(userSetting);
                        // createPolicy maps the raw push_sound value to a policy. Any result other
                        // than CLOSE (for example AMOUNT) counts as enabled.
                        AudioPolicy audioPolicy = AudioPolicy.createPolicy(userSetting.getPush_sound());

                        // 语音播报是否打开
                        soundEnabled.postValue(audioPolicy != AudioPolicy.CLOSE);
                    }
                });
    }
}

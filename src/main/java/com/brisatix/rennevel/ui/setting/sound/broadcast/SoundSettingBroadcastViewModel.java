/*
 * Holds the observable state of the payment broadcast sound settings screen, with one LiveData per
 * flag or count and a getter that hands it to the view. Each fetch or update method runs one use
 * case through UseCaseHandler.getMainInstance(), and values are posted only from onSuccess. On
 * failure the ErrorHandlingObserver handles the error and the LiveData keep their previous value.
 * fetchUserSetting and updateAudioPolicy both finish in applyAudioPolicy. That method stores the
 * policy in VoiceSettings and turns it into four Boolean flags through AudioPolicyMatcher.
 * updatePushCancel and updateAudioPolicy change local state only after the server call succeeds.
 */
package com.brisatix.rennevel.ui.setting.sound.broadcast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.setting.sound2.FetchFlagUseCase;
import app.setting.sound2.FetchSoundsByTypeUseCase;
import app.setting.sound2.FetchStoreCountUseCase;
import app.setting.sound2.FetchUserSettingUseCase;
import app.setting.sound2.SetSoundValueUseCase;
import app.sound.policy.AudioPolicyMatcher;
import app.ui.loading.LoadingView;
import app.usecase.DialectAutoShowUseCase;
import app.usecase.GrayConfigUseCase;
import com.brisatix.rennevel.audio.SoundCues;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.ui.setting.sound.domain.model.StoreCount;
import com.brisatix.service.push.model.AudioPolicy;
import voice.settings.VoiceSettings;

import java.util.Collections;

public class SoundSettingBroadcastViewModel extends ViewModel {


    /**
     * Posted in applyAudioPolicy as the negation of isClose(), so true means the matched policy is
     * not closed.
     */
    private MutableLiveData<Boolean> silent = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSucc() {
        return succ;
    }

    /**
     * Set from AudioPolicyMatcher.isSucceed() each time a policy is applied.
     */
    private MutableLiveData<Boolean> succ = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAmount() {
        return amount;
    }

    /**
     * Set from AudioPolicyMatcher.isAmountEnabled() each time a policy is applied.
     */
    private MutableLiveData<Boolean> amount = new MutableLiveData<>();

    public MutableLiveData<Boolean> getActivityValue() {
        return activityValue;
    }

    /**
     * Set from AudioPolicyMatcher.isActivity() each time a policy is applied.
     */
    private MutableLiveData<Boolean> activityValue = new MutableLiveData<>();

    public MutableLiveData<Boolean> getRingtoneEnabled() {
        return ringtoneEnabled;
    }

    /**
     * Filled only by fetchRingtoneEnabled from the FetchFlagUseCase result.
     */
    private MutableLiveData<Boolean> ringtoneEnabled = new MutableLiveData<>();

    public MutableLiveData<Boolean> getSoundCancelValue() {
        return soundCancelValue;
    }

    /**
     * Written both from the fetched user setting and after a successful updatePushCancel, so it
     * mirrors the last value the server returned or accepted.
     */
    private MutableLiveData<Boolean> soundCancelValue = new MutableLiveData<>();

    public MutableLiveData<StoreCount> getStoreCount() {
        return storeCount;
    }

    /**
     * Filled only by fetchStoreCount; it has no value until that call succeeds.
     */
    private MutableLiveData<StoreCount> storeCount = new MutableLiveData<>();



    public void fetchRingtoneEnabled(LoadingView v) {
        UseCaseHandler.getMainInstance()
                .execute(new FetchFlagUseCase(v), new FetchFlagUseCase.FetchFlagRequest(), new ErrorHandlingObserver<FetchFlagUseCase.FetchFlagResponse>() {
                    @Override
                    public void onSuccess(FetchFlagUseCase.FetchFlagResponse response) {
                        // postValue delivers asynchronously, so an observer sees the flag only
                        // after the main thread runs it.
                        ringtoneEnabled.postValue(response.getResponse().getResult());
                    }
                })
        ;
    }


    public MutableLiveData<Boolean> getSilent() {
        return silent;
    }

    public MutableLiveData<Boolean> getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * Filled from the DialectAutoShowUseCase result.
     */
    private MutableLiveData<Boolean> volumeLevel = new MutableLiveData<>();

    /**
     * Unlike the other fetches, this one passes no LoadingView to its use case.
     */
    public void fetchVolumeLevel() {
        UseCaseHandler.getMainInstance()
                .execute(new DialectAutoShowUseCase(), new DialectAutoShowUseCase.Request(), new ErrorHandlingObserver<DialectAutoShowUseCase.Response>() {
                    @Override
                    public void onSuccess(DialectAutoShowUseCase.Response response) {
                        volumeLevel.postValue(response.getResult());
                    }
                })
        ;
    }

    public MutableLiveData<Boolean> getPushDaemonEnabled() {
        return pushDaemonEnabled;
    }

    /**
     * Holds whether the gray config returned by GrayConfigUseCase is enabled.
     */
    private MutableLiveData<Boolean> pushDaemonEnabled = new MutableLiveData<>();

    public void fetchPushDaemonEnabled(LoadingView v) {
        UseCaseHandler.getMainInstance()
                .execute(new GrayConfigUseCase(v), new GrayConfigUseCase.Request(25), new ErrorHandlingObserver<GrayConfigUseCase.Response>() {
                    @Override
                    public void onSuccess(GrayConfigUseCase.Response response) {
                        pushDaemonEnabled.postValue(response.getConfig().isEnabled());
                    }
                })
        ;
    }

    /**
     * 获取当前商户下所有门店数量
     */
    public void fetchStoreCount(LoadingView v) {
        UseCaseHandler.getMainInstance().execute(
                new FetchStoreCountUseCase(v),
                new FetchStoreCountUseCase.StoreCountRequest(),
                new ErrorHandlingObserver<FetchStoreCountUseCase.StoreCountResponse>() {
                    @Override
                    public void onSuccess(FetchStoreCountUseCase.StoreCountResponse response) {
                        storeCount.postValue(response.getStoreCount());
                    }
                }
        );
    }

    /**
     * 获取该商户用户声音设置
     */
    public void fetchUserSetting(LoadingView view) {
        UseCaseHandler.getMainInstance().execute(
                new FetchUserSettingUseCase(view),
                new FetchUserSettingUseCase.UserSettingRequest(),
                new ErrorHandlingObserver<FetchUserSettingUseCase.UserSettingResponse>() {
                    @Override
                    public void onSuccess(FetchUserSettingUseCase.UserSettingResponse data) {
                        UserSetting userSetting = data.getUserSetting();
                        // The setting is cached before any UI value is posted, so other readers of
                        // UserDataCache already see the new values when observers fire.
                        UserDataCache.saveUserSetting(userSetting);
                        // The push_sound value is passed through Integer.valueOf and mapped to an
                        // AudioPolicy by createPolicy, which drives the four broadcast flags.
                        AudioPolicy policy = AudioPolicy.createPolicy(Integer.valueOf(userSetting.getPush_sound()));
                        soundCancelValue.postValue(userSetting.getPush_cancel());
                        // 更新UI
                        applyAudioPolicy(policy);
                    }
                }
        );
    }

    /**
     * 收款播报处理 -> UI
     */
    private void applyAudioPolicy(AudioPolicy policy) {
        // The global voice setting is updated first, so playback and the posted flags use the same
        // policy.
        VoiceSettings.setAudioPolicy(policy);
        AudioPolicyMatcher matcher = new AudioPolicyMatcher(policy);
        silent.postValue(!matcher.isClose());
        succ.postValue(matcher.isSucceed());
        amount.postValue(matcher.isAmountEnabled());
        activityValue.postValue(matcher.isActivity());
    }

    /**
     * 取消播报 : 更新到网络 -> UI
     */
    public void updatePushCancel(LoadingView view, boolean cancel) {
        UseCaseHandler.getMainInstance().execute(
                new FetchSoundsByTypeUseCase(view),
                new FetchSoundsByTypeUseCase.FetchSoundsByTypeRequest("push_cancel", cancel ? "1" : "0"),
                new ErrorHandlingObserver<FetchSoundsByTypeUseCase.FetchSoundsByTypeResponse>() {

                    @Override
                    public void onSuccess(FetchSoundsByTypeUseCase.FetchSoundsByTypeResponse data) {
                        // The cancel cue plays only when cancelling is turned on, and the LiveData
                        // changes only after the server accepts the change.
                        if (cancel)
                            SoundCues.INSTANCE.playCancelOrder("500");
                        soundCancelValue.postValue(cancel);
                    }
                }
        );
    }

    /**
     * 声音播报 : 更新到网络
     */
    public void updateAudioPolicy(final AudioPolicy policy, final boolean isTest, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new SetSoundValueUseCase(loadingView),
                new SetSoundValueUseCase.SetSoundValueRequest(String.valueOf(policy.getPolicy())),
                new ErrorHandlingObserver<SetSoundValueUseCase.SetSoundValueResponse>() {
                    @Override
                    public void onSuccess(SetSoundValueUseCase.SetSoundValueResponse response) {
                        // Local state and UI flags are updated only after the server accepts the
                        // new policy.
                        applyAudioPolicy(policy);
                        if (isTest) {
                            // The test cue is chosen by identity against three policy constants.
                            // Any other policy plays nothing even when isTest is true.
                            if (policy == AudioPolicy.SUCC)
                                SoundCues.INSTANCE.playSuccessDefault();
                            else if (policy == AudioPolicy.AMOUNT)
                                SoundCues.INSTANCE.playSuccess("500");
                            else if (policy == AudioPolicy.ACTIVITY) {
                                SoundCues.INSTANCE.playKeys(Collections.singletonList("ALIPAY"));
                            }
                        }
                    }
                });
    }




}

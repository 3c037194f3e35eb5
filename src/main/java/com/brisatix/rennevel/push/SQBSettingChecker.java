/*
 * Prepares the device for spoken payment announcements. check sets the volume to 80% of its
 * maximum and, if the locally cached sound switch is off, asks the server to turn sound on and
 * waits up to 10 seconds for the answer. Only a successful response saves the switch as on and
 * posts an EventSoundSwitch on RxBus. check returns checkCallback.getStateFor(false) whatever the
 * outcome.
 */
package com.brisatix.rennevel.push;

import android.content.Context;

import androidx.annotation.Keep;

import com.brisatix.rennevel.cache.SoundSettingCache;
import com.brisatix.rennevel.events.EventSoundSwitch;
import com.brisatix.rennevel.push.aldafen.autosetting.PhoneSettingResultHolder;
import com.brisatix.service.push.model.AudioPolicy;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.rx.RxBus;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.accessibility.SoundCheckerBase;
import app.accessibility.CheckResultSource;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.setting.sound2.SetSoundValueUseCase;

import logging.Logger;

import audio.AudioUtils;

public class SQBSettingChecker extends SoundCheckerBase {

    public final SQBSettingCheckResult result = new SQBSettingCheckResult();
    public CountDownLatch latch;

    @Override
    public PhoneSettingResultHolder check(boolean finishWhenServiceConnect, CheckResultSource checkCallback) {
        Logger.info(">>> 收钱吧语音播报设置检查开始 <<<");
        // The result is truncated to an int: a maximum of 15 gives 12, and a maximum of 7 gives
        // (int) 5.6 = 5.
        AudioUtils.setVolume(BaseApplication.getInstance(), (int) (AudioUtils.getMaxVolume(BaseApplication.getInstance()) * 0.8));

        if (!SoundSettingCache.getSoundSwitch()) {
            fetchSoundSetting();
        }

        Logger.info(">>> 收钱吧语音播报设置检查结束 <<<");

        return checkCallback.getStateFor(false);
    }

    public SQBSettingChecker(Context context) {
        super(context);

    }

    /**
     * 调用"开启语音播报"接口, 服务器返回成功后再设置本地语音开关
     */
    public void fetchSoundSetting() {
        // A fresh latch is made for each fetch, and the observer callbacks below count it down.
        latch = new CountDownLatch(1);

        SetSoundValueUseCase.SetSoundValueRequest setSoundValueRequest = new SetSoundValueUseCase.SetSoundValueRequest(String.valueOf(AudioPolicy.AMOUNT.getPolicy()));

        // Both the success and the error callback count down, so the wait ends as soon as the
        // request completes either way.
        UseCaseHandler.getMainInstance().execute(new SetSoundValueUseCase(), setSoundValueRequest, new ErrorHandlingObserver<SetSoundValueUseCase.SetSoundValueResponse>() {
            @Override
            public void onSuccess(SetSoundValueUseCase.SetSoundValueResponse response) {
                SoundSettingCache.saveSoundSwitch(true);
                RxBus.getDefault().post(new EventSoundSwitch(true));
                latch.countDown();
            }

            @Override
            public void onError(Throwable e) {
                latch.countDown();
            }
        });

        try {
            // Blocks the calling thread for at most 10 s. After a timeout the method returns with
            // the switch unchanged, and a success that arrives later still saves the switch and
            // posts the event. An interruption is printed and the method returns.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static class SQBSettingCheckResult {

        public boolean soundBroadcast;


    }

}

/*
 * Turns a non-trade sound on or off for either the merchant user or the UC user taken from
 * UserSessionCache, then reports the request's position and on/off state through the use-case
 * callback. The request supplies the voice, a relateTo selector and the desired state; position is
 * optional and is set with the chained setPosition. The repository's BooleanResponse is not
 * inspected, so any emission counts as success and the response only echoes the request.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.base.BooleanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import setting.sound.SoundRepository;

public class SetSoundSwitchUseCase extends LoadingPresenter<SetSoundSwitchUseCase.SetSoundSwitchRequest, SetSoundSwitchUseCase.SetSoundSwitchResponse> {

    public SetSoundSwitchUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SetSoundSwitchRequest requestValues) {
        // This flag tells setNonTradeSoundConfig which kind of id follows: true for a UC user id,
        // false for a merchant user id. For example, relateTo 1 gives the merchant user id with
        // false, while relateTo 0 or 2 gives getUcUserId with true.
        boolean ucUserId = true;
        String merchantUserIdOrBossId;
        // relateTo 为 1 时按商户用户 id 设置，否则按 UC 用户 id 设置
        if (SetSoundSwitchRequest.getRelateTo(requestValues) == 1) {
            ucUserId = false;
            merchantUserIdOrBossId = UserSessionCache.getInstance()
                    .getUserData()
                    .getMerchant_user_id();
        } else {
            merchantUserIdOrBossId = UserSessionCache.getInstance()
                    .getUcUserId();
        }

        SoundRepository.getInstance()
                .setNonTradeSoundConfig(merchantUserIdOrBossId,
                        ucUserId,
                        SetSoundSwitchRequest.getVoice(requestValues),
                        SetSoundSwitchRequest.isOpen(requestValues))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse response) {
                        // Both values come from requestValues, which the observer captures, not
                        // from the response.
                        SetSoundSwitchUseCase.this.getUseCaseCallback().onSuccess(new SetSoundSwitchResponse(SetSoundSwitchRequest.getPosition(requestValues), SetSoundSwitchRequest.isOpen(requestValues)));
                    }
                });
    }

    public static class SetSoundSwitchRequest implements UseCase.RequestValues {
        public String voice;
        public int relateTo;
        public boolean open;

        /**
         * Stays 0 unless setPosition is called before execution; it is only echoed back and is
         * never sent to the repository.
         */
        public int position;

        public SetSoundSwitchRequest(String voice, int relateTo, boolean open) {
            this.voice = voice;
            this.relateTo = relateTo;
            this.open = open;
        }

        public static int getRelateTo(SetSoundSwitchRequest requestValues) {
            return requestValues.relateTo;
        }

        public static int getPosition(SetSoundSwitchRequest requestValues) {
            return requestValues.position;
        }

        public static boolean isOpen(SetSoundSwitchRequest requestValues) {
            return requestValues.open;
        }

        public static String getVoice(SetSoundSwitchRequest requestValues) {
            return requestValues.voice;
        }

        /**
         * Returns this so the call can be chained onto the constructor.
         */
        public SetSoundSwitchRequest setPosition(int position) {
            this.position = position;
            return this;
        }
    }

    public static class SetSoundSwitchResponse implements UseCase.ResponseValues {
        public boolean open;
        public int position;

        public SetSoundSwitchResponse(int position, boolean open) {
            this.open = open;
            this.position = position;
        }

        public boolean isOpen() {
            return open;
        }

        public int getPosition() {
            return position;
        }
    }

}

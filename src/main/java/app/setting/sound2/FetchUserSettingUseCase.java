/*
 * Reads the user's settings from SoundRepository.getUserSettings and returns the emitted
 * UserSetting to the use-case callback through UserSettingResponse. The empty UserSettingRequest
 * only fills the LoadingPresenter type parameters. The LoadingView from the constructor is what
 * the LoadingObserver receives on each run.
 */
package app.setting.sound2;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.UserSetting;

import setting.sound.SoundRepository;

public class FetchUserSettingUseCase extends LoadingPresenter<FetchUserSettingUseCase.UserSettingRequest, FetchUserSettingUseCase.UserSettingResponse> {

    public FetchUserSettingUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(UserSettingRequest requestValues) {
        // Each execution subscribes anew, and every emitted value gets its own onSuccess call,
        // with no thread switch before it.
        SoundRepository.getInstance()
                .getUserSettings()
                .subscribe(new LoadingObserver<UserSetting>(this, getLoadingView()) {
                    @Override
                    public void onNext(UserSetting setting) {
                        FetchUserSettingUseCase.this.getUseCaseCallback().onSuccess(new UserSettingResponse(setting));
                    }
                });
    }

    public static class UserSettingRequest implements UseCase.RequestValues {

        public UserSettingRequest() {
        }
    }

    public static class UserSettingResponse implements UseCase.ResponseValues {

        public UserSetting userSetting;

        public UserSettingResponse(UserSetting userSetting) {
            this.userSetting = userSetting;
        }

        public UserSetting getUserSetting() {
            return userSetting;
        }
    }
}

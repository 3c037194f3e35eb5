/*
 * Fetches one merchant's withdraw notice setting from WithdrawSettingRepository and passes it to
 * the use case callback. execute reads the merchant id from NoticeSettingRequestValues, observes
 * on the Android main thread, and subscribes a LoadingObserver given this presenter, its loading
 * view and its state view. onNext wraps the NoticeSetting unchanged in NoticeSettingResponse.
 */
package app.setting.withdraw;

import com.brisatix.rennevel.ui.setting.withdraw.domain.model.NoticeSetting;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

/**
 * 获取提现提醒setting
 */
public class NoticeSettingUseCase extends LoadingPresenter<NoticeSettingUseCase.NoticeSettingRequestValues, NoticeSettingUseCase.NoticeSettingResponse> {

    public NoticeSettingUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Reads the setting for one merchant id through getNoticeSetting. The id is passed as given, with no
     * check for null or empty.
     */
    @Override
    public void execute(NoticeSettingRequestValues requestValues) {
        WithdrawSettingRepository.getInstance()
                .getNoticeSetting(NoticeSettingRequestValues.getMerchantId(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<NoticeSetting>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(NoticeSetting setting) {
                        getUseCaseCallback().onSuccess(new NoticeSettingResponse(setting));
                    }
                });
    }

    public static class NoticeSettingRequestValues implements UseCase.RequestValues {

        /**
         * Public and mutable; execute reads it through getMerchantId at call time, so a change
         * made before execute takes effect.
         */
        public String merchantId;

        public NoticeSettingRequestValues(String merchantId) {
            this.merchantId = merchantId;
        }

        public static String getMerchantId(NoticeSettingRequestValues values) {
            return values.merchantId;
        }

    }

    public static class NoticeSettingResponse implements UseCase.ResponseValues {

        public NoticeSetting setting;

        public NoticeSettingResponse(NoticeSetting setting) {
            this.setting = setting;
        }

        public NoticeSetting getSetting() {
            return setting;
        }

    }
}

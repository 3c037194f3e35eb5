package withdraw.setting;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.setting.withdraw.domain.WithdrawSettingService;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.NoticeSetting;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoShow;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoText;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawModeChangeRequest;

import io.reactivex.Observable;

public final class WithdrawSettingRepository extends RetryTransformer {

    public static WithdrawSettingRepository instance;

    public WithdrawSettingService service;

    public WithdrawSettingRepository() {
        service = HttpClientManager.getInstance().createService(WithdrawSettingService.class);
    }

    public static WithdrawSettingRepository getInstance() {
        if (instance == null) {
            instance = new WithdrawSettingRepository();
        }
        return instance;
    }

    public Observable<Object> disableWithdrawSplit(Boolean shopId) {
        return applyRetry(service.disableMerchantWithdrawSplitConfig(shopId));
    }

    public Observable<Object> enableWithdrawSplit(Boolean shopId) {
        return applyRetry(service.enableMerchantWithdrawSplitConfig(shopId));
    }

    public Observable<NoticeSetting> getNoticeSetting(String country) {
        return applyRetry(service.noticeSetting(country));
    }

    public Observable<NoticeSetting> updateNoticeSetting(String shopId, boolean open) {
        return applyRetry(service.updateNoticeSetting(shopId, open));
    }

    public Observable<WithdrawAutoShow> getWithdrawAutoShow() {
        return applyRetry(service.withdrawAutoShow());
    }

    public Observable<WithdrawAutoText> getWithdrawAutoText() {
        return applyRetry(service.withdrawAutoText());
    }

    public Observable<Object> changeWithdrawMode(WithdrawModeChangeRequest withdrawModeChangeRequest) {
        return applyRetry(service.withdrawModeChange(withdrawModeChangeRequest));
    }
}

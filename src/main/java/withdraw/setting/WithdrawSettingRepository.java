/*
 * Wraps the withdraw-setting HTTP service behind a lazily built single instance that creates the
 * service once from HttpClientManager. Each method passes its arguments to one service call and
 * returns that call's Observable after applyRetry from RetryTransformer. No results are kept here.
 */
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
        // The service is made once per repository, so every method of this instance shares it.
        service = HttpClientManager.getInstance().createService(WithdrawSettingService.class);
    }

    public static WithdrawSettingRepository getInstance() {
        if (instance == null) {
            instance = new WithdrawSettingRepository();
        }
        return instance;
    }

    /**
     * disableWithdrawSplit and enableWithdrawSplit take the same kind of Boolean but call
     * different service methods, so the method chosen, not the flag alone, decides the call.
     */
    public Observable<Object> disableWithdrawSplit(Boolean enable) {
        return applyRetry(service.disableMerchantWithdrawSplitConfig(enable));
    }

    public Observable<Object> enableWithdrawSplit(Boolean enable) {
        return applyRetry(service.enableMerchantWithdrawSplitConfig(enable));
    }

    public Observable<NoticeSetting> getNoticeSetting(String merchantId) {
        return applyRetry(service.noticeSetting(merchantId));
    }

    /**
     * push is the merchant's new notice flag, and the answer is the NoticeSetting as the service
     * returns it.
     */
    public Observable<NoticeSetting> updateNoticeSetting(String merchantId, boolean push) {
        return applyRetry(service.updateNoticeSetting(merchantId, push));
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

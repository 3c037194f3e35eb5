package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.http.service.SettingService;
import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

import java.util.List;

import n70.z_2;

/**
 * Wraps SettingService. Every call is passed through applyRetry from RetryTransformer.
 */
public final class SettingRepository extends RetryTransformer {

    public static SettingRepository instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     * Nothing here resets it.
     */
    public static SettingRepository getInstance() {
        if (instance == null) {
            instance = new SettingRepository();
        }
        return instance;
    }

    public SettingService service;

    /**
     * The service is created from HttpClientManager once, when this object is constructed.
     */
    public SettingRepository() {
        this.service = HttpClientManager.getInstance().createService(SettingService.class);
    }

    /**
     * Disable and enable forward the same Boolean to different endpoints, so the endpoint chosen
     * sets the action, not the flag alone.
     */
    public z_2<Object> disableWithdrawSplitConfig(Boolean enable) {
        return applyRetry(service.disableMerchantWithdrawSplitConfig(enable));
    }

    public z_2<Object> enableWithdrawSplitConfig(Boolean enable) {
        return applyRetry(service.enableMerchantWithdrawSplitConfig(enable));
    }

    public z_2<CompactAccountBook> getCompactAccountBook() {
        return applyRetry(service.getCompactAccountBook());
    }

    public z_2<WithdrawSplitConfig> getWithdrawSplitConfig(boolean ignore) {
        return applyRetry(service.getMerchantWithdrawSplitConfig(ignore));
    }

    public z_2<UserSetting> getUserSettings() {
        return applyRetry(service.getUserSettings());
    }

    public z_2<BooleanResponse> setCompactAccountBook(Boolean enable) {
        return applyRetry(service.setCompactAccountBook(enable));
    }

    public z_2<List> setUserSetting(String type, String value) {
        return applyRetry(service.setUserSetting(type, value));
    }

}

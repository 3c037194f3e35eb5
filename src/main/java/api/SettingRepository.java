/*
 * Wraps SettingService calls for user settings, the compact account book switch and the merchant
 * withdraw split configuration. Each call returns an Observable passed through the inherited
 * applyRetry. The service is created from HttpClientManager in the constructor, and getInstance
 * hands out one shared instance that it creates lazily.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.data.model.UserSetting;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.http.service.SettingService;
import com.brisatix.rennevel.ui.setting.service.domian.model.CompactAccountBook;

import java.util.List;

import io.reactivex.Observable;

public final class SettingRepository extends RetryTransformer {

    public static SettingRepository instance;

    public static SettingRepository getInstance() {
        if (instance == null) {
            instance = new SettingRepository();
        }
        return instance;
    }

    public SettingService service;

    public SettingRepository() {
        this.service = HttpClientManager.getInstance().createService(SettingService.class);
    }

    /**
     * The same flag goes unchanged to the disable endpoint, just as enableWithdrawSplitConfig
     * sends it to the enable endpoint. Which endpoint is called is what differs, not the flag.
     */
    public Observable<Object> disableWithdrawSplitConfig(Boolean enable) {
        return applyRetry(service.disableMerchantWithdrawSplitConfig(enable));
    }

    public Observable<Object> enableWithdrawSplitConfig(Boolean enable) {
        return applyRetry(service.enableMerchantWithdrawSplitConfig(enable));
    }

    public Observable<CompactAccountBook> getCompactAccountBook() {
        return applyRetry(service.getCompactAccountBook());
    }

    /**
     * The ignore flag is passed straight to getMerchantWithdrawSplitConfig; this method does not
     * read it.
     */
    public Observable<WithdrawSplitConfig> getWithdrawSplitConfig(boolean ignore) {
        return applyRetry(service.getMerchantWithdrawSplitConfig(ignore));
    }

    public Observable<UserSetting> getUserSettings() {
        return applyRetry(service.getUserSettings());
    }

    public Observable<BooleanResponse> setCompactAccountBook(Boolean enable) {
        return applyRetry(service.setCompactAccountBook(enable));
    }

    /**
     * type and value go through as given. The raw List carries no element type, so callers must
     * cast what they read from it.
     */
    public Observable<List> setUserSetting(String type, String value) {
        return applyRetry(service.setUserSetting(type, value));
    }

}

/*
 * getInstance lazily creates one shared instance whose constructor builds a WalletService through
 * HttpClientManager; it exposes the merchant withdraw split configuration, wrapped with
 * applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.service.service.WalletService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class WalletRepository extends RetryTransformer {
    public static WalletRepository instance;

    public static WalletRepository getInstance() {
        if (instance == null) {
            instance = new WalletRepository();
        }
        return instance;
    }

    public WalletService walletService;

    public WalletRepository() {
        this.walletService = HttpClientManager.getInstance().createService(WalletService.class);
    }

    public Observable<WithdrawSplitConfig> getMerchantWithdrawSplitConfig(boolean authCheck) {
        // The authCheck flag is passed through unchanged; this class adds no logic around it.
        return applyRetry(walletService.getMerchantWithdrawSplitConfig(authCheck));
    }
}

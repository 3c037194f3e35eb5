/*
 * Keeps one lazily created instance holding a CashierDeskService built by HttpClientManager. It
 * returns the Observable of sign and trade parameters for a clientSn and payway after the
 * inherited applyRetry step.
 */
package app.jaltalio.api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.ui.jaltalio.domain.CashierDeskService;
import com.brisatix.rennevel.ui.jaltalio.domain.model.SignTradeParam;

import io.reactivex.Observable;

/**
 * 收银台请求生成类
 */
public final class CashierDeskRepository extends RetryTransformer {

    public static CashierDeskRepository instance;


    public CashierDeskService cashierDeskService;

    public CashierDeskRepository() {
        cashierDeskService = HttpClientManager.getInstance().createService(CashierDeskService.class);
    }

    public static CashierDeskRepository getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new CashierDeskRepository();
        }
        return instance;
    }

    /**
     * 获取签名和交易参数
     */
    public Observable<SignTradeParam> getSignTradeParam(String clientSn, String payway) {
        return applyRetry(cashierDeskService.getSignTradeParam(clientSn, payway));
    }
}

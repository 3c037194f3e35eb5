/*
 * getInstance lazily creates one shared instance whose constructor builds a TradeService through
 * HttpClientManager; it provides today's trade info and the last transaction, each wrapped with
 * applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.LastTransaction;
import com.brisatix.rennevel.data.model.TodayTradeInfo;
import com.brisatix.rennevel.service.service.TradeService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class TradeRepository extends RetryTransformer {

    public static TradeRepository instance;

    public static TradeRepository getInstance() {
        if (instance == null) {
            instance = new TradeRepository();
        }
        return instance;
    }

    public TradeService tradeService;

    public TradeRepository() {
        // The service is built here, so the first getInstance call also creates it.
        this.tradeService = HttpClientManager.getInstance().createService(TradeService.class);
    }

    /**
     * 获取今日交易信息
     */
    public Observable<TodayTradeInfo> getTodayTradeInfo() {
        return applyRetry(tradeService.getTodayTradeInfo());
    }

    public Observable<TodayTradeInfo> getTodayTradeInfoFromV4() {
        // Returns the same TodayTradeInfo type as getTodayTradeInfo but through a different
        // service call, so the caller picks the endpoint by choosing the method.
        return applyRetry(tradeService.getTodayTradeInfoFromV4());
    }

    public Observable<LastTransaction> queryLastTransaction() {
        return applyRetry(tradeService.queryLastTransaction());
    }
}

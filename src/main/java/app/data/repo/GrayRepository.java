/*
 * getInstance lazily creates one shared instance whose constructor builds a GrayService through
 * HttpClientManager. It exposes gray and capability queries, and each method passes its argument
 * straight to one service call and wraps the result with applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.DialectAutoShow;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.push.GrayConfig;
import com.brisatix.rennevel.service.model.MerchantGrayInfo;
import com.brisatix.rennevel.service.model.StoreSupportCSBInfo;
import com.brisatix.rennevel.service.service.GrayService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class GrayRepository extends RetryTransformer {

    public static GrayRepository instance;

    public static GrayRepository getInstance() {
        if (instance == null) {
            instance = new GrayRepository();
        }
        return instance;
    }

    public GrayService grayService;

    public GrayRepository() {
        this.grayService = HttpClientManager.getInstance().createService(GrayService.class);
    }
    
    /***************** gray service  ********************/

    public Observable<DialectAutoShow> checkDialectWhitelist() {
        return applyRetry(grayService.checkDialectWhiteList());
    }

    public Observable<GrayConfig> getGrayConfig(int type) {
        // The integer type goes unchanged to getPayload; this class does not check its range.
        return applyRetry(grayService.getPayload(type));
    }

    public Observable<BooleanResponse> isInMerchantGray(int type) {
        return applyRetry(grayService.isInMerchantGray(type));
    }

    public Observable<BooleanResponse> isOpenAppBsc() {
        return applyRetry(grayService.isOpenAppBsc());
    }

    /**
     * 查询门店是否支持CSB
     */
    public Observable<StoreSupportCSBInfo> getStoreCsbInfo(String storeId) {
        // Delegates to isSupportCSB with the store id as given.
        return applyRetry(grayService.isSupportCSB(storeId));
    }
    
    /**
     * 查询商户灰度
     */
    public Observable<MerchantGrayInfo> getMerchantGrayInfo(int type) {
        // Delegates to merchantGrayQuery; unlike isInMerchantGray, the answer is a
        // MerchantGrayInfo object rather than a BooleanResponse.
        return applyRetry(grayService.merchantGrayQuery(type));
    }
}

/*
 * Exposes the across-store refund switch as three Observables: one call closes it, one opens it
 * and one queries its status. All three come from a TradeManageService built once per instance and
 * are passed through the inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import api.ApiResponse;
import com.brisatix.rennevel.data.model.base.IntegerResponse;
import com.brisatix.rennevel.http.service.TradeManageService;

import io.reactivex.Observable;

public final class AcrossStoreRefundRepository extends RetryTransformer {

    public static AcrossStoreRefundRepository instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     * The constructor stays public, so other instances can still be made.
     */
    public static AcrossStoreRefundRepository getInstance() {
        if (instance == null) {
            instance = new AcrossStoreRefundRepository();
        }
        return instance;
    }

    public TradeManageService service;

    public AcrossStoreRefundRepository() {
        this.service = HttpClientManager.getInstance().createService(TradeManageService.class);
    }

    public Observable<ApiResponse> closeAcrossStoreRefund() {
        return applyRetry(service.closeAcrossStoreRefund());
    }

    public Observable<ApiResponse> openAcrossStoreRefund() {
        return applyRetry(service.openAcrossStoreRefund());
    }

    public Observable<IntegerResponse> queryAcrossStoreRefundStatus() {
        return applyRetry(service.queryAcrossStoreRefundStatus());
    }


}

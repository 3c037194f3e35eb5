/*
 * Queries the risk audit status for a numeric scenario through a RiskService proxy that is created
 * once with the shared instance. The request passes through the inherited applyRetry.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.RiskAuditStatus;
import com.brisatix.rennevel.http.service.RiskService;

import io.reactivex.Observable;

public final class RiskRepository extends RetryTransformer {
    public static RiskRepository instance;
    public RiskService riskService = HttpClientManager.getInstance().createService(RiskService.class);

    public static RiskRepository getInstance() {
        if (instance == null) {
            instance = new RiskRepository();
        }
        return instance;
    }

    /**
     * scenario is passed on as given, with no range check.
     */
    public Observable<RiskAuditStatus> getRiskAuditStatus(int scenario) {
        return applyRetry(riskService.getRiskAuditStatus(scenario));
    }
}

/*
 * getInstance lazily creates one shared instance whose constructor builds a RiskService through
 * HttpClientManager; both methods take an audit type and return risk audit data wrapped with
 * applyRetry.
 */
package app.data.repo;

import com.brisatix.rennevel.data.model.risk.RiskAuditInfo;
import com.brisatix.rennevel.data.model.RiskAuditStatus;
import com.brisatix.rennevel.service.service.RiskService;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class RiskRepository extends RetryTransformer {
    
    public static RiskRepository instance;
    
    public static RiskRepository getInstance() {
        if (instance == null) {
            instance = new RiskRepository();
        }
        return instance;
    }
    
    public RiskService riskService;
    
    public RiskRepository() {
        this.riskService = HttpClientManager.getInstance().createService(RiskService.class);
    }

    public Observable<RiskAuditInfo> getRiskAuditInfo(int auditType) {
        // Both calls pass auditType through unchanged and differ only in result type:
        // RiskAuditInfo here and RiskAuditStatus below.
        return applyRetry(riskService.getRiskAuditInfo(auditType));
    }

    public Observable<RiskAuditStatus> getRiskAuditStatus(int auditType) {
        return applyRetry(riskService.getRiskAuditStatus(auditType));
    }
}

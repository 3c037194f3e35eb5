/*
 * getInstance lazily creates one shared instance whose constructor builds a BadgeService through
 * HttpClientManager. Each method passes the merchant number unchanged to one service call and
 * wraps the result with applyRetry from RetryTransformer. The three methods differ only in which
 * service call they make and the result shape they return.
 */
package app.data.repo;

import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.service.service.BadgeService;

import java.util.List;
import java.util.Map;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class AccountBadgeRepository extends RetryTransformer {
    
    public static AccountBadgeRepository instance;
    
    public BadgeService badgeService;
    
    public AccountBadgeRepository() {
        this.badgeService = HttpClientManager.getInstance().createService(BadgeService.class);
    }
    
    public static AccountBadgeRepository getInstance() {
        if (instance == null) {
            instance = new AccountBadgeRepository();
        }
        return instance;
    }
    
    public Observable<Object> cleanAccountBadge(String merchantNo) {
        return applyRetry(badgeService.cleanAccountBadge(merchantNo));
    }
    
    /**
     * The list and map variants use different service calls; choose by the result shape the caller
     * needs.
     */
    public Observable<List<AccountBadge>> getAccountBadgeList(String merchantNo) {
        return applyRetry(badgeService.getAccountBadgeAsList(merchantNo));
    }
    
    public Observable<Map<String, AccountBadge>> getAccountBadgeMap(String merchantNo) {
        return applyRetry(badgeService.getAccountBadgeAsMap(merchantNo));
    }
}

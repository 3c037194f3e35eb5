/*
 * Singleton that builds a StoreService through HttpClientManager and exposes its department,
 * merchant and store list queries. Each method passes the service's Observable through the
 * inherited applyRetry and returns it unchanged otherwise; no results are cached here. The
 * instance is created on the first getInstance call and reused afterwards, so every caller shares
 * one service.
 */
package app.store2;

import app.http.HttpClientManager;

import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.ui.store.domain.StoreService;
import com.brisatix.rennevel.ui.store.domain.model.DepartmentInfo;
import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;

import java.util.List;

import io.reactivex.Observable;
import app.http.RetryTransformer;

public final class StoreRepository extends RetryTransformer {

    public static StoreRepository instance;
    public StoreService storeService;

    public static StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository();
        }
        return instance;
    }

    public StoreRepository() {
        // The service is created once per instance, when the instance is constructed.
        this.storeService = HttpClientManager.getInstance().createService(StoreService.class);
    }

    /**
     * 获取全部部门
     */
    public Observable<List<DepartmentInfo>> getAllDepartments() {
        return applyRetry(storeService.getAllDepartmentInfoList());
    }

    /**
     * Queries by parent department ID, unlike getStoresByDepartment, which queries by the
     * department's own ID; the ID is passed through unchanged.
     */
    public Observable<List<Store>> getStoresByParentDepartment(String departmentId) {
        return applyRetry(storeService.getAllStoreByParentDepartmentId(departmentId));
    }

    /**
     * 获取商户列表
     */
    public Observable<List<MerchantInfo>> getMerchants() {
        return applyRetry(storeService.getMerchantInfoList());
    }

    /**
     * 获取某个部门下门店列表
     */
    public Observable<List<Store>> getStoresByDepartment(String departmentId) {
        // The department ID goes to the service as given, with no check for null or empty values.
        return applyRetry(storeService.getStoreByDepartmentId(departmentId));
    }

    /**
     * 获取某个集团商户下门店列表
     */
    public Observable<List<Store>> getStoresByGroupMerchant(String groupMerchantId) {
        // The group merchant ID goes to the service as given, with no check for null or empty
        // values.
        return applyRetry(storeService.getStoreByGroupMerchant(groupMerchantId));
    }

    /**
     * 获取刷卡门店列表
     */
    public Observable<List<Store>> getSwipeStores() {
        return applyRetry(storeService.getSwipeStoreList());
    }

    /**
     * 获取有权限的门店列表
     */
    public Observable<List<Store>> getUserAuthStores() {
        return applyRetry(storeService.getUserAuthStore());
    }
}

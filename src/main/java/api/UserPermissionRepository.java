/*
 * Reads the current user's String-to-Integer permission map, the visible role types and the
 * visible user roles from UserService. Each comes back as an Observable passed through the
 * inherited applyRetry. getInstance creates one shared instance lazily.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.http.model.UserRole;
import com.brisatix.rennevel.http.service.UserService;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class UserPermissionRepository extends RetryTransformer {

    public static UserPermissionRepository instance;

    public static UserPermissionRepository getInstance() {
        if (instance == null) {
            instance = new UserPermissionRepository();
        }
        return instance;
    }

    public UserService service;

    public UserPermissionRepository() {
        this.service = HttpClientManager.getInstance().createService(UserService.class);
    }

    /**
     * The map is returned as the service gives it; this layer does not read or convert the Integer
     * values.
     */
    public Observable<Map<String, Integer>> getUserPermissionsList() {
        return applyRetry(service.getUserPermissionsList());
    }

    public Observable<List<String>> getVisibleRoleType() {
        return applyRetry(service.getVisibleRoleType());
    }

    public Observable<List<UserRole>> getVisibleUserRoles() {
        return applyRetry(service.getVisibleUserRoles());
    }


}

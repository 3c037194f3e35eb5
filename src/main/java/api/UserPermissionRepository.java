package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.http.model.UserRole;
import com.brisatix.rennevel.http.service.UserService;

import java.util.List;
import java.util.Map;

import n70.z_2;

/**
 * Reads permission and role data through UserService. Each call is wrapped by applyRetry.
 */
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
     * Permissions come back as a map from String keys to Integer values, passed on unchanged.
     */
    public z_2<Map<String, Integer>> getUserPermissionsList() {
        return applyRetry(service.getUserPermissionsList());
    }

    public z_2<List<String>> getVisibleRoleType() {
        return applyRetry(service.getVisibleRoleType());
    }

    public z_2<List<UserRole>> getVisibleUserRoles() {
        return applyRetry(service.getVisibleUserRoles());
    }


}

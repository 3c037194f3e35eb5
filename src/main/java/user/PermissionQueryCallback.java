package user;

import java.util.Map;

/** The answer of UserPermissionManager.queryPermissions: the signed-in user's permissions, or the error's message. */
public interface PermissionQueryCallback {
    void onSuccess(Map<String, Integer> permissions);

    void onError(String errorMsg);
}

/*
 * Keeps one permission map per process in a field guarded by this object's lock. queryPermissions
 * answers from that map at once when it is set. Otherwise it runs GetUserPermissionsUseCase
 * through the main UseCaseHandler, stores the response's map and passes it on.
 */
package user;

import java.util.Map;

import app.network.UseCase;
import app.network.UseCaseHandler;
import app.request.GetUserPermissionsUseCase;

/**
 * Keeps the signed-in user's permissions (name to 0/1) that the login loads, and answers a page's
 * query from them, loading them from the server when none are kept yet.
 */
public final class UserPermissionManager {
    private static final UserPermissionManager INSTANCE = new UserPermissionManager();

    /**
     * Null until saved. savePermissions(null) clears it, so the next query loads from the server
     * again.
     */
    private Map<String, Integer> permissions;

    public static UserPermissionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void savePermissions(Map<String, Integer> permissions) {
        this.permissions = permissions;
    }

    public void queryPermissions(final PermissionQueryCallback callback) {
        Map<String, Integer> kept;
        // Only the read is locked; the callback runs outside the lock.
        synchronized (this) {
            kept = permissions;
        }
        if (kept != null) {
            callback.onSuccess(kept);
            return;
        }
        // Two queries made before the first load finishes each start a request, and the later
        // response overwrites the kept map.
        UseCaseHandler.getMainInstance().execute(new GetUserPermissionsUseCase(), new GetUserPermissionsUseCase.RequestValues(),
                new UseCase.UseCaseCallback<GetUserPermissionsUseCase.Response>() {
                    @Override
                    public void onSuccess(GetUserPermissionsUseCase.Response response) {
                        savePermissions(response.getPermissions());
                        callback.onSuccess(response.getPermissions());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the throwable's message reaches the caller, and it may be null.
                        callback.onError(t.getMessage());
                    }
                });
    }
}

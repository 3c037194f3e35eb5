/*
 * Implements PermissionLoader by running GetUserPermissionsUseCase on the main UseCaseHandler and
 * relaying the outcome to the caller's callback. After a non-empty successful load, it also
 * notifies WidgetClickRouter.
 */
package com.brisatix.rennevel.permission;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.permission.PermissionLoadCallback;
import app.permission.PermissionLoader;
import app.request.GetUserPermissionsUseCase;
import collections.CollectionUtils2;
import app.widget.WidgetClickRouter;

public class UserPermissionLoader implements PermissionLoader{

    @Override
    public void load(final PermissionLoadCallback callback) {
        UseCaseHandler.getMainInstance().execute(new GetUserPermissionsUseCase(), new GetUserPermissionsUseCase.RequestValues(),
                new ErrorHandlingObserver<GetUserPermissionsUseCase.Response>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first. The callback then
                        // gets only the message text, which is null for a Throwable created
                        // without one.
                        super.onError(e);
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(GetUserPermissionsUseCase.Response result) {
                        // When the list counts as empty under CollectionUtils2.isEmpty, this
                        // returns early: the callback gets neither onSuccess nor onError, and the
                        // widget router is not told.
                        if (CollectionUtils2.isEmpty(result.getPermissions())) {
                            return;
                        }

                        // The callback receives the list before WidgetClickRouter is notified.
                        callback.onSuccess(result.getPermissions());
                        WidgetClickRouter.onPermissionsLoaded();
                    }
                });
    }
}

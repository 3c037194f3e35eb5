/*
 * Loads the user's permissions as a map from String to Integer through
 * UserPermissionRepository.getUserPermissionsList. Emissions are switched to the main thread, and
 * the map is passed to the callback inside a Response.
 */
package app.request;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import api.UserPermissionRepository;
import threading.MainThreadScheduler;
import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;

public class GetUserPermissionsUseCase extends LoadingPresenter<GetUserPermissionsUseCase.RequestValues, GetUserPermissionsUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        UserPermissionRepository.getInstance().getUserPermissionsList()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoadingObserver<Map<String, Integer>>(this) {
                    @Override
                    public void onNext(@NotNull Map<String, Integer> userInfo) {
                        getUseCaseCallback().onSuccess(new Response(userInfo));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public final Map<String, Integer> permissions;

        public Response(Map<String, Integer> permissions) {
            this.permissions = permissions;
        }

        public Map<String, Integer> getPermissions() {
            return permissions;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {

        public String token;

        /**
         * The no-argument constructor leaves token null.
         */
        public RequestValues() {
        }

        public RequestValues(String token) {
            this.token = token;
        }
    }
}

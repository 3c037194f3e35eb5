/*
 * Fetches the visible user roles as a list of UserRole through
 * UserPermissionRepository.getVisibleUserRoles. Emissions are switched to the main thread, and the
 * list is handed to the callback inside a Response. RequestValues is empty, so every call makes
 * the same request.
 */
package app.request;

import com.brisatix.rennevel.http.model.UserRole;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.UserPermissionRepository;
import threading.MainThreadScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetUserRolesUseCase extends LoadingPresenter<GetUserRolesUseCase.RequestValues, GetUserRolesUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        UserPermissionRepository.getInstance().getVisibleUserRoles()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoadingObserver<List<UserRole>>(this) {
                    @Override
                    public void onNext(@NotNull List<UserRole> userRoles) {
                        getUseCaseCallback().onSuccess(new Response(userRoles));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * Final reference to the emitted list; the constructor does not copy it.
         */
        public final List<UserRole> userRoles;

        public Response(List<UserRole> userRoles) {
            this.userRoles = userRoles;
        }

        public List<UserRole> getUserRoles() {
            return userRoles;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
    }
}

/*
 * Fetches the visible role types as a list of strings from UserPermissionRepository and hands the
 * list to the callback inside a Response. No scheduler is applied. RequestValues is empty, so
 * every call issues the same request.
 */
package app.request;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.UserPermissionRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetRoleTypesUseCase extends LoadingPresenter<GetRoleTypesUseCase.RequestValues, GetRoleTypesUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        UserPermissionRepository.getInstance().getVisibleRoleType()
                .subscribe(new LoadingObserver<List<String>>(this) {
                    @Override
                    public void onNext(@NotNull List<String> roleTypes) {
                        getUseCaseCallback().onSuccess(new Response(roleTypes));
                    }
                });
    }

    /**
     * Keeps the emitted list reference; the field is final, but the constructor does not copy the
     * list.
     */
    public static class Response implements UseCase.ResponseValues {
        public final List<String> roleTypes;

        public Response(List<String> roleTypes) {
            this.roleTypes = roleTypes;
        }

        public List<String> getRoleTypes() {
            return roleTypes;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
    }
}

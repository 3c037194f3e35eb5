/*
 * Deletes a user through the manager-password repository, choosing between a group-user and a
 * merchant-user endpoint from a flag on the request. The request wraps the payload to send and a
 * group flag that defaults to false. withGroup returns the same request so it can be chained after
 * the constructor. The boolean from the repository response reaches the use-case callback in a
 * response, with a LoadingObserver given this use case and its loading view.
 */
package app.staff4;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.setting.domain.model.DeleteMerchantUserV2Request;

import app.ui.loading.LoadingView;
import app.network.UseCase;
import password.ManagerPasswordRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;

public class DeleteMerchantUserUseCase extends LoadingPresenter<DeleteMerchantUserUseCase.DeleteUserRequest, DeleteMerchantUserUseCase.DeleteUserResponse> {

    public DeleteMerchantUserUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Example: new DeleteUserRequest(payload).withGroup(true) calls deleteGroupUser, while without
     * withGroup the merchant endpoint is used. The same payload goes to either.
     */
    @Override
    public void executeUseCase(DeleteUserRequest requestValues) {
        (DeleteUserRequest.isGroup(requestValues) ? ManagerPasswordRepository.getInstance().deleteGroupUser(DeleteUserRequest.getRequest(requestValues)) : ManagerPasswordRepository.getInstance().deleteMerchantUser(DeleteUserRequest.getRequest(requestValues)))
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(BooleanResponse result) {
                        getUseCaseCallback().onSuccess(new DeleteUserResponse(result.getResult()));
                    }
                });
    }

    public static class DeleteUserRequest implements UseCase.RequestValues {
        public DeleteMerchantUserV2Request request;

        public boolean group = false;

        public DeleteUserRequest(DeleteMerchantUserV2Request request) {
            this.request = request;
        }

        public DeleteUserRequest withGroup(boolean group) {
            this.group = group;
            return this;
        }

        public static boolean isGroup(DeleteUserRequest request) {
            return request.group;
        }

        public static DeleteMerchantUserV2Request getRequest(DeleteUserRequest re) {
            return re.request;
        }
    }

    public static class DeleteUserResponse implements UseCase.ResponseValues {

        /**
         * Kept boxed exactly as the response returned it; unboxing it to a primitive throws if it
         * is null.
         */
        public final Boolean result;

        public DeleteUserResponse(Boolean result) {
            this.result = result;
        }

        public Boolean getResult() {
            return result;
        }
    }
}

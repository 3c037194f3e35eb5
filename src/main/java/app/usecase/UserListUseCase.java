/*
 * Queries the list of users for an id through UsersRepository.queryUserInfoByUcUserId and passes
 * it to the use case callback as a Response. The Request field is named merchantId, and its value
 * is what is sent as the query argument. The LoadingObserver gets only this presenter, and there
 * is no observeOn, so onNext runs on the repository's emission thread.
 */
package app.usecase;

import api.UsersRepository;

import com.brisatix.rennevel.data.model.UserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class UserListUseCase extends LoadingPresenter<UserListUseCase.Request, UserListUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        // A null Request throws in getMerchantId before any call is made.
        UsersRepository.getInstance().queryUserInfoByUcUserId(Request.getMerchantId(requestValues))
                .subscribe(new LoadingObserver<List<UserInfo>>(this) {
                    @Override
                    public void onNext(@NotNull List<UserInfo> result) {
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {

        /**
         * Public and not final; the value read at execute time is the one sent.
         */
        public String merchantId;

        public Request(String merchantId) {
            this.merchantId = merchantId;
        }

        public static String getMerchantId(Request request) {
            return request.merchantId;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        public final List<UserInfo> users;

        public Response(List<UserInfo> users) {
            this.users = users;
        }

        public List<UserInfo> getUsers() {
            return users;
        }
    }

}

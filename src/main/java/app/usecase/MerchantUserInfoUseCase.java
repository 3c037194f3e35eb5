/*
 * Fetches merchant user info for a user id from UsersRepository and passes it to the use case
 * callback as a Response. Only the default constructor exists, and the LoadingObserver gets only
 * this presenter, with no loading view or state view passed explicitly. There is no observeOn, so
 * onNext runs on the thread the repository observable emits on.
 */
package app.usecase;

import api.UsersRepository;

import com.brisatix.rennevel.data.model.MerchantUserInfo;

import org.jetbrains.annotations.NotNull;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class MerchantUserInfoUseCase extends LoadingPresenter<MerchantUserInfoUseCase.Request, MerchantUserInfoUseCase.Response> {

    @Override
    public void executeUseCase(Request requestValues) {
        UsersRepository.getInstance().getMerchantUserInfo(Request.getUserId(requestValues))
                .subscribe(new LoadingObserver<MerchantUserInfo>(this) {
                    @Override
                    public void onNext(@NotNull MerchantUserInfo result) {
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });
    }


    public static class Request implements UseCase.RequestValues {

        /**
         * Public and not final; the value sent is the one held when executeUseCase runs.
         */
        public String userId;

        public Request(String userId) {
            this.userId = userId;
        }

        public static String getUserId(Request request) {
            return request.userId;
        }
    }

    public static class Response implements UseCase.ResponseValues {

        public final MerchantUserInfo info;

        public Response(MerchantUserInfo info) {
            this.info = info;
        }

        public MerchantUserInfo getInfo() {
            return info;
        }
    }

}

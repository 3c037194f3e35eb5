/*
 * Sends a card number to WithdrawRepository.validCardNoForPersonal and returns the raw
 * StringResponse on the main thread. The verdict stays inside that response, for the caller to
 * read.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.data.model.base.StringResponse;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

public class VerifyCardNoUseCase extends LoadingPresenter<VerifyCardNoUseCase.Request, VerifyCardNoUseCase.Response> {

    public VerifyCardNoUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    //卡号校验
    @Override
    public void execute(Request requestValues) {
        // Only onNext is overridden, so loading display and error delivery are left to
        // LoadingObserver.
        WithdrawRepository.getInstance()
                .validCardNoForPersonal(requestValues.cardNo)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(@NonNull StringResponse response) {
                        // The response is wrapped without being read. Any success or failure
                        // carried inside it reaches the caller as an ordinary onSuccess.
                        getUseCaseCallback().onSuccess(new Response(response));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public StringResponse response;

        public Response(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }

    public static class Request implements UseCase.RequestValues {

        /**
         * Private and set only by the constructor. execute can read it because nested-class access
         * allows it.
         */
        private String cardNo;

        public Request(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}

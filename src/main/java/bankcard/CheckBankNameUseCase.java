/*
 * Sends a bank name to the repository's getDistrictCode call and returns the raw StringResponse
 * through the use-case callback on the main thread. Loading display and errors are left to
 * LoadingObserver, because only onNext is overridden.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.data.model.base.StringResponse;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

// 验证银行名称
public class CheckBankNameUseCase extends LoadingPresenter<CheckBankNameUseCase.Request, CheckBankNameUseCase.Response> {

    public CheckBankNameUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);

    }


    @Override
    public void execute(Request requestValues) {
        // The name goes out unchecked. The callback gets the StringResponse wrapped in Response
        // without this class reading it, so the caller must interpret it.
        BankCardRepository.getInstance()
                .getDistrictCode(requestValues.name)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<StringResponse>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull StringResponse stringResponseWrapper) {
                        getUseCaseCallback().onSuccess(new Response(stringResponseWrapper));
                    }
                });
    }


    /**
     * name is public and mutable. execute reads it once, when it starts, so later changes affect
     * only later calls.
     */
    public static class Request implements UseCase.RequestValues {

        public String name;

        public Request(String name) {
            this.name = name;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public final StringResponse response;

        public Response(StringResponse response) {
            this.response = response;
        }

        public StringResponse getResponse() {
            return response;
        }
    }
}

/*
 * Asks GrayRepository whether the dialect whitelist applies and reports only the boolean outcome
 * to the use case callback, on the Android main thread. The Request carries no data.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.DialectAutoShow;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.GrayRepository;
import app.network.UseCase;

public class DialectAutoShowUseCase extends LoadingPresenter<DialectAutoShowUseCase.Request, DialectAutoShowUseCase.Response> {


    @Override
    public void executeUseCase(Request requestValues) {
        GrayRepository.getInstance().checkDialectWhitelist()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<DialectAutoShow>(this, getLoadingView()) {
                    @Override
                    public void onNext(DialectAutoShow result) {
                        // Only the value of isResult is kept; the rest of DialectAutoShow is
                        // dropped. RxJava 2 does not emit null items, so result is non-null here.
                        getUseCaseCallback().onSuccess(new Response(result.isResult()));
                    }
                });
    }


    /**
     * Has no fields; executeUseCase never reads requestValues.
     */
    public static class Request implements UseCase.RequestValues {

    }

    public static class Response implements UseCase.ResponseValues {

        public boolean result;

        public Response(boolean result) {
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }
    }

}

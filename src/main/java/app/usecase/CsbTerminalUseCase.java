/*
 * Looks up a CSB terminal by serial number through TerminalRepository and reports it to the use
 * case callback on the Android main thread. The serial number comes from the Request, the result
 * is wrapped in a Response, and error handling is left to LoadingObserver, which receives this
 * presenter and its loading view.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.CSBTerminalBean;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.TerminalRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class CsbTerminalUseCase extends LoadingPresenter<CsbTerminalUseCase.Request, CsbTerminalUseCase.Response> {

    /**
     * Passes nothing to the superclass, so the loading view is whatever LoadingPresenter's default
     * constructor leaves it as.
     */
    public CsbTerminalUseCase() {
    }

    public CsbTerminalUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The serial number is passed unchanged; a null Request throws in getSerialNumber before
        // any request is made.
        TerminalRepository.getInstance().getCsbTerminal(Request.getSerialNumber(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<CSBTerminalBean>(this, getLoadingView()) {
                    @Override
                    public void onNext(CSBTerminalBean result) {
                        getUseCaseCallback().onSuccess(new Response(result));
                    }
                });
    }

    public static class Request implements UseCase.RequestValues {

        public final String serialNumber;

        public Request(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public static String getSerialNumber(Request request) {
            return request.serialNumber;
        }

    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * Public and not final, so code holding a Response can replace the terminal after
         * construction.
         */
        public CSBTerminalBean terminal;

        public Response(CSBTerminalBean terminal) {
            this.terminal = terminal;
        }

        public CSBTerminalBean getTerminal() {
            return terminal;
        }
    }

}

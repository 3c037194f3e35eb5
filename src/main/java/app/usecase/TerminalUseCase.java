/*
 * Looks up a terminal by serial number through TerminalRepository and reports it on the Android
 * main thread as a Response. The constructors give either no loading view or one, which is passed
 * to LoadingObserver with this presenter; only onNext is overridden here.
 */
package app.usecase;

import com.brisatix.rennevel.data.model.Terminal;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.TerminalRepository;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class TerminalUseCase extends LoadingPresenter<TerminalUseCase.Request, TerminalUseCase.Response> {

    /**
     * Passes nothing to the superclass, so the loading view is whatever LoadingPresenter's default
     * constructor leaves it as.
     */
    public TerminalUseCase() {
    }


    public TerminalUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        // The serial number is passed unchanged; a null Request throws in getSerialNumber before
        // the call.
        TerminalRepository.getInstance().getTerminal(Request.getSerialNumber(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Terminal>(this, getLoadingView()) {
                    @Override
                    public void onNext(Terminal result) {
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
         * Public and not final, so code holding the Response can replace the terminal.
         */
        public Terminal terminal;

        public Response(Terminal terminal) {
            this.terminal = terminal;
        }

        public Terminal getTerminal() {
            return terminal;
        }
    }

}

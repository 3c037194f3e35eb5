/*
 * Sends the concise account-book flag to the repository and reports the server's BooleanResponse
 * back through the use-case callback. executeUseCase reads the flag from the request and
 * subscribes with a LoadingObserver bound to this presenter's loading view. Each emitted reply is
 * wrapped in an UpdateConciseModeResponse for onSuccess.
 */
package app.accountbook;

import api.SettingRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.data.model.base.BooleanResponse;

public class UpdateConciseMode extends LoadingPresenter<UpdateConciseMode.UpdateConciseModeRequest, UpdateConciseMode.UpdateConciseModeResponse> {


    public UpdateConciseMode(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final UpdateConciseModeRequest requestValues) {
        // requestValues must not be null, because getConcise reads its field directly.
        SettingRepository.getInstance().setCompactAccountBook(UpdateConciseModeRequest.getConcise(requestValues))
                .subscribe(new LoadingObserver<BooleanResponse>(this,getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse s) {
                        getUseCaseCallback().onSuccess(new UpdateConciseModeResponse(s));
                    }
                });
    }

    public static class UpdateConciseModeRequest implements UseCase.RequestValues {
        public boolean concise;

        public UpdateConciseModeRequest(boolean concise) {
            this.concise = concise;
        }

        /**
         * A static accessor that returns the request's public concise field; it gives the same
         * value as reading requestValues.concise.
         */
        public static boolean getConcise(UpdateConciseModeRequest updateConciseModeRequest) {
            return updateConciseModeRequest.concise;
        }
    }

    public static class UpdateConciseModeResponse implements UseCase.ResponseValues {
        public BooleanResponse result;

        public BooleanResponse getResult() {
            return result;
        }

        public UpdateConciseModeResponse(BooleanResponse result) {
            this.result = result;
        }
    }
}

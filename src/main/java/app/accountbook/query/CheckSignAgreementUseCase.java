/*
 * Sends a map of parameters to the repository's service agreement check and forwards the list of
 * results to the use case callback. The use case's own response type, CheckSignAgreementResponse2,
 * holds the list of imported CheckSignAgreementResponse models as emitted. No observeOn is
 * applied. Only onNext is overridden, leaving errors to LoadingObserver.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.CheckSignAgreementResponse;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CheckSignAgreementUseCase extends LoadingPresenter<CheckSignAgreementUseCase.CheckSignAgreementRequest, CheckSignAgreementUseCase.CheckSignAgreementResponse2> {

    @Override
    public void executeUseCase(CheckSignAgreementRequest requestValues) {
        MainRepository.getInstance().checkServiceAgreements(requestValues.parameters)
                .subscribe(new LoadingObserver<List<CheckSignAgreementResponse>>(this) {
                    @Override
                    public void onNext(@NotNull List<CheckSignAgreementResponse> checkSignAgreementResponses) {
                        getUseCaseCallback().onSuccess(new CheckSignAgreementResponse2(checkSignAgreementResponses));
                    }
                });
    }

    public static class CheckSignAgreementRequest implements UseCase.RequestValues {
        public HashMap<String, String> parameters = new HashMap<>();

        /**
         * Stores the caller's map by reference, so entries the caller changes before
         * executeUseCase runs are the ones the repository receives. The constructor replaces the
         * field's initial empty map.
         */
        public CheckSignAgreementRequest(HashMap<String, String> parameters) {
            this.parameters = parameters;
        }
    }

    public static class CheckSignAgreementResponse2 implements UseCase.ResponseValues{
        public final List<CheckSignAgreementResponse> results;

        public CheckSignAgreementResponse2(List<CheckSignAgreementResponse> results) {
            this.results = results;
        }

        public List<CheckSignAgreementResponse> getResults() {
            return results;
        }
    }


}

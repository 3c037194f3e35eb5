/*
 * Loads the user's finance amount model. execute calls getUserAmount on the repository with no
 * arguments, and a LoadingObserver tied to this presenter and its loading view wraps each
 * FinanceUserAmount in a UserAmountResponse for the callback's onSuccess.
 */
package finance;

import com.brisatix.rennevel.ui.finance.domain.model.FinanceUserAmount;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;
import app.ui.loading.LoadingView;

public class UserAmountUseCase extends LoadingPresenter<UserAmountUseCase.UserAmountRequest, UserAmountUseCase.UserAmountResponse> {

    public UserAmountUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(UserAmountRequest requestValues) {

        FinanceRepository.getInstance().getUserAmount()
                .subscribe(new LoadingObserver<FinanceUserAmount>(UserAmountUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(FinanceUserAmount result) {
                        getUseCaseCallback().onSuccess(new UserAmountUseCase.UserAmountResponse(result));
                    }
                });
    }

    /**
     * Has no fields, because getUserAmount takes no input.
     */
    public static class UserAmountRequest implements RequestValues {
    }

    public static class UserAmountResponse implements ResponseValues {

        /**
         * Holds the whole FinanceUserAmount model as emitted, stored without checks.
         */
        public final FinanceUserAmount amount;

        public UserAmountResponse(FinanceUserAmount amount) {
            this.amount = amount;
        }

        public FinanceUserAmount getAmount() {
            return amount;
        }
    }
}

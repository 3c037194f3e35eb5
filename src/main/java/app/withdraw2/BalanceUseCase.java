/*
 * Fetches the merchant balance from WithdrawRepository and hands it to the use-case callback
 * wrapped in BalanceResponseValue. The request carries no fields, and the loading and state views
 * given to the constructor are passed on to the observer that consumes the call.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BalanceUseCase extends LoadingPresenter<BalanceUseCase.BalanceRequestValues, BalanceUseCase.BalanceResponseValue> {

	public static class BalanceRequestValues implements UseCase.RequestValues {
	}

	public static class BalanceResponseValue implements UseCase.ResponseValues {

		public final Balance balance;

		public BalanceResponseValue(Balance balance) {
			this.balance = balance;
		}

		public Balance getBalance() {
			return balance;
		}

	}

	public BalanceUseCase(LoadingView loadingView, StateLayout stateView) {
		super(loadingView, stateView);
	}

	@Override
	public void executeUseCase(BalanceRequestValues requestValues) {

		// observeOn moves delivery to the Android main thread, so the callback can touch views
		// directly.
		WithdrawRepository.getInstance().getBalance().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<Balance>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(Balance balance) {
						getUseCaseCallback().onSuccess(new BalanceResponseValue(balance));
					}
				});
	}
}

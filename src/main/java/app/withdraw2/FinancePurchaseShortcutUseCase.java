/*
 * Loads the finance purchase shortcut from WithdrawRepository and returns it through the use-case
 * callback as a FinancePurchaseShortcutResponseValue. The loading and state views from the
 * constructor are handed to the observer, and results are delivered on the main thread.
 */
package app.withdraw2;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.FinancePurchaseShortcut;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FinancePurchaseShortcutUseCase extends LoadingPresenter<FinancePurchaseShortcutUseCase.FinancePurchaseShortcutRequestValues, FinancePurchaseShortcutUseCase.FinancePurchaseShortcutResponseValue> {

	public static class FinancePurchaseShortcutRequestValues implements UseCase.RequestValues {
	}

	public static class FinancePurchaseShortcutResponseValue implements UseCase.ResponseValues {

		/**
		 * Public and not final, so a receiver can replace the shortcut after construction.
		 */
		public FinancePurchaseShortcut shortcut;

		public FinancePurchaseShortcutResponseValue(FinancePurchaseShortcut shortcut) {
			this.shortcut = shortcut;
		}

		public FinancePurchaseShortcut getShortcut() {
			return shortcut;
		}
	}

	public FinancePurchaseShortcutUseCase(LoadingView loadingView, StateLayout stateView) {
		super(loadingView, stateView);
	}

	@Override
	public void executeUseCase(FinancePurchaseShortcutRequestValues requestValues) {
		// The request values are ignored because the shortcut call takes no arguments.
		WithdrawRepository.getInstance().getPurchaseShortcut().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<FinancePurchaseShortcut>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(FinancePurchaseShortcut shortcut) {
						getUseCaseCallback().onSuccess(new FinancePurchaseShortcutResponseValue(shortcut));
					}
				});
	}
}

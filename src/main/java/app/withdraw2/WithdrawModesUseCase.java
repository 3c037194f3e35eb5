/*
 * Fetches the merchant's available withdraw modes and returns the list, unfiltered, through the
 * use-case callback. No mode is checked here, so callers receive every mode, enabled or not, and
 * get null or an empty list if the repository emits one.
 */
package app.withdraw2;

import com.brisatix.rennevel.http.model.WithdrawMode;

import java.util.List;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawModesUseCase extends LoadingPresenter<WithdrawModesUseCase.WithdrawModesRequestValues, WithdrawModesUseCase.WithdrawModesResponseValue> {

	public static class WithdrawModesRequestValues implements UseCase.RequestValues {
	}

	public static class WithdrawModesResponseValue implements UseCase.ResponseValues {

		public List<WithdrawMode> modes;

		public WithdrawModesResponseValue(List<WithdrawMode> modes) {
			this.modes = modes;
		}

		public List<WithdrawMode> getModes() {
			return modes;
		}
	}

	/**
	 * No loading or state view is set through this constructor; getLoadingView and getStateView
	 * then return whatever the superclass holds.
	 */
	public WithdrawModesUseCase() {
	}

	public WithdrawModesUseCase(LoadingView loadingView, StateLayout stateLayout) {
		super(loadingView, stateLayout);
	}

	@Override
	public void executeUseCase(WithdrawModesRequestValues requestValues) {

		WithdrawRepository.getInstance().getMerchantAvailableWithdrawMode().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<List<WithdrawMode>>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(List<WithdrawMode> modes) {
						getUseCaseCallback().onSuccess(new WithdrawModesResponseValue(modes));
					}
				});
	}
}

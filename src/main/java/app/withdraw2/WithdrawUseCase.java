/*
 * Asks WithdrawRepository to calculate the withdraw fee for an amount and a type, and returns the
 * LongResponse through the use-case callback. The amount travels as a String exactly as the caller
 * gave it, with no parsing or checks here. Results come back on the main thread, with the
 * constructor's loading and state views attached to the observer.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.data.model.base.LongResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawUseCase extends LoadingPresenter<WithdrawUseCase.WithdrawRequestValues, WithdrawUseCase.WithdrawResponseValue> {

	/**
	 * Both fields are public and mutable, so the values present when executeUseCase runs are the
	 * ones sent.
	 */
	public static class WithdrawRequestValues implements UseCase.RequestValues {

		public String amount;
		public int type;

		public WithdrawRequestValues(String amount, int type) {
			this.amount = amount;
			this.type = type;
		}

		public static String getAmount(WithdrawRequestValues values) {
			return values.amount;
		}

		public static int getType(WithdrawRequestValues values) {
			return values.type;
		}

	}

	public static class WithdrawResponseValue implements UseCase.ResponseValues {

		public LongResponse response;

		public WithdrawResponseValue(LongResponse response) {
			this.response = response;
		}

		public LongResponse getResponse() {
			return response;
		}

	}

	public WithdrawUseCase(LoadingView loadingView, StateLayout stateView) {
		super(loadingView, stateView);
	}

	@Override
	public void executeUseCase(WithdrawRequestValues requestValues) {
		WithdrawRepository.getInstance().calculateWithdrawFee(WithdrawRequestValues.getAmount(requestValues), WithdrawRequestValues.getType(requestValues))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<LongResponse>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(LongResponse response) {
						getUseCaseCallback().onSuccess(new WithdrawResponseValue(response));
					}
				});
	}

}

/*
 * Fetches the D0 fee rate from WithdrawRepository and delivers it on the main thread as a
 * D0FeeRateResponseValue. The constructor only sets a loading view, yet the observer is also given
 * getStateView, so it receives whatever state view the superclass holds.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0FeeRate;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class D0FeeRateUseCase extends LoadingPresenter<D0FeeRateUseCase.D0FeeRateRequestValues, D0FeeRateUseCase.D0FeeRateResponseValue> {

	public static class D0FeeRateRequestValues implements UseCase.RequestValues {
	}

	public static class D0FeeRateResponseValue implements UseCase.ResponseValues {

		public final D0FeeRate feeRate;

		public D0FeeRateResponseValue(D0FeeRate feeRate) {
			this.feeRate = feeRate;
		}

		public D0FeeRate getFeeRate() {
			return feeRate;
		}
	}

	public D0FeeRateUseCase(LoadingView loadingView) {
		super(loadingView);
	}

	@Override
	public void executeUseCase(D0FeeRateRequestValues requestValues) {

		// The request values carry no data, and the repository call takes no parameters.
		WithdrawRepository.getInstance().getD0FeeRate().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<D0FeeRate>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(D0FeeRate feeRate) {
						getUseCaseCallback().onSuccess(new D0FeeRateResponseValue(feeRate));
					}
				});
	}
}

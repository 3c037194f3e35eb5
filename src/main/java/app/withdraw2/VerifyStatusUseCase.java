/*
 * Fetches the bank account verify status from WithdrawRepository and returns it on the main thread
 * through the use-case callback as a VerifyStatusResponseValue. No constructor is declared, so the
 * loading and state views passed to the observer are whatever the superclass holds without
 * arguments.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.data.model.VerifyStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyStatusUseCase extends LoadingPresenter<VerifyStatusUseCase.VerifyStatusRequestValues, VerifyStatusUseCase.VerifyStatusResponseValue> {

	public static class VerifyStatusRequestValues implements UseCase.RequestValues {
	}

	public static class VerifyStatusResponseValue implements UseCase.ResponseValues {

		public VerifyStatus status;

		public VerifyStatusResponseValue(VerifyStatus status) {
			this.status = status;
		}

		public VerifyStatus getStatus() {
			return status;
		}

	}

	@Override
	public void executeUseCase(VerifyStatusRequestValues requestValues) {
		WithdrawRepository.getInstance().getBankAccountVerifyStatus().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<VerifyStatus>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(VerifyStatus status) {
						getUseCaseCallback().onSuccess(new VerifyStatusResponseValue(status));
					}
				});
	}
}

/*
 * Checks with WithdrawRepository whether withdrawal is currently allowed and returns the
 * WithdrawAble result through the use-case callback on the main thread. It declares no
 * constructor, and its observer is built from the use case alone, without explicit loading or
 * state views.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAble;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawableUseCase extends LoadingPresenter<WithdrawableUseCase.WithdrawableRequestValues, WithdrawableUseCase.WithdrawableResponseValue> {

	public static class WithdrawableRequestValues implements UseCase.RequestValues {
	}

	public static class WithdrawableResponseValue implements UseCase.ResponseValues {

		public final WithdrawAble withdrawable;

		public WithdrawableResponseValue(WithdrawAble withdrawAble) {
			withdrawable = withdrawAble;
		}

		public WithdrawAble getWithdrawable() {
			return withdrawable;
		}
	}

	@Override
	public void executeUseCase(WithdrawableRequestValues requestValues) {

		WithdrawRepository.getInstance().checkWithdrawAble().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<WithdrawAble>(this) {
					@Override
					public void onNext(WithdrawAble withdrawable) {
						getUseCaseCallback().onSuccess(new WithdrawableResponseValue(withdrawable));
					}
				});
	}
}

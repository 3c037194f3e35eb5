/*
 * Fetches the frozen-funds hint as a string map from WithdrawRepository and returns only its
 * "message" entry through the use-case callback. The map is read once in the response constructor,
 * so later changes to the map do not affect the stored message.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawNoticeUseCase extends LoadingPresenter<WithdrawNoticeUseCase.WithdrawNoticeRequestValues, WithdrawNoticeUseCase.WithdrawNoticeResponseValue> {

	public static class WithdrawNoticeRequestValues implements UseCase.RequestValues {
	}

	public static class WithdrawNoticeResponseValue implements UseCase.ResponseValues {

		public final String message;

		public WithdrawNoticeResponseValue(Map<String, String> mapResponse) {
			// message is null when the map lacks the key, and all other keys are dropped.
			message = mapResponse.get("message");
		}

		public String getMessage() {
			return message;
		}
	}

	public WithdrawNoticeUseCase(LoadingView loadingView, StateLayout stateView) {
		super(loadingView, stateView);
	}

	@Override
	public void executeUseCase(WithdrawNoticeRequestValues requestValues) {

		WithdrawRepository.getInstance().getFrozenHint().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<Map<String, String>>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(Map<String, String> mapResponse) {
						getUseCaseCallback().onSuccess(new WithdrawNoticeResponseValue(mapResponse));
					}
				});
	}
}

/*
 * Requests the merchant clearance-delay notice from WithdrawRepository and returns the
 * StringResponse through the use-case callback. Only a loading view is supplied at construction,
 * and the observer is built from the use case alone rather than with explicit loading and state
 * views.
 */
package app.withdraw2;

import com.brisatix.rennevel.data.model.base.StringResponse;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClearanceDelayNoticeUseCase extends LoadingPresenter<ClearanceDelayNoticeUseCase.ClearanceDelayNoticeRequestValues, ClearanceDelayNoticeUseCase.ClearanceDelayNoticeResponseValue> {

	public static class ClearanceDelayNoticeRequestValues implements UseCase.RequestValues {
	}

	public static class ClearanceDelayNoticeResponseValue implements UseCase.ResponseValues {

		public final StringResponse response;

		public ClearanceDelayNoticeResponseValue(StringResponse response) {
			this.response = response;
		}

		public StringResponse getResponse() {
			return response;
		}
	}

	public ClearanceDelayNoticeUseCase(LoadingView loadingView) {
		super(loadingView);
	}

	@Override
	public void executeUseCase(ClearanceDelayNoticeRequestValues requestValues) {

		WithdrawRepository.getInstance().getMerchantClearanceDelayNoticeUrl().observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<StringResponse>(this) {
					@Override
					public void onNext(StringResponse response) {
						getUseCaseCallback().onSuccess(new ClearanceDelayNoticeResponseValue(response));
					}
				});
	}
}

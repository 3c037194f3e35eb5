/*
 * Asks WithdrawRepository for the merchant's maximum available withdraw money for a type and a
 * coupon serial, and returns the LongResponse through the use-case callback. The request object
 * holds both inputs, and its static accessors read them back when the repository call is built.
 * Results arrive on the main thread, and the loading and state views from the constructor go to
 * the observer.
 */
package app.withdraw2;

import com.brisatix.rennevel.data.model.base.LongResponse;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponRedeemUseCase extends LoadingPresenter<CouponRedeemUseCase.CouponRedeemRequestValues, CouponRedeemUseCase.CouponRedeemResponseValue> {

	/**
	 * Both fields are public and mutable, so the values present when executeUseCase runs are the
	 * ones sent, not necessarily those given to the constructor.
	 */
	public static class CouponRedeemRequestValues implements UseCase.RequestValues {

		public int type;
		public String couponSn;

		public CouponRedeemRequestValues(int type, String couponSn) {
			this.type = type;
			this.couponSn = couponSn;
		}

		public static int getType(CouponRedeemRequestValues values) {
			return values.type;
		}

		public static String getCouponSn(CouponRedeemRequestValues values) {
			return values.couponSn;
		}

	}

	public static class CouponRedeemResponseValue implements UseCase.ResponseValues {

		public LongResponse response;

		public CouponRedeemResponseValue(LongResponse response) {
			this.response = response;
		}

		public LongResponse getResponse() {
			return response;
		}

	}

	public CouponRedeemUseCase(LoadingView loadingView, StateLayout stateView) {
		super(loadingView, stateView);
	}

	@Override
	public void executeUseCase(CouponRedeemRequestValues requestValues) {
		WithdrawRepository.getInstance().getMerchantMaxAvailableWithdrawMoney(CouponRedeemRequestValues.getType(requestValues), CouponRedeemRequestValues.getCouponSn(requestValues))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<LongResponse>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(LongResponse response) {
						getUseCaseCallback().onSuccess(new CouponRedeemResponseValue(response));
					}
				});
	}
}

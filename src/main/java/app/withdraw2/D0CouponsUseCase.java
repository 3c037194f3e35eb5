/*
 * Loads D0 coupons for a product code and scene code from WithdrawRepository and returns them
 * through the use-case callback. executeUseCase passes the fixed values 1 and 100 ahead of the two
 * codes, so every request uses the same first two arguments whatever the caller asks for.
 */
package app.withdraw2;

import api.WithdrawRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0Coupons;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * No constructor is declared, so no loading or state view is passed to the superclass here;
 * getLoadingView and getStateView return whatever LoadingPresenter's no-argument constructor
 * leaves.
 */
public class D0CouponsUseCase extends LoadingPresenter<D0CouponsUseCase.D0CouponsRequestValues, D0CouponsUseCase.D0CouponsResponseValue> {

	public static class D0CouponsRequestValues implements UseCase.RequestValues {
		public String productCode;
		public String sceneCode;

		public D0CouponsRequestValues(String productCode, String sceneCode) {
			this.productCode = productCode;
			this.sceneCode = sceneCode;
		}

		public static String getProductCode(D0CouponsRequestValues values) {
			return values.productCode;
		}

		public static String getSceneCode(D0CouponsRequestValues values) {
			return values.sceneCode;
		}
	}

	public static class D0CouponsResponseValue implements UseCase.ResponseValues {

		public final D0Coupons coupons;

		public D0CouponsResponseValue(D0Coupons coupons) {
			this.coupons = coupons;
		}

		public D0Coupons getCoupons() {
			return coupons;
		}

	}

	@Override
	public void executeUseCase(D0CouponsRequestValues requestValues) {
		WithdrawRepository.getInstance().getD0Coupons(1, 100, D0CouponsRequestValues.getProductCode(requestValues), D0CouponsRequestValues.getSceneCode(requestValues))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoadingObserver<D0Coupons>(this, getLoadingView(), getStateView()) {
					@Override
					public void onNext(D0Coupons coupons) {
						getUseCaseCallback().onSuccess(new D0CouponsResponseValue(coupons));
					}
				});
	}
}

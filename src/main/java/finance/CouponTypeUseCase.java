/*
 * Fetches the available coupon type infos as an array and passes it, wrapped in a
 * CouponTypeResponse, to the callback's onSuccess. It declares no constructor, so it uses the base
 * class's no-argument constructor. Its LoadingObserver is built from this presenter alone, without
 * a loading view.
 */
package finance;

import com.brisatix.rennevel.ui.finance.domain.model.AvailableCouponTypeInfo;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.finance.FinanceRepository;

public class CouponTypeUseCase extends LoadingPresenter<CouponTypeUseCase.CouponTypeRequest,
        CouponTypeUseCase.CouponTypeResponse> {

    @Override
    public void execute(CouponTypeUseCase.CouponTypeRequest requestValues) {

        FinanceRepository.getInstance().getAvailableCouponTypeInfos()
                .subscribe(new LoadingObserver<AvailableCouponTypeInfo[]>(CouponTypeUseCase.this) {
                    @Override
                    public void onNext(AvailableCouponTypeInfo[] result) {
                        getUseCaseCallback().onSuccess(new CouponTypeUseCase.CouponTypeResponse(result));
                    }
                });
    }

    public static class CouponTypeRequest implements RequestValues {
    }

    public static class CouponTypeResponse implements ResponseValues {

        /**
         * Stored as received; the array is not copied here, so later changes to its elements are
         * seen by every holder.
         */
        public final AvailableCouponTypeInfo[] couponTypes;

        public CouponTypeResponse(AvailableCouponTypeInfo[] couponTypes) {
            this.couponTypes = couponTypes;
        }

        public AvailableCouponTypeInfo[] getCouponTypes() {
            return couponTypes;
        }
    }
}

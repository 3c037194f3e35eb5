/*
 * Asks the withdraw repository whether a withdrawal of the given amount, type and coupon is
 * allowed. The resulting AllowWithdraw is wrapped for the use case callback on the Android main
 * thread. The LoadingObserver gets this presenter, its loading view and its state view, so loading
 * and any error that is not handled here are shown through them.
 */
package app.withdraw;

import api.WithdrawRepository;

import com.brisatix.rennevel.http.model.AllowWithdraw;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class WithdrawCheckUseCase extends LoadingPresenter<WithdrawCheckUseCase.WithdrawRequest, WithdrawCheckUseCase.AllowWithdrawResponse> {

    public WithdrawCheckUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(WithdrawRequest requestValues) {
        WithdrawRepository.getInstance().allowWithdraw(requestValues.amount, requestValues.type, requestValues.couponSn)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<AllowWithdraw>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(AllowWithdraw allowWithdraw) {
                        // The AllowWithdraw object is passed through unchanged, and callers read
                        // it with getAllowWithdraw.
                        getUseCaseCallback().onSuccess(new AllowWithdrawResponse(allowWithdraw));
                    }
                });
    }

    public static class WithdrawRequest implements UseCase.RequestValues {
        /**
         * Amount and coupon are strings passed to the repository as-is. The fields are public and
         * mutable until execute reads them.
         */
        public String amount;
        public int type;
        public String couponSn;

        public WithdrawRequest(String amount, int type, String couponSn) {
            this.amount = amount;
            this.type = type;
            this.couponSn = couponSn;
        }
    }

    public static class AllowWithdrawResponse implements UseCase.ResponseValues {
        public AllowWithdraw allowWithdraw;

        public AllowWithdrawResponse(AllowWithdraw allowWithdraw) {
            this.allowWithdraw = allowWithdraw;
        }

        public AllowWithdraw getAllowWithdraw() {
            return allowWithdraw;
        }
    }
}

/*
 * Queries a merchant's enrolment record. MerchantEnrolmentParams holds a token, a merchantSn and
 * the owner's cellphone, and executeUseCase passes all three in that order to
 * LoginRepository.queryMerchantEnrolment. The MerchantEnrolment returned is delivered on the main
 * thread in MerchantEnrolmentResult.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.MerchantEnrolment;
import data.login.LoginRepository;

public class MerchantEnrolmentUseCase extends LoadingPresenter<MerchantEnrolmentUseCase.MerchantEnrolmentParams,
        MerchantEnrolmentUseCase.MerchantEnrolmentResult> {

    public MerchantEnrolmentUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(MerchantEnrolmentParams requestValues) {
        // Argument order matters: token, merchantSn, ownerCellphone. All three are Strings, so
        // swapping two would still compile but send the wrong values.
        LoginRepository.getInstance().queryMerchantEnrolment(MerchantEnrolmentParams.getToken(requestValues),
                MerchantEnrolmentParams.getMerchantSn(requestValues),
                MerchantEnrolmentParams.getOwnerCellphone(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<MerchantEnrolment>(this, getLoadingView()) {
                    @Override
                    public void onNext(MerchantEnrolment merchantEnrolment) {
                        getUseCaseCallback().onSuccess(new MerchantEnrolmentResult(merchantEnrolment));
                    }
                });
    }

    public static class MerchantEnrolmentParams implements UseCase.RequestValues {

        /**
         * Public and non-final, so fields can change between construction and execution;
         * executeUseCase reads them when it runs.
         */
        public String token;
        public String merchantSn;
        public String ownerCellphone;

        /**
         * Stores all three values as given without checks; null or empty strings reach the
         * repository unchanged.
         */
        public MerchantEnrolmentParams(String token, String merchantSn, String ownerCellphone) {
            this.token = token;
            this.merchantSn = merchantSn;
            this.ownerCellphone = ownerCellphone;
        }

        /**
         * Static accessors take the params object, so calling them with null throws
         * NullPointerException.
         */
        public static String getToken(MerchantEnrolmentParams requestValues) {
            return requestValues.token;
        }

        public static String getMerchantSn(MerchantEnrolmentParams requestValues) {
            return requestValues.merchantSn;
        }

        public static String getOwnerCellphone(MerchantEnrolmentParams requestValues) {
            return requestValues.ownerCellphone;
        }
    }

    public static class MerchantEnrolmentResult implements UseCase.ResponseValues {

        public final MerchantEnrolment result;

        public MerchantEnrolmentResult(MerchantEnrolment merchantEnrolment) {
            result = merchantEnrolment;
        }

        public MerchantEnrolment getResult() {
            return result;
        }
    }
}

/*
 * Persists a merchant's notice flag through WithdrawSettingRepository.updateNoticeSetting. execute
 * feeds the merchant id and boolean into the repository, moves delivery to the Android main thread
 * and subscribes a LoadingObserver built with this presenter, its loading view and its state view.
 * Each onNext value is wrapped without inspection in SaveWithdrawOptionResponse and passed to
 * onSuccess; failures are left to LoadingObserver.
 */
package app.setting.withdraw;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import withdraw.setting.WithdrawSettingRepository;

/**
 * Saves one merchant's notice setting as on or off, then forwards the raw response as Object.
 */
public class SaveWithdrawOptionUseCase extends LoadingPresenter<SaveWithdrawOptionUseCase.SaveWithdrawOptionRequestValues,SaveWithdrawOptionUseCase.SaveWithdrawOptionResponse> {

    public SaveWithdrawOptionUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(SaveWithdrawOptionRequestValues requestValues) {
        // Merchant id and flag are read from requestValues when execute runs. A null id is passed
        // through unchanged.
        WithdrawSettingRepository.getInstance()
                .updateNoticeSetting(SaveWithdrawOptionRequestValues.getMerchantId(requestValues),SaveWithdrawOptionRequestValues.isEnabled(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<Object>(this, getLoadingView(),this.getStateView()) {
                    @Override
                    public void onNext(Object response) {
                        getUseCaseCallback().onSuccess(new SaveWithdrawOptionResponse(response));
                    }
                });
    }

    public static class SaveWithdrawOptionRequestValues implements UseCase.RequestValues {

       public  String merchantId;
       /**
        * A primitive, so it is never null; the constructor always assigns it.
        */
       public boolean enabled;


        public SaveWithdrawOptionRequestValues(String merchantId, boolean enabled) {
            this.merchantId = merchantId;
            this.enabled=enabled;

        }

        public static String getMerchantId(SaveWithdrawOptionRequestValues values){
            return values.merchantId;
        }
        /**
         * Static accessor for the flag; a null values argument throws NullPointerException.
         */
        public static boolean isEnabled(SaveWithdrawOptionRequestValues values){
            return values.enabled;
        }
    }
    public static class SaveWithdrawOptionResponse implements UseCase.ResponseValues {

        /**
         * Typed Object because the repository Observable is typed Object; receivers cast it to
         * whatever the server returned.
         */
        public Object response;

        public SaveWithdrawOptionResponse(Object response) {

            this.response = response;
        }

        public Object getResponse() {
            return response;
        }
    }
}

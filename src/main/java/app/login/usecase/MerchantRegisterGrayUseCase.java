/*
 * Fetches a MerchantRegisterGray object from AccessRepository.fetchMerRegisterGray, passing
 * connect and read timeouts taken from MerchantRegisterGrayParams. The result is delivered on the
 * main thread inside MerchantRegisterGrayResult. Timeouts are set by chaining the params' setters
 * before executeUseCase runs.
 */
package app.login.usecase;

import app.base.usecase.LoadingPresenter;
import app.base.usecase.LoadingObserver;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import com.brisatix.rennevel.ui.login.domain.model.MerchantRegisterGray;
import data.login.AccessRepository;

public class MerchantRegisterGrayUseCase extends LoadingPresenter<MerchantRegisterGrayUseCase.MerchantRegisterGrayParams,
        MerchantRegisterGrayUseCase.MerchantRegisterGrayResult> {

    public MerchantRegisterGrayUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * Takes no loading view, so LoadingObserver is built with whatever the base class holds after
     * its default constructor.
     */
    public MerchantRegisterGrayUseCase() {
    }

    @Override
    public void executeUseCase(MerchantRegisterGrayParams requestValues) {
        // Both timeouts are read when this runs. Params built with the no-argument constructor and
        // no setters send 0 and 0.
        AccessRepository.getInstance().fetchMerRegisterGray(MerchantRegisterGrayParams.getConnectTimeout(requestValues),
                MerchantRegisterGrayParams.getReadTimeout(requestValues))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<MerchantRegisterGray>(this, getLoadingView()) {
                    @Override
                    public void onNext(MerchantRegisterGray merchantRegisterGray) {
                        getUseCaseCallback().onSuccess(new MerchantRegisterGrayResult(merchantRegisterGray));
                    }

                });
    }

    public static class MerchantRegisterGrayParams implements UseCase.RequestValues {

        public int connectTimeout = 0;
        public int readTimeout = 0;

        public MerchantRegisterGrayParams() {
        }

        /**
         * Static accessors take the params object; a null argument throws NullPointerException.
         */
        public static int getConnectTimeout(MerchantRegisterGrayParams requestValues) {
            return requestValues.connectTimeout;
        }

        public static int getReadTimeout(MerchantRegisterGrayParams requestValues) {
            return requestValues.readTimeout;
        }

        /**
         * Returns this for chaining. For example, new
         * MerchantRegisterGrayParams().setConnectTimeout(3000).setReadTimeout(6000) sends 3000 and
         * 6000.
         */
        public MerchantRegisterGrayParams setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public MerchantRegisterGrayParams setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }

    public static class MerchantRegisterGrayResult implements UseCase.ResponseValues {

        public final MerchantRegisterGray result;

        public MerchantRegisterGrayResult(MerchantRegisterGray merchantRegisterGray) {
            result = merchantRegisterGray;
        }

        public MerchantRegisterGray getResult() {
            return result;
        }
    }
}

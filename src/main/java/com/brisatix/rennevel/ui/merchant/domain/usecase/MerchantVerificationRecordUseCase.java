/*
 * Loads a MerchantVerificationRecord and returns it through the use-case callback inside
 * MerchantVerificationRecordResult. The single isNew flag in the params selects which repository
 * query runs. Either observable is then observed on the Android main thread and subscribed with a
 * LoadingObserver tied to the LoadingView passed to the constructor.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.ui.merchant.domain.model.MerchantVerificationRecord;

import io.reactivex.Observable;

public class MerchantVerificationRecordUseCase extends LoadingPresenter<MerchantVerificationRecordUseCase.MerchantVerificationRecordParams,
        MerchantVerificationRecordUseCase.MerchantVerificationRecordResult> {

    public MerchantVerificationRecordUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final MerchantVerificationRecordParams requestValues) {
        Observable<MerchantVerificationRecord> recordObserver;
        // true calls queryMerchantVerificationStatus with no arguments. false calls
        // queryMerchantVerificationStatusForStore with the fixed argument 2, so callers cannot
        // choose another value through these params.
        if(MerchantVerificationRecordParams.isNew(requestValues)){
            recordObserver= MerchantVerificationRepository.getInstance().queryMerchantVerificationStatus();
        }else{
            recordObserver= MerchantVerificationRepository.getInstance().queryMerchantVerificationStatusForStore(2);
        }
        // Both branches assign recordObserver, so it is never null here.
        recordObserver.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<MerchantVerificationRecord>(this,getLoadingView()) {
            @Override
            public void onNext(MerchantVerificationRecord merchantVerificationRecord) {
                getUseCaseCallback().onSuccess(new MerchantVerificationRecordResult(merchantVerificationRecord));
            }
        });
    }


    public static class MerchantVerificationRecordResult implements ResponseValues {
        
        public final MerchantVerificationRecord record;

        public MerchantVerificationRecordResult(MerchantVerificationRecord record) {
            this.record = record;
        }

        public MerchantVerificationRecord getRecord() {
            return record;
        }
    }

    /**
     * Request param class.
     */
    public static class MerchantVerificationRecordParams implements RequestValues {
        /**
         * Final and set once in the constructor, so one params object always selects the same
         * query.
         */
        public final boolean isNew;

        public MerchantVerificationRecordParams(boolean isNew) {
            this.isNew = isNew;
        }

        public static boolean isNew(MerchantVerificationRecordParams params) {
            return params.isNew;
        }
    }
}

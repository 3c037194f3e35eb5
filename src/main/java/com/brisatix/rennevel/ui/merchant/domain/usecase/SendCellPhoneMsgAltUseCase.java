/*
 * Sends a verification code to a phone number via
 * MerchantVerificationRepository.sendVerificationCode and returns the whole MsgResponse inside
 * SendCellPhoneMsgAltResult. It differs from SendCellPhoneMsgUseCase only in the repository
 * method, since that class calls sendAndCheckVerificationCode. The LoadingView from the
 * constructor goes to the LoadingObserver.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.base.MsgResponse;

public class SendCellPhoneMsgAltUseCase extends LoadingPresenter<SendCellPhoneMsgAltUseCase.SendCellPhoneMsgAltParams,
        SendCellPhoneMsgAltUseCase.SendCellPhoneMsgAltResult> {

    public SendCellPhoneMsgAltUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final SendCellPhoneMsgAltParams requestValues) {
        // The phone string from the params is passed unchanged, and the MsgResponse is forwarded
        // without its contents being inspected. No observeOn is applied, so the callback runs on
        // the thread the repository observable emits on.
        MerchantVerificationRepository.getInstance().sendVerificationCode(SendCellPhoneMsgAltParams.getCellPhone(requestValues))
                .subscribe(new LoadingObserver<MsgResponse>(this,getLoadingView()) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull MsgResponse msgResponse) {
                getUseCaseCallback().onSuccess(new SendCellPhoneMsgAltResult(msgResponse));
            }
        });
    }


    public static class SendCellPhoneMsgAltResult implements ResponseValues {


        public MsgResponse response;

        public SendCellPhoneMsgAltResult(MsgResponse response) {
            this.response = response;
        }

        public MsgResponse getResponse() {
            return response;
        }
    }

    public static class SendCellPhoneMsgAltParams implements RequestValues {

        /**
         * Read once, when executeUseCase runs.
         */
        public String cellPhone;

        public SendCellPhoneMsgAltParams(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public static String getCellPhone(SendCellPhoneMsgAltParams params) {
            return params.cellPhone;
        }
    }
}

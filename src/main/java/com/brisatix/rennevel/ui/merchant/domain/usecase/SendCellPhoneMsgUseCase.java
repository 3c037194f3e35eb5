/*
 * Sends and checks a verification code for a phone number via
 * MerchantVerificationRepository.sendAndCheckVerificationCode. It hands the resulting MsgResponse
 * to the use-case callback inside SendCellPhoneMsgResult. The constructor's LoadingView is passed
 * to the LoadingObserver, and SendCellPhoneMsgParams carries only the phone number.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.merchant.verify.MerchantVerificationRepository;

import com.brisatix.rennevel.data.model.base.MsgResponse;

public class SendCellPhoneMsgUseCase extends LoadingPresenter<SendCellPhoneMsgUseCase.SendCellPhoneMsgParams,
        SendCellPhoneMsgUseCase.SendCellPhoneMsgResult> {

    public SendCellPhoneMsgUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(final SendCellPhoneMsgParams requestValues) {
        // Only onNext is overridden, so onSuccess fires for each emitted MsgResponse whatever its
        // content, and failures are left to LoadingObserver. With no observeOn, the callback runs
        // on the thread the repository observable emits on.
        MerchantVerificationRepository.getInstance().sendAndCheckVerificationCode(SendCellPhoneMsgParams.getCellPhone(requestValues))
                .subscribe(new LoadingObserver<MsgResponse>(this,getLoadingView()) {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull MsgResponse msgResponse) {
                getUseCaseCallback().onSuccess(new SendCellPhoneMsgResult(msgResponse));
            }
        });
    }


    public static class SendCellPhoneMsgResult implements ResponseValues {


        /**
         * Public and not final, so the receiver can replace it.
         */
        public MsgResponse response;

        public SendCellPhoneMsgResult(MsgResponse response) {
            this.response = response;
        }

        public MsgResponse getResponse() {
            return response;
        }
    }

    public static class SendCellPhoneMsgParams implements RequestValues {

        public String cellPhone;

        public SendCellPhoneMsgParams(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public static String getCellPhone(SendCellPhoneMsgParams params) {
            return params.cellPhone;
        }
    }
}

/*
 * Runs bank-card recognition on an image that has already been uploaded. execute sends the
 * request's image URL to WithdrawRepository.bankAccountOcr. A LoadingObserver tied to this
 * presenter and its loading view wraps each BankCardOcr result in an OcrResponse2 for the
 * callback. PhotoTakePresenter calls it after an image upload has produced the URL.
 */
package finance;

import com.brisatix.rennevel.data.model.BankCardOcr;

import api.WithdrawRepository;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.ui.loading.LoadingView;

/**
 * 银行卡扫描
 */

public class BankCardOcrUseCase extends LoadingPresenter<BankCardOcrUseCase.OcrRequest, BankCardOcrUseCase.OcrResponse2> {

    public BankCardOcrUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void execute(OcrRequest requestValues) {
        WithdrawRepository.getInstance().bankAccountOcr(requestValues.imageUrl)
                .subscribe(new LoadingObserver<BankCardOcr>(BankCardOcrUseCase.this, getLoadingView()) {
                    @Override
                    public void onNext(BankCardOcr result) {
                        getUseCaseCallback().onSuccess(new OcrResponse2(result));
                    }
                });
    }

    public static class OcrRequest implements RequestValues {

        /**
         * In PhotoTakePresenter this is the pic value returned by an image upload; it is sent to
         * the repository unchanged.
         */
        public String imageUrl;

        public OcrRequest(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public static class OcrResponse2 implements ResponseValues {

        public final BankCardOcr card;

        public OcrResponse2(BankCardOcr card) {
            this.card = card;
        }

        public BankCardOcr getCard() {
            return card;
        }
    }

}

/*
 * Submits a bank card update, either a same-name card addition or a card change, as an
 * UpdateBankCardResModel and returns the BindBankCardResult on the main thread. Request either
 * takes that model or builds it. execute stamps a fixed remark on it and sends it. After either
 * success or failure, execute queues a LocationUseCase report whose business type is chosen by
 * model.isSameChange(). On success the callback runs before the report; on failure the base
 * observer runs first.
 */
package bankcard;

import androidx.annotation.NonNull;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.UpdateBankCardResModel;

import api.BankCardRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.network.UseCaseHandler;
import app.rx.UiSchedulers;
import app.ui.loading.LoadingView;

/**
 * 更新银行卡，换卡
 */
public class UpdateBankCardUseCase extends LoadingPresenter<UpdateBankCardUseCase.Request, UpdateBankCardUseCase.Response> {


    public UpdateBankCardUseCase(@NonNull LoadingView loadingView) {
        super(loadingView);
    }

    /**
     * execute sends only model. The long constructor builds it from its arguments, which follow the
     * model's field order (merchantId goes as merchant_bank_account_pre_id, voucherImg as
     * transfer_voucher); this class reads the individual public fields no further.
     */
    public static class Request implements UseCase.RequestValues {
        public int requestType;    //接口类型
        public String merchantId;     //商户ID
        public String bankCardImage;  //银行卡照片
        public int bankCardStatus;    //银行卡状态
        public String bankName;       //银行名称
        public String number;         //银行卡号
        public String operator;
        public String voucherImg;
        public String branchName;     //开户支行
        public String city;           //城市
        public String cardValidity;   //卡有效期
        /**
         * The one-argument constructor takes it as given; the long one builds it from its arguments.
         */
        private UpdateBankCardResModel model;

        /**
         * The model is stored by reference, so the remark that execute sets lands on the caller's
         * own object. A null model makes execute throw NullPointerException before any request is
         * made.
         */
        public Request(UpdateBankCardResModel model) {
            this.model = model;
        }

        /**
         * Mind the order here: number comes before bankName, unlike the field declarations above.
         * The setter chain below follows the same order, so each value lands in its matching model
         * field.
         */
        public Request(int requestType, String merchantId, String bankCardImage, int bankCardStatus, String number,
                       String bankName, String operator, String voucherImg, String branchName, String city,
                       String cardValidity) {

            this.requestType = requestType;
            this.merchantId = merchantId;
            this.bankCardImage = bankCardImage;
            this.bankCardStatus = bankCardStatus;
            this.number = number;
            this.bankName = bankName;
            this.operator = operator;
            this.voucherImg = voucherImg;
            this.branchName = branchName;
            this.city = city;
            this.cardValidity = cardValidity;
            // Each setter returns the model, which lets one chain fill all eleven fields in the
            // order the arguments arrive.
            this.model = new UpdateBankCardResModel().setRequest_type(requestType).setMerchant_bank_account_pre_id(merchantId)
                    .setBank_card_image(bankCardImage).setBank_card_status(bankCardStatus).setNumber(number)
                    .setBank_name(bankName).setOperator(operator).setTransfer_voucher(voucherImg)
                    .setBranch_name(branchName).setCity(city).setCard_validity(cardValidity);
        }
    }

    /**
     * result is whatever updateBankcard emits, passed through without inspection.
     */
    public static class Response implements UseCase.ResponseValues {
        public final BindBankCardResult result;

        public Response(BindBankCardResult bindBankCardResult) {
            this.result = bindBankCardResult;
        }

        public BindBankCardResult getResult() {
            return result;
        }
    }

    @Override
    public void execute(Request request) {
        // Overwrites any remark the caller set, every time execute runs. Running execute twice
        // with one Request sends the same model object twice.
        request.model.setRemark("APP端remark");
        BankCardRepository.getInstance()
                .updateBankcard(request.model)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<BindBankCardResult>(this, getLoadingView()) {

                    @Override
                    public void onNext(@NonNull BindBankCardResult updateBankCardResult) {
                        getUseCaseCallback().onSuccess(new Response(updateBankCardResult));
                        // isSameChange is read from the sent model when the response arrives. True
                        // labels the report as adding a same-name card, and false labels it as a
                        // different-name card change. The report's callback is null, so its result
                        // is ignored.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("修改银行卡", "成功")
                                        .setBusinessType(request.model.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                null);
                    }

                    @Override
                    public void onError(Throwable err) {
                        // The base observer handles the error first. The failure report then uses
                        // the same business-type choice as the success path.
                        super.onError(err);
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(),
                                new LocationUseCase.LocationRequest("修改银行卡", "失败")
                                        .setBusinessType(request.model.isSameChange() ? "新增同名银行卡" : "异名换卡"),
                                null);
                    }
                });
    }
}

/*
 * Gathers the WithdrawService calls behind withdrawals: balance and fee queries, withdraw checks
 * and the deposit itself, bank card validation and OCR, coupons, notice settings, withdraw mode,
 * and latest or listed records. Every method wraps its service Observable with the inherited
 * applyRetry. The two coupon calls also add a NetworkRetryPolicy on top through retryWhen. One
 * service is created per instance in the constructor, and getInstance creates and reuses one
 * shared instance.
 */
package api;

import app.http.HttpClientManager;
import app.http.NetworkRetryPolicy;
import app.http.RetryTransformer;
import api.ApiResponse;
import com.brisatix.rennevel.data.model.BankCardOcr;
import com.brisatix.rennevel.data.model.NoticeSetting;
import com.brisatix.rennevel.data.model.VerifyStatus;
import com.brisatix.rennevel.data.model.WithdrawAutoShow;
import com.brisatix.rennevel.data.model.WithdrawAutoText;
import com.brisatix.rennevel.data.model.WithdrawModeChangeRequest;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.LongResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.withdraw.Withdraw;
import com.brisatix.rennevel.data.model.withdraw.WithdrawRecord;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.http.service.WithdrawService;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardAccountPre;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0Coupons;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0FeeRate;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.FinancePurchaseShortcut;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.IsOpenFinanceInWithdraw;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAble;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAdvice;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawDeposit;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawSplitTip;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawUsedCount;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class WithdrawRepository extends RetryTransformer {

    public static WithdrawRepository instance;

    public static WithdrawRepository getInstance() {
        if (instance == null) {
            instance = new WithdrawRepository();
        }
        return instance;
    }

    public WithdrawService service;

    public WithdrawRepository() {
        this.service = HttpClientManager.getInstance().createService(WithdrawService.class);
    }

    public Observable<BooleanResponse> getWithdrawSettingVisibility() {
        return applyRetry(service.getWithdrawSettingVisibility());
    }

    public Observable<NoticeSetting> noticeSetting(String merchantId) {
        return applyRetry(service.noticeSetting(merchantId));
    }

    /**
     * retryWhen sits outside applyRetry, so each resubscription the policy triggers after an error
     * repeats the whole applyRetry-wrapped call. A new NetworkRetryPolicy is made on every call of
     * this method.
     */
    public Observable<Object> replaceCoupon() {
        return applyRetry(service.replaceWithCoupon())
                .retryWhen(new NetworkRetryPolicy(3, 5000));
    }

    public Observable<Object> sendToken(String cellphone) {
        return applyRetry(service.sendToken(cellphone));
    }

    /**
     * Sends the push flag for the given merchant and returns the NoticeSetting the service answers
     * with, the same type that noticeSetting reads.
     */
    public Observable<NoticeSetting> updateNoticeSetting(String merchantId, boolean push) {
        return applyRetry(service.updateNoticeSetting(merchantId, push));
    }

    /**
     * Same layering as replaceCoupon: the NetworkRetryPolicy wraps the applyRetry-wrapped upgrade
     * call.
     */
    public Observable<Object> upgradeCoupon() {
        return applyRetry(service.upgradeCoupon())
                .retryWhen(new NetworkRetryPolicy(3, 5000));
    }

    /**
     * Returns the list of strings the service gives for the card number; validCardNoForPersonal
     * returns a StringResponse instead.
     */
    public Observable<List<String>> validCardBin(String cardNo) {
        return applyRetry(service.validCardBin(cardNo));
    }

    public Observable<StringResponse> validCardNoForPersonal(String cardNo) {
        return applyRetry(service.validCardNoForPersonal(cardNo));
    }

    public Observable<Object> validateToken(String smsCode, String password) {
        return applyRetry(service.validateToken(smsCode, password));
    }

    public Observable<WithdrawAutoShow> withdrawAutoShow() {
        return applyRetry(service.withdrawAutoShow());
    }

    public Observable<WithdrawAutoText> withdrawAutoText() {
        return applyRetry(service.withdrawAutoText());
    }

    /**
     * amount is a long here, while allowWithdraw and calculateWithdrawFee take it as a String, so
     * callers must convert the amount to suit each method. type and couponSn go through unchanged.
     */
    public Observable<WithdrawDeposit> withdrawDeposit(long amount, int type, String couponSn) {
        return applyRetry(service.withdrawDeposit(amount, type, couponSn));
    }

    public Observable<ApiResponse> withdrawModeChange(WithdrawModeChangeRequest queryMap) {
        return applyRetry(service.withdrawModeChange(queryMap));
    }

    /**
     * Returns AllowWithdraw, the same type that checkBankcardWritable returns.
     */
    public Observable<AllowWithdraw> allowWithdraw(String amount, int type, String couponSn) {
        return applyRetry(service.allowWithdraw(amount, type, couponSn));
    }


    /**
     * Calls service.balance, not getBalance. It yields a StringResponse, while getBalance yields a
     * Balance model.
     */
    public Observable<StringResponse> getBalanceStatus() {
        return applyRetry(service.balance());
    }




    /**
     * The url goes to the OCR call unchanged, and a BankCardOcr comes back.
     */
    public Observable<BankCardOcr> bankAccountOcr(String url) {
        return applyRetry(service.bankAccountOcr(url));
    }

    public Observable<LongResponse> calculateWithdrawFee(String amount, int type) {
        return applyRetry(service.calculateWithdrawFee(amount, type));
    }



    public Observable<AllowWithdraw> checkBankcardWritable() {
        return applyRetry(service.checkBankcardWritable());
    }

    public Observable<WithdrawAble> checkWithdrawAble() {
        return applyRetry(service.checkWithdrawAble());
    }



    public Observable<Balance> getBalance() {
        return applyRetry(service.getBalance());
    }

    public Observable<BankcardAccountPre> getBankAccountPre(String merchant_bank_account_pre_id) {
        return applyRetry(service.getBankAccountPre(merchant_bank_account_pre_id));
    }

    public Observable<VerifyStatus> getBankAccountVerifyStatus() {
        return applyRetry(service.getBankAccountVerifyStatus());
    }

    /**
     * page_no, page_size and the product and scene codes go straight through; nothing is checked
     * here.
     */
    public Observable<D0Coupons> getD0Coupons(
            int page_no,
            int page_size,
            String product_code,
            String scene_code) {
        return applyRetry(service.getD0Coupons(page_no, page_size, product_code, scene_code));
    }

    public Observable<D0FeeRate> getD0FeeRate() {
        return applyRetry(service.getD0FeeRate());
    }

    public Observable<Map<String, String>> getFrozenHint() {
        return applyRetry(service.getFrozenHint());
    }

    public Observable<List<WithdrawMode>> getMerchantAvailableWithdrawMode() {
        return applyRetry(service.getMerchantAvailableWithdrawMode());
    }

    public Observable<StringResponse> getMerchantClearanceDelayNoticeUrl() {
        return applyRetry(service.getMerchantClearanceDelayNoticeUrl());
    }

    /**
     * Takes the same type and couponSn pair as withdrawDeposit and allowWithdraw, without an
     * amount, and the answer comes back as a LongResponse.
     */
    public Observable<LongResponse> getMerchantMaxAvailableWithdrawMoney(int type, String couponSn) {
        return applyRetry(service.getMerchantMaxAvailableWithdrawMoney(type, couponSn));
    }

    public Observable<FinancePurchaseShortcut> getPurchaseShortcut() {
        return applyRetry(service.getPurchaseShortcut());
    }

    public Observable<WithdrawUsedCount> getTodayWithdrawDetail() {
        return applyRetry(service.getTodayWithdrawDetail());
    }


    /**
     * getWithDrawAdvice and getWithDrawBaseInfo take the amount as a long, like withdrawDeposit,
     * not as a String.
     */
    public Observable<WithdrawAdvice> getWithDrawAdvice(long amount, int type) {
        return applyRetry(service.getWithDrawAdvice(amount, type));
    }


    public Observable<WithdrawSplitTip> getWithDrawBaseInfo(long amount, int type) {
        return applyRetry(service.getWithDrawBaseInfo(amount, type));
    }

    public Observable<Withdraw> getWithDrawLatest() {
        return applyRetry(service.getWithDrawLatest());
    }

    /**
     * Calls the boolean overload of service.getWithDrawLatest, while getWithDrawLatest above calls
     * the no-argument one. Both yield a Withdraw.
     */
    public Observable<Withdraw> getWithDrawLatestModule(boolean moduleOnly) {
        return applyRetry(service.getWithDrawLatest(moduleOnly));
    }

    public Observable<BooleanResponse> getWithdrawEntryVisibility() {
        return applyRetry(service.getWithdrawEntryVisibility());
    }

    public Observable<IsOpenFinanceInWithdraw> getWithdrawFinance() {
        return applyRetry(service.getWithdrawFinance());
    }

    /**
     * Only a page number is sent from here, unlike getD0Coupons, which passes both page_no and
     * page_size.
     */
    public Observable<List<WithdrawRecord>> getWithdrawList(int page) {
        return applyRetry(service.getWithdrawList(page));
    }

}

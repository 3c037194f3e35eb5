/*
 * Singleton gateway to the finance backend: every public method forwards its arguments unchanged
 * to the matching FinanceService call and passes the resulting Observable through the inherited
 * applyRetry before returning it. The repository object builds the service once through the shared
 * HttpClientManager, and getInstance creates that object on first use, so all callers share one
 * service. No method adds mapping, caching or validation, so argument rules and response shapes
 * are whatever FinanceService and the backend define.
 */
package app.finance;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.data.model.base.LongResponse;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.finance.FinanceAlertText;
import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;
import com.brisatix.rennevel.data.model.finance.FinanceLastIncome;
import com.brisatix.rennevel.data.model.finance.FinanceMaxMoney;
import com.brisatix.rennevel.data.model.finance.FinanceNotice;
import com.brisatix.rennevel.data.model.finance.FinancePurchaseCheck;
import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;
import com.brisatix.rennevel.data.model.finance.FinanceRecordList;
import com.brisatix.rennevel.data.model.finance.FinanceStatistic;
import com.brisatix.rennevel.data.model.finance.FinanceSwitchRule;
import com.brisatix.rennevel.data.model.finance.FinanceUser;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.ui.finance.domain.model.AllowPurchase;
import com.brisatix.rennevel.ui.finance.domain.model.AllowWithdraw;
import com.brisatix.rennevel.ui.finance.domain.model.AvailableCouponTypeInfo;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceRecords;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceUserAmount;
import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;
import com.brisatix.rennevel.ui.finance.domain.model.PurchaseResult;
import com.brisatix.rennevel.ui.finance.domain.model.TitleTextDest;
import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;
import com.brisatix.rennevel.ui.finance.domain.service.FinanceService;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class FinanceRepository extends RetryTransformer {

    /**
     * Built when the repository is constructed; every request method below reads it, so replacing
     * it redirects all finance calls.
     */
    public FinanceService financeService = HttpClientManager.getInstance().createService(FinanceService.class);

    public static FinanceRepository instance;

    /**
     * Creates the repository on the first call and returns the same object afterwards; the field
     * behind it is public, so assigning instance directly changes what later calls receive.
     */
    public static FinanceRepository getInstance() {
        if (instance == null)
            instance = new FinanceRepository();
        return instance;
    }

    public Observable<FinanceSwitchRule> getSwitchRule() {
        return applyRetry(financeService.getSwitchRule());
    }

    public Observable<LongResponse> getTotal() {
        return applyRetry(financeService.total());
    }

    public Observable<FinanceQuestionIsDisplay> getQuestionDisplay(String version,
                                                                   String question) {
        return applyRetry(financeService.getQuestionDisplay(version, question));
    }

    public Observable<LongResponse> getBalance() {
        return applyRetry(financeService.balance());
    }

    public Observable<FinanceUser> getUser() {
        return applyRetry(financeService.getUser());
    }

    public Observable<StringResponse> getYesterdayText() {
        return applyRetry(financeService.yesterdayText());
    }

    /**
     * The eta, fee and allow lookups take the same source and type pair and forward it unchanged.
     */
    public Observable<LongResponse> getWithdrawEta(int source, String type) {
        return applyRetry(financeService.withdrawEta(source, type));
    }

    public Observable<LongResponse> getWithdrawFee(int source, String type) {
        return applyRetry(financeService.withdrawFee(source, type));
    }

    public Observable<AllowWithdraw> checkWithdrawAllow(int source, String type) {
        return applyRetry(financeService.withdrawAllow(source, type));
    }

    public Observable<List<FinanceWithdrawMode>> getWithdrawModes() {
        return applyRetry(financeService.withdrawModes());
    }

    /**
     * earliest is a boxed Long forwarded as is, so a null value reaches the service unchanged.
     */
    public Observable<FinanceRecordList> getWithdrawRecord(Long earliest) {

        return applyRetry(financeService.withdrawRecord(earliest));
    }

    /**
     * Forwards to withdrawCheckPurchase; only the method names differ, and nothing else is added.
     */
    public Observable<FinancePurchaseCheck> checkWithdrawPurchase() {
        return applyRetry(financeService.withdrawCheckPurchase());
    }

    /**
     * Like every other method, the submission passes through applyRetry, so how a failed submit is
     * repeated is decided by RetryTransformer, not here.
     */
    public Observable<WithdrawDepositResult> submitWithdraw(int source, long withdrawId) {
        return applyRetry(financeService.withdrawSubmit(source, withdrawId));
    }

    public Observable<FinanceMaxMoney> getWithdrawMaxMoney(int type) {
        return applyRetry(financeService.withdrawMaxMoney(type));
    }

    /**
     * All four purchase arguments go to the service in the same order: product code, amount, type
     * id, money source.
     */
    public Observable<PurchaseResult> submitPurchase(String productCode, int amount, long typeId,
                                                     int moneySource) {
        return applyRetry(financeService.submitPurchase(productCode, amount, typeId, moneySource));
    }

    public Observable<FinanceStatistic> getStatistic() {
        return applyRetry(financeService.statistic());
    }

    public Observable<FinanceCollectMain> getCollectMain() {
        return applyRetry(financeService.collectMain());
    }

    /**
     * page is a primitive int while type and flag are boxed Longs, so only the latter two can be
     * null when forwarded; isAllow is passed as a String.
     */
    public Observable<FinanceRecords> getFinanceRecords(int page,
                                                        Long type,
                                                        Long flag,
                                                        String isAllow) {

        return applyRetry(financeService.financeRecord(page, type, flag, isAllow));
    }

    /**
     * Forwards to the service method spelled laststIncome.
     */
    public Observable<FinanceLastIncome> getLastIncome() {
        return applyRetry(financeService.laststIncome());
    }

    /**
     * days and profitAmount are forwarded unchanged; no calculation of the profit time is done
     * here.
     */
    public Observable<ProfitTimeResult> getProfitTime(int days, long profitAmount) {
        return applyRetry(financeService.getProfitTime(days, profitAmount));
    }

    public Observable<TitleTextDest> getBalanceRule() {
        return applyRetry(financeService.getBalanceRule());
    }

    public Observable<StringResponse> getFinanceTips() {
        return applyRetry(financeService.financeTips());
    }

    /**
     * isAllow is an int here but a String in getFinanceRecords; each is forwarded unchanged with
     * its own type.
     */
    public Observable<AllowPurchase> getAllowPurchase(int type, long typeId, int isAllow) {
        return applyRetry(financeService.allowPurchase(type, typeId, isAllow));
    }

    /**
     * Opening and closing auto-purchase both key on productCode and return a BooleanResponse from
     * the service.
     */
    public Observable<BooleanResponse> openAutoPurchase(String productCode) {
        return applyRetry(financeService.autoPurchaseOpen(productCode));
    }

    public Observable<BooleanResponse> closeAutoPurchase(String productCode) {
        return applyRetry(financeService.autoPurchaseClose(productCode));
    }

    public Observable<StringResponse> getLatestUnfinishedText() {
        return applyRetry(financeService.latestUnfinishedText());
    }

    /**
     * The param map is handed to the service as is; its keys and values are not checked here.
     */
    public Observable<List<Ad>> getFinanceAds(Map<String, Object> param) {
        return applyRetry(financeService.getFinanceAD(param));
    }

    public Observable<FinanceAlertText> getAppOpenAutoPurchaseAlertText() {
        return applyRetry(financeService.getAppOpenAutoPurchaseAlertText());
    }

    public Observable<FinanceUserAmount> getUserAmount() {
        return applyRetry(financeService.getUserAmount());
    }


    /**
     * Unlike the List results elsewhere in this class, coupon type info arrives as an array.
     */
    public Observable<AvailableCouponTypeInfo[]> getAvailableCouponTypeInfos() {
        return applyRetry(financeService.getAvailableCouponTypeInfos());
    }

    public Observable<StringResponse> getAutoAmount() {
        return applyRetry(financeService.getAutoAmount());
    }

    /**
     * Returns Observable<Object>, so the emitted value carries no typed result for callers.
     */
    public Observable<Object> setAutoAmount(long amount) {
        return applyRetry(financeService.setAutoAmount(amount));
    }

    /**
     * targetAmount is a boxed Long, so null is forwarded unchanged; like setAutoAmount, the result
     * is untyped.
     */
    public Observable<Object> openAndSetAutoPurchaseRetainsAmount(Long targetAmount) {
        return applyRetry(financeService.openAndSetAutoPurchaseRetainsAmount(targetAmount));
    }

    /**
     * The three notice-rule getters share the FinanceNotice type and differ only in which service
     * call they forward to.
     */
    public Observable<FinanceNotice> getIndexNoticeRule() {
        return applyRetry(financeService.getIndexNoticeRule());
    }

    public Observable<FinanceNotice> getMyNoticeRule() {
        return applyRetry(financeService.getMyNoticeRule());
    }

    public Observable<FinanceNotice> getRolloutNoticeRule() {
        return applyRetry(financeService.getRolloutNoticeRule());
    }

    /**
     * getUserInfo and getUser both yield FinanceUser but forward to separate service calls.
     */
    public Observable<FinanceUser> getUserInfo() {
        return applyRetry(financeService.getUserInfo());
    }
}

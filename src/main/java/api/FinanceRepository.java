/*
 * Exposes the finance and withdraw operations of FinanceService as Observables. Each method passes
 * its arguments unchanged to one service call and returns that call after the inherited
 * applyRetry. The proxy comes from HttpClientManager when getInstance first builds the shared
 * instance, and every method uses it. Several methods have a different name from the service call
 * they make; for example, getLastIncome calls laststIncome and getShortcuts calls shortcut. The
 * withdraw amount is a String in the fee, eta and allow queries but a long in submitWithdraw.
 */
package api;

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
import com.brisatix.rennevel.data.model.finance.FinancePurchaseShortcut;
import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;
import com.brisatix.rennevel.data.model.finance.FinanceRecordList;
import com.brisatix.rennevel.data.model.finance.FinanceShortcut;
import com.brisatix.rennevel.data.model.finance.FinanceStatistic;
import com.brisatix.rennevel.data.model.finance.FinanceSwitchRule;
import com.brisatix.rennevel.data.model.finance.FinanceUser;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.http.model.PluginUrl;
import com.brisatix.rennevel.http.service.FinanceService;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.ui.finance.domain.model.TitleTextDest;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class FinanceRepository extends RetryTransformer {
    /**
     * Shared instance, which stays null until the first getInstance call.
     */
    public static FinanceRepository instance;
    public FinanceService financeService = HttpClientManager.getInstance().createService(FinanceService.class);

    public static FinanceRepository getInstance() {
        if (instance == null) {
            instance = new FinanceRepository();
        }
        return instance;
    }

    /**
     * Calls the service's withdrawCheckPurchase with no arguments.
     */
    public Observable<FinancePurchaseCheck> checkWithdrawPurchase() {
        return applyRetry(financeService.withdrawCheckPurchase());
    }

    /**
     * withdraw_mode and amount are passed as given; amount stays a String, so nothing here parses
     * or validates it before the request.
     */
    public Observable<LongResponse> getWithdrawEta(int withdraw_mode, String amount) {
        return applyRetry(financeService.withdrawEta(withdraw_mode, amount));
    }

    /**
     * Takes the same mode and String amount pair as getWithdrawEta but sends it to withdrawFee.
     */
    public Observable<LongResponse> getWithdrawFee(int withdraw_mode, String amount) {
        return applyRetry(financeService.withdrawFee(withdraw_mode, amount));
    }

    /**
     * Takes only the withdraw mode, with no amount.
     */
    public Observable<FinanceMaxMoney> getWithdrawMaxMoney(int withdraw_mode) {
        return applyRetry(financeService.withdrawMaxMoney(withdraw_mode));
    }

    public Observable<List<FinanceWithdrawMode>> getWithdrawModes() {
        return applyRetry(financeService.withdrawModes());
    }

    /**
     * lastTime is boxed, so a caller may pass null, and it is passed on unchanged.
     */
    public Observable<FinanceRecordList> getWithdrawRecord(Long lastTime) {
        return applyRetry(financeService.withdrawRecord(lastTime));
    }

    /**
     * amount is a long here, while the fee, eta and allow queries take it as a String, so a caller
     * holding the string form must convert it before submitting.
     */
    public Observable<WithdrawDepositResult> submitWithdraw(int withdraw_mode, long amount) {
        return applyRetry(financeService.withdrawSubmit(withdraw_mode, amount));
    }

    public Observable<StringResponse> getYesterdayText() {
        return applyRetry(financeService.yesterdayText());
    }

    /**
     * The close and open toggles are separate service calls, and each passes its token on
     * unchanged.
     */
    public Observable<BooleanResponse> closeAutoPurchase(String token) {
        return applyRetry(financeService.autoPurchaseClose(token));
    }

    public Observable<BooleanResponse> openAutoPurchase(String token) {
        return applyRetry(financeService.autoPurchaseOpen(token));
    }

    public Observable<LongResponse> getBalance() {
        return applyRetry(financeService.balance());
    }

    public Observable<FinanceCollectMain> getCollectMain() {
        return applyRetry(financeService.collectMain());
    }

    public Observable<StringResponse> getFinanceTips() {
        return applyRetry(financeService.financeTips());
    }

    public Observable<FinanceAlertText> getAppOpenAutoPurchaseAlertText() {
        return applyRetry(financeService.getAppOpenAutoPurchaseAlertText());
    }

    public Observable<StringResponse> getAutoAmount() {
        return applyRetry(financeService.getAutoAmount());
    }

    public Observable<TitleTextDest> getBalanceRule() {
        return applyRetry(financeService.getBalanceRule());
    }

    /**
     * Calls getFinanceAD with the caller's query map; each list element is the shared Ad model.
     */
    public Observable<List<Ad>> getFinanceAd(Map<String, Object> queryMap) {
        return applyRetry(financeService.getFinanceAD(queryMap));
    }

    public Observable<FinanceNotice> getIndexNoticeRule() {
        return applyRetry(financeService.getIndexNoticeRule());
    }

    public Observable<FinanceNotice> getMyNoticeRule() {
        return applyRetry(financeService.getMyNoticeRule());
    }

    public Observable<PluginUrl> getPluginUrl(String data) {
        return applyRetry(financeService.getPluginUrl(data));
    }

    public Observable<FinancePurchaseShortcut> getPurchaseShortcut() {
        return applyRetry(financeService.getPurchaseShortcut());
    }

    /**
     * scene and userId go to the service in that order.
     */
    public Observable<FinanceQuestionIsDisplay> getQuestionDisplay(String scene, String userId) {
        return applyRetry(financeService.getQuestionDisplay(scene, userId));
    }

    public Observable<FinanceNotice> getRolloutNoticeRule() {
        return applyRetry(financeService.getRolloutNoticeRule());
    }

    public Observable<FinanceSwitchRule> getSwitchRule() {
        return applyRetry(financeService.getSwitchRule());
    }

    public Observable<FinanceUser> getUser() {
        return applyRetry(financeService.getUser());
    }

    /**
     * Calls the service method laststIncome.
     */
    public Observable<FinanceLastIncome> getLastIncome() {
        return applyRetry(financeService.laststIncome());
    }

    public Observable<StringResponse> getLatestUnfinishedText() {
        return applyRetry(financeService.latestUnfinishedText());
    }

    /**
     * amount is a long, and the reply type is Object, so the caller gets no typed result.
     */
    public Observable<Object> setAutoAmount(long amount) {
        return applyRetry(financeService.setAutoAmount(amount));
    }

    /**
     * Calls the service's shortcut method.
     */
    public Observable<List<FinanceShortcut>> getShortcuts() {
        return applyRetry(financeService.shortcut());
    }

    public Observable<FinanceStatistic> getStatistic() {
        return applyRetry(financeService.statistic());
    }

    public Observable<LongResponse> getTotal() {
        return applyRetry(financeService.total());
    }

    /**
     * Sends the same mode and String amount pair as the fee and eta queries, this time to
     * withdrawAllow.
     */
    public Observable<AllowWithdraw> getWithdrawAllow(int withdraw_mode, String amount) {
        return applyRetry(financeService.withdrawAllow(withdraw_mode, amount));
    }
}

/*
 * Singleton gateway to the home-screen backend: each public method forwards its arguments
 * unchanged to one MainService call and returns that Observable after passing it through the
 * inherited applyRetry. getInstance builds the repository on first use, and the repository builds
 * its MainService once through the shared HttpClientManager, so all callers share one service
 * object. Requests cover agreements, upgrade checks, application and operation cards, pop-ups,
 * account book records and reports, quick entries, business orders and boxes; none are mapped,
 * cached or validated here.
 */
package app.home;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.main.domain.MainService;
import com.brisatix.rennevel.ui.main.domain.model.AccessNetworkReward;
import com.brisatix.rennevel.ui.main.domain.model.AccountReport;
import com.brisatix.rennevel.ui.main.domain.model.AccountSum;
import com.brisatix.rennevel.ui.main.domain.model.AopDialogInfo;
import com.brisatix.rennevel.ui.main.domain.model.AppPopOut;
import com.brisatix.rennevel.ui.main.domain.model.ApplicationCard;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderConfig;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;
import com.brisatix.rennevel.ui.main.domain.model.BoxInfo;
import com.brisatix.rennevel.ui.main.domain.model.BusinessScoreConfig;
import com.brisatix.rennevel.ui.main.domain.model.CareSelect;
import com.brisatix.rennevel.ui.main.domain.model.CheckSignAgreementResponse;
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeInfo;
import com.brisatix.rennevel.ui.main.domain.model.GroupTodayTradeReq;
import com.brisatix.rennevel.ui.main.domain.model.OperationCard;
import com.brisatix.rennevel.ui.main.domain.model.ServiceAgreementSignBean;
import com.brisatix.rennevel.ui.main.domain.model.SignAgreementResult;
import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;
import com.brisatix.rennevel.ui.main.domain.model.VersionUpgradeRequest;
import com.brisatix.ui.layout.ModuleDataList;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class MainRepository extends RetryTransformer {

    /**
     * Created along with the repository; every request method reads it, so it must be set before
     * any call, which the field initializer guarantees.
     */
    public MainService mainService = HttpClientManager.getInstance().createService(MainService.class);

    public static MainRepository instance;

    /**
     * Creates the repository on the first call and returns that same object afterwards; because
     * instance is public and static, code that assigns it changes what later callers get.
     */
    public static MainRepository getInstance() {
        if (instance == null)
            instance = new MainRepository();
        return instance;
    }

    /**
     * The request bean is forwarded as the caller built it; nothing is filled in or checked here.
     */
    public Observable<SignAgreementResult> signAgreement(ServiceAgreementSignBean requestValues) {

        return applyRetry(mainService.signAgreement(requestValues));
    }

    public Observable<BooleanResponse> checkSupportsSwipe() {
        return applyRetry(mainService.checkSupportsSwipe());
    }

    public Observable<BooleanResponse> versionUpgrade(VersionUpgradeRequest request) {

        return applyRetry(mainService.versionUpgrade(request));
    }

    public Observable<ApplicationCard> getApplicationCardList() {
        return applyRetry(mainService.getApplicationCardList());
    }

    public Observable<OperationCard> getOperationCardList() {
        return applyRetry(mainService.getOperationCardList());
    }

    /**
     * Same result type as getOperationCardList but scoped by locationCode, which is passed through
     * unchanged.
     */
    public Observable<OperationCard> getOperationCardListV2(String locationCode) {
        return applyRetry(mainService.getOperationCardListV2(locationCode));
    }

    public Observable<BusinessScoreConfig> getBusinessScoreConfig() {
        return applyRetry(mainService.getBusinessScoreConfig());
    }


    /**
     * Fetches one card by classKey; the result is the nested Card type, not the enclosing
     * ApplicationCard.
     */
    public Observable<ApplicationCard.Card> getApplicationCard(String classKey) {
        return applyRetry(mainService.getApplicationCard(classKey));
    }

    public Observable<OperationCard.Card> getOperationCard(String classKey) {
        return applyRetry(mainService.getOperationCard(classKey));
    }


    /**
     * Forwards to applicationCardClicked with the card's classKey and a type value, and emits the
     * card the service returns.
     */
    public Observable<ApplicationCard.Card> clickApplicationCard(String classKey, String type) {
        return applyRetry(mainService.applicationCardClicked(classKey, type));
    }

    public Observable<LoginInfo> getLoginInfo() {
        return applyRetry(mainService.getLoginInfo());
    }

    public Observable<AppPopOut> checkAppPopout(String classKey) {
        return applyRetry(mainService.checkAppPopout(classKey));
    }

    /**
     * Takes no arguments and returns an untyped Observable, so subscribers get no typed body from
     * it.
     */
    public Observable<Object> recordAppPopout() {

        return applyRetry(mainService.recordAppPopout());
    }

    /**
     * This and getBossCircleConfig both yield CareSelect but forward to separate service calls.
     */
    public Observable<CareSelect> checkYouzanVisibility() {
        return applyRetry(mainService.checkYouzanVisibility());
    }

    public Observable<CareSelect> getBossCircleConfig() {
        return applyRetry(mainService.getBossCircleConfig());
    }


    /**
     * The String-to-String param map goes to the service untouched; the result is a list of
     * agreement check responses.
     */
    public Observable<List<CheckSignAgreementResponse>> checkServiceAgreements(Map<String, String> param) {

        return applyRetry(mainService.checkServiceAgreements(param));
    }

    /**
     * Six filters pass through in order; startTime and ifLoadStore are boxed, so null reaches the
     * service unchanged, while limit and offsetHour are primitives and always carry a value.
     */
    public Observable<TodayAccountBookRecords> getTodayAccountBookRecords(String userId,
                                                                          String merchantIds,
                                                                          Long startTime,
                                                                          int limit,
                                                                          Boolean ifLoadStore,
                                                                          int offsetHour) {

        return applyRetry(mainService.getTodayAccountBookRecords(userId, merchantIds,
                startTime, limit, ifLoadStore, offsetHour));
    }

    /**
     * Group records are paged by page and size; offsetHour is forwarded with them, as in the
     * single-store query.
     */
    public Observable<GroupTodayTradeInfo> getTodayAccountBookRecordsForGroup(int page,
                                                                              int size,
                                                                              int offsetHour) {

        return applyRetry(mainService.getTodayAccountBookRecordsForGroup(page, size, offsetHour));
    }

    public Observable<GroupTodayTradeInfo> getTodayAccountBookRecordsForGroupByIds(GroupTodayTradeReq req) {

        return applyRetry(mainService.getTodayAccountBookRecordsForGroupByIds(req));
    }

    /**
     * Takes its filters as a map instead of fixed parameters; the map's contents are passed
     * through without checks here.
     */
    public Observable<TodayAccountBookRecords> getTodayAccountBookRecordsV2(Map<String, Object> map) {
        return applyRetry(mainService.getTodayAccountBookRecordsV2(map));
    }

    /**
     * startTime and endTime are primitive longs, unlike the boxed startTime of
     * getTodayAccountBookRecords, so both bounds always have a value.
     */
    public Observable<AccountSum> getAccountSum(String userId,
                                                String merchantIds,
                                                long startTime,
                                                long endTime) {

        return applyRetry(mainService.getAccountSum(userId, merchantIds, startTime, endTime));
    }

    /**
     * Eight arguments go to the service in the declared order; swapping two String parameters such
     * as sort and payType would still compile and silently send the wrong filter.
     */
    public Observable<AccountReport> getAccountRecordReport(String userId,
                                                            String merchantIds,
                                                            String date,
                                                            String sort,
                                                            String payType,
                                                            String type,
                                                            int page,
                                                            int offsetHour) {
        return applyRetry(mainService.getAccountRecordReport(userId, merchantIds, date, sort, payType, type, page, offsetHour));
    }

    /**
     * Same as getAccountRecordReport, with customChannel and departmentIds appended at the end,
     * all forwarded in declared order.
     */
    public Observable<AccountReport> getAccountRecordReportForGroup(String userId,
                                                                    String merchantIds,
                                                                    String date,
                                                                    String sort,
                                                                    String payType,
                                                                    String type,
                                                                    int page,
                                                                    int offsetHour, String customChannel, String departmentIds) {
        return applyRetry(mainService.getAccountRecordReportForGroup(userId, merchantIds, date, sort, payType, type, page, offsetHour, customChannel, departmentIds));
    }

    public Observable<ModuleDataList> findFieldOfQuickEntry() {
        return applyRetry(mainService.findFieldOfQuickEntry());
    }

    /**
     * merchantId is forwarded separately from the map of other order fields.
     */
    public Observable<BizOrderRes> fetchBizOrder(String merchantId, Map<String, Object> map) {
        return applyRetry(mainService.fetchBizOrder(merchantId, map));
    }

    public Observable<List<BizOrderConfig>> getBizOpenOrderConfig() {
        return applyRetry(mainService.getBizOpenOrderConfig());
    }

    /**
     * Forwards to the service method isNewInvitee under a check-prefixed name.
     */
    public Observable<AccessNetworkReward> checkIsNewInvitee() {
        return applyRetry(mainService.isNewInvitee());
    }

    /**
     * getTopBoxes and getAllBoxes take the same fieldCode and return the same BoxInfo list type;
     * they differ only in which service call they forward to.
     */
    public Observable<List<BoxInfo>> getTopBoxes(String fieldCode) {
        return applyRetry(mainService.getTopBoxes(fieldCode));
    }

    public Observable<List<BoxInfo>> getAllBoxes(String fieldCode) {
        return applyRetry(mainService.getAllBoxes(fieldCode));
    }

    /**
     * fieldCode is forwarded unchanged; the result is a single AopDialogInfo.
     */
    public Observable<AopDialogInfo> getDialogByAop(String fieldCode) {
        return applyRetry(mainService.getDialogByAop(fieldCode));
    }
}

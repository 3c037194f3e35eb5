/*
 * Backs the withdrawal screen by fetching withdrawal, coupon, fee, bank card, purchase and account
 * data from use cases and exposing each result as its own LiveData field. Most load methods build
 * a use case, run it through the shared main UseCaseHandler with an ErrorHandlingObserver, and on
 * success call postValue on one field; the screen observes fields directly or through the matching
 * getters, then calls whichever load methods it needs, in no required order. Some error handlers
 * post null so observers can drop an earlier result. submitWithdraw instead hands its result to a
 * caller callback and reports the outcome through LocationUseCase, loadUser also writes
 * UserSessionCache, and loadVerifyStatus posts an RxBus event.
 */
package com.brisatix.rennevel.ui.finance.withdraw.action;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.request.GetAcquirerUseCase;

import bankcard.BankCardListUseCase;
import bankcard.QueryChangeTypesUseCase;

import callback.Callback2;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.VerifyStatus;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.events.EventChangeVerifyStatus;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.rennevel.ui.domain.usecase.ShowMarqueeUseCase;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.domain.model.AllowPurchase;
import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;
import com.brisatix.rennevel.ui.finance.domain.model.PurchaseResult;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0Coupons;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.D0FeeRate;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.IsOpenFinanceInWithdraw;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAble;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAdvice;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawDeposit;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawSplitTip;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawUsedCount;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.util.rx.RxBus;

import finance.AllowPurchaseUseCase;
import finance.ProfitTimeUseCase;
import finance.PurchaseUseCase;

import java.util.List;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import app.network.UseCaseHandler;

import app.usecase.UserLoginUseCase;

import app.withdraw2.BalanceUseCase;
import app.withdraw2.ClearanceDelayNoticeUseCase;
import app.withdraw2.CouponRedeemUseCase;
import app.withdraw2.D0CouponsUseCase;
import app.withdraw2.D0FeeRateUseCase;
import app.withdraw2.OpenFinanceWithdrawUseCase;
import app.withdraw2.VerifyStatusUseCase;
import app.withdraw2.WithdrawableUseCase;
import app.withdraw2.WithdrawAdviceUseCase;
import app.withdraw2.WithdrawConfigUseCase;
import app.withdraw2.WithdrawDepositUseCase;
import app.withdraw2.WithdrawModesUseCase;
import app.withdraw2.WithdrawNoticeUseCase;
import app.withdraw2.WithdrawSplitTipUseCase;
import app.withdraw2.WithdrawUsedCountUseCase;
import app.withdraw2.WithdrawUseCase;

import app.withdraw.WithdrawCheckUseCase;

/**
 * Keeps no state besides the LiveData fields below, which are created once and not reassigned in
 * this class. Results arrive through postValue, so they may come from any thread but reach
 * observers on the main thread, and if several posts to one field happen before delivery,
 * observers see only the last.
 */
public class WithdrawActionViewModel extends ViewModel {

    /**
     * Receives the raw result of loadAmountLimit, posted without the divide-by-100 step that
     * couponAmount and serviceFee apply.
     */
    public MutableLiveData<Long> amount = new MutableLiveData<>();
    /**
     * Written only by loadCouponAmount, so it holds the result after positive values are divided
     * by 100.
     */
    public MutableLiveData<Double> couponAmount = new MutableLiveData<>();
    public MutableLiveData<WithdrawAdvice> advice = new MutableLiveData<>();
    /**
     * Written only when loadWithdrawAdvice fails, and then with an empty string, so observers get
     * notified but receive no text.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Written only by the failure path of submitWithdraw; the other methods leave their errors to
     * the base ErrorHandlingObserver handling.
     */
    public MutableLiveData<Throwable> error = new MutableLiveData<>();
    public MutableLiveData<AllowWithdraw> allowWithdraw = new MutableLiveData<>();
    /**
     * Holds the whole split tip from loadSplitTip, while arriveTime holds only the arrive time
     * taken from the same use case.
     */
    public MutableLiveData<WithdrawSplitTip> splitTip = new MutableLiveData<>();
    /**
     * Filled by loadServiceFee with the same conversion as couponAmount: a result of 300 is posted
     * as 3.0.
     */
    public MutableLiveData<Double> serviceFee = new MutableLiveData<>();
    /**
     * Despite its name, filled by loadWithdrawResponse with the configuration response, not by
     * submitWithdraw.
     */
    public MutableLiveData<StringResponse> submitResponse = new MutableLiveData<>();
    public MutableLiveData<Balance> balance = new MutableLiveData<>();
    public MutableLiveData<String> productInfo = new MutableLiveData<>();
    public MutableLiveData<User> user = new MutableLiveData<>();
    public MutableLiveData<List<WithdrawMode>> withdrawModes = new MutableLiveData<>();
    public MutableLiveData<D0FeeRate> d0FeeRate = new MutableLiveData<>();
    public MutableLiveData<D0Coupons> d0Coupons = new MutableLiveData<>();
    public MutableLiveData<String> ruleText = new MutableLiveData<>();
    /**
     * Set to null when the open-finance lookup fails, so observers must handle a null value.
     */
    public MutableLiveData<IsOpenFinanceInWithdraw> openFinance = new MutableLiveData<>();
    public MutableLiveData<AllowPurchase> allowPurchase = new MutableLiveData<>();
    public MutableLiveData<PurchaseResult> purchaseResult = new MutableLiveData<>();
    public MutableLiveData<ProfitTimeResult> profitTime = new MutableLiveData<>();
    public MutableLiveData<BankcardManageModel.RecordsBean> bankcardRecord = new MutableLiveData<>();
    public MutableLiveData<WithdrawUsedCount> usedCount = new MutableLiveData<>();
    /**
     * Filled by loadArriveTime, which always asks the split-tip use case with type 0.
     */
    public MutableLiveData<Long> arriveTime = new MutableLiveData<>();
    /**
     * Set to null when the bank card list fails to load, so a null here means a failed load, not
     * an empty list.
     */
    public MutableLiveData<List<BankcardManageModel.RecordsBean>> bankcardRecords = new MutableLiveData<>();
    public MutableLiveData<WithdrawAble> withdrawAble = new MutableLiveData<>();
    /**
     * Pairs the clearance-delay response with the flag the caller gave loadPurchaseStatus, so the
     * observer can tell which request the response answers.
     */
    public MutableLiveData<Pair<StringResponse,Boolean>> purchaseStatus = new MutableLiveData<>();
    /**
     * Set to null on failure, like openFinance and bankcardRecords.
     */
    public MutableLiveData<AllowChangeTypesResult> allowChangeTypes = new MutableLiveData<>();
    public MutableLiveData<String> acquirerName = new MutableLiveData<>();

    /**
     * Asks CouponRedeemUseCase for the value of a deduction identified by type and reference and
     * posts the converted amount to couponAmount; loadServiceFee runs the same request and
     * conversion but posts to serviceFee instead.
     */
    public void loadCouponAmount(LoadingView loadingView, int deductionType, String deductionRel){
        CouponRedeemUseCase useCase = new CouponRedeemUseCase(loadingView,null);
        UseCaseHandler.getMainInstance().execute(useCase,new CouponRedeemUseCase.CouponRedeemRequestValues(deductionType,deductionRel),
                new ErrorHandlingObserver<CouponRedeemUseCase.CouponRedeemResponseValue>() {
                    @Override
                    public void onSuccess(CouponRedeemUseCase.CouponRedeemResponseValue value) {

                        // Read into a double so the division below keeps fractions: a result of
                        // 1250 becomes 12.5 rather than 12.
                        double amount = value.getResponse().getResult();
                        // Only positive results are scaled; 0 stays 0 and a negative result such
                        // as -50 is posted unchanged as -50.0.
                        if (amount>0){
                            amount = amount/100;
                        }
                        couponAmount.postValue(amount);

                    }

                    // Defers to the base observer only, so on failure couponAmount keeps whatever
                    // value it held before.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Runs WithdrawUseCase for the given card and type, with no loading view, and posts the raw
     * result to amount with no unit conversion.
     */
    public void loadAmountLimit(String bankCard,int type){
        WithdrawUseCase useCase = new WithdrawUseCase(null,null);
        UseCaseHandler.getMainInstance().execute(useCase,new WithdrawUseCase.WithdrawRequestValues(bankCard,type),
                new ErrorHandlingObserver<WithdrawUseCase.WithdrawResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawUseCase.WithdrawResponseValue value) {
                        amount.postValue(value.getResponse().getResult());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * The loading view is passed to the use case; on success the list of modes is posted whole,
     * and on failure withdrawModes keeps its old value.
     */
    public void loadWithdrawModes(LoadingView loadingView){
        WithdrawModesUseCase useCase = new WithdrawModesUseCase(loadingView,null);
        UseCaseHandler.getMainInstance().execute(useCase,new WithdrawModesUseCase.WithdrawModesRequestValues(),
                new ErrorHandlingObserver<WithdrawModesUseCase.WithdrawModesResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawModesUseCase.WithdrawModesResponseValue value) {
                        withdrawModes.postValue(value.getModes());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Only amount comes from the caller; the other two request arguments are fixed, and
     * loadPurchaseResult sends the same fixed ones, so a check and a following purchase describe
     * the same request. No onError override, so a failure leaves allowPurchase unchanged.
     */
    public void loadAllowPurchase(LoadingView loadingView,long amount){
        AllowPurchaseUseCase useCase = new AllowPurchaseUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new AllowPurchaseUseCase.AllowPurchaseRequest(1,amount,1),
                new ErrorHandlingObserver<AllowPurchaseUseCase.AllowPurchaseResponse>() {
                    @Override
                    public void onSuccess(AllowPurchaseUseCase.AllowPurchaseResponse value) {
                        allowPurchase.postValue(value.getPurchase());

                    }

                });
    }

    /**
     * Fetches the withdrawal configuration and posts the response to submitResponse; nothing is
     * submitted here.
     */
    public void loadWithdrawResponse(){
        WithdrawConfigUseCase useCase = new WithdrawConfigUseCase(null,null);
        UseCaseHandler.getMainInstance().execute(useCase,new WithdrawConfigUseCase.Request(),
                new ErrorHandlingObserver<WithdrawConfigUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawConfigUseCase.Response value) {
                        submitResponse.postValue(value.getResponse());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Unlike most loaders, a failure still notifies observers, by posting null after the base
     * handling.
     */
    public void loadOpenFinanceStatus(){
        OpenFinanceWithdrawUseCase useCase = new OpenFinanceWithdrawUseCase();
        UseCaseHandler.getMainInstance().execute(useCase,new OpenFinanceWithdrawUseCase.Request(),
                new ErrorHandlingObserver<OpenFinanceWithdrawUseCase.Response>() {
                    @Override
                    public void onSuccess(OpenFinanceWithdrawUseCase.Response value) {
                        openFinance.postValue(value.getOpenFinance());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posting null lets the screen react to a failed lookup, since observers
                        // would otherwise see nothing change.
                        openFinance.postValue(null);
                    }
                });
    }

    /**
     * Sends the same request shape as loadAllowPurchase for the given amount and posts the result;
     * a failure leaves purchaseResult unchanged.
     */
    public void loadPurchaseResult(LoadingView loadingView,long amount){
        PurchaseUseCase useCase = new PurchaseUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new PurchaseUseCase.PurchaseRequest(1,amount,1),
                new ErrorHandlingObserver<PurchaseUseCase.PurchaseResponse>() {
                    @Override
                    public void onSuccess(PurchaseUseCase.PurchaseResponse value) {
                        purchaseResult.postValue(value.getResult());

                    }

                });

    }

    /**
     * Loads whether a withdrawal is currently possible; the use case gets no loading view.
     */
    public void loadWithdrawAble() {
        UseCaseHandler.getMainInstance().execute(new WithdrawableUseCase(), new WithdrawableUseCase.WithdrawableRequestValues(),
                new ErrorHandlingObserver<WithdrawableUseCase.WithdrawableResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawableUseCase.WithdrawableResponseValue value) {
                        withdrawAble.postValue(value.getWithdrawable());

                    }

                    // Does not call super, so the base error handling is skipped and the only
                    // effect of a failure is that null is posted.
                    @Override
                    public void onError(Throwable e) {
                        withdrawAble.postValue(null);
                    }
                });
    }

    /**
     * Fetches the current user and updates both the session cache and the user LiveData.
     */
    public void loadUser(){
        UseCaseHandler.getMainInstance().execute(new UserLoginUseCase(), new UserLoginUseCase.Request(),
                new ErrorHandlingObserver<UserLoginUseCase.Response>() {
                    @Override
                    public void onSuccess(UserLoginUseCase.Response value) {
                        //--- save user
                        UserSessionCache.getInstance().saveUser(value.getUser());
                        // The cache is written first, so anything observing user can already read
                        // the new user from UserSessionCache.
                        user.postValue(value.getUser());
                    }
                });
    }


    /**
     * Posts only the acquirer's name taken from the response, not the whole acquirer object.
     */
    public void loadAcquirerName(){
        UseCaseHandler.getMainInstance().execute(new GetAcquirerUseCase(), new GetAcquirerUseCase.RequestValues(),
                new ErrorHandlingObserver<GetAcquirerUseCase.Response>() {
                    @Override
                    public void onSuccess(GetAcquirerUseCase.Response value) {
                        // Both getters are chained directly, so the response must carry an
                        // acquirer for a name to be posted.
                        acquirerName.postValue(value.getAcquirer().getAcquirerName());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Passes the marquee view to the use case inside the request, together with a fixed "3"
     * argument; the success handler is empty, so this method posts nothing and whatever the view
     * shows is up to the use case.
     */
    public void loadMarqueeNotice(MarqueeView marqueeView){
        ShowMarqueeUseCase useCase = new ShowMarqueeUseCase(null);
        UseCaseHandler.getMainInstance().execute(useCase,new ShowMarqueeUseCase.ShowMarqueeRequest("3",marqueeView),
                new ErrorHandlingObserver<ShowMarqueeUseCase.ShowMarqueeResponse>() {
            @Override
            public void onSuccess(ShowMarqueeUseCase.ShowMarqueeResponse responseValue) {

            }
        });
    }


    /**
     * Uses the split-tip use case with type fixed at 0 and keeps only the arrive time from its
     * answer; loadSplitTip calls the same use case with the caller's type and keeps the whole tip.
     */
    public void loadArriveTime(long amount){
        WithdrawSplitTipUseCase useCase = new WithdrawSplitTipUseCase();
        UseCaseHandler.getMainInstance().execute(useCase,new WithdrawSplitTipUseCase.Request(amount,0),
                new ErrorHandlingObserver<WithdrawSplitTipUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawSplitTipUseCase.Response responseValue) {
                        Long time = responseValue.getSplitTip().getArriveTime();
                        arriveTime.postValue(time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Loads the D0 fee rate, passing the loading view to the use case; on failure d0FeeRate keeps
     * its previous value.
     */
    public void loadD0FeeRate(LoadingView loadingView){
        D0FeeRateUseCase useCase = new D0FeeRateUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new D0FeeRateUseCase.D0FeeRateRequestValues(),
                new ErrorHandlingObserver<D0FeeRateUseCase.D0FeeRateResponseValue>() {
                    @Override
                    public void onSuccess(D0FeeRateUseCase.D0FeeRateResponseValue value) {
                        d0FeeRate.postValue(value.getFeeRate());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Requests coupons for a product code and scene, both forwarded unchanged, and posts the
     * coupons object as returned.
     */
    public void loadD0Coupons(String productCode,String scene){
        D0CouponsUseCase useCase = new D0CouponsUseCase();
        UseCaseHandler.getMainInstance().execute(useCase,new D0CouponsUseCase.D0CouponsRequestValues(productCode,scene),
                new ErrorHandlingObserver<D0CouponsUseCase.D0CouponsResponseValue>() {
                    @Override
                    public void onSuccess(D0CouponsUseCase.D0CouponsResponseValue value) {
                        d0Coupons.postValue(value.getCoupons());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Requests one page of bank cards; the loading view and pull layout are handed to the use
     * case, and only the records of that page are posted, replacing any earlier list rather than
     * appending to it.
     */
    public void loadBankcardRecords(int page, LoadingView loadingView, SwipeWithRecyclerViewPullLayout pullLayout){
        BankCardListUseCase useCase = new BankCardListUseCase(loadingView,pullLayout);
        UseCaseHandler.getMainInstance().execute(useCase,new BankCardListUseCase.BankCardListRequest(page),
                new ErrorHandlingObserver<BankCardListUseCase.BankCardListResponse>() {
                    @Override
                    public void onSuccess(BankCardListUseCase.BankCardListResponse value) {
                        bankcardRecords.postValue(value.getBankCardList().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posted after the base handling so the screen can end its refresh state
                        // or show an empty result even when the request fails.
                        bankcardRecords.postValue(null);
                    }
                });
    }



    /**
     * Loads which change types are allowed for bank cards; a failure posts null after the base
     * error handling.
     */
    public void loadAllowChangeTypes(LoadingView loadingView){
        QueryChangeTypesUseCase useCase = new QueryChangeTypesUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new QueryChangeTypesUseCase.Request(),
                new ErrorHandlingObserver<QueryChangeTypesUseCase.Response>() {
                    @Override
                    public void onSuccess(QueryChangeTypesUseCase.Response value) {
                        allowChangeTypes.postValue(value.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        allowChangeTypes.postValue(null);
                    }
                });
    }


    /**
     * Checks whether a withdrawal from the given card with the given type and coupon serial is
     * allowed, and posts the answer to allowWithdraw; a failure leaves the previous answer in
     * place.
     */
    public void loadAllowWithdraw(LoadingView loadingView,String bankCard,int type,String couponSn){
        WithdrawCheckUseCase useCase = new WithdrawCheckUseCase(loadingView);

        UseCaseHandler.getMainInstance().execute(useCase, new WithdrawCheckUseCase.WithdrawRequest(bankCard,type,couponSn),
                new ErrorHandlingObserver<WithdrawCheckUseCase.AllowWithdrawResponse>() {
                    @Override
                    public void onSuccess(WithdrawCheckUseCase.AllowWithdrawResponse value) {
                        allowWithdraw.postValue(value.getAllowWithdraw());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Loads how many withdrawals have been used and posts the count object.
     */
    public void loadUsedCount(LoadingView loadingView){
        WithdrawUsedCountUseCase useCase = new WithdrawUsedCountUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new WithdrawUsedCountUseCase.Request(),
                new ErrorHandlingObserver<WithdrawUsedCountUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawUsedCountUseCase.Response value) {
                        usedCount.postValue(value.getUsedCount());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in loadWithdrawAble, super is not called, so a failure only posts
                        // null.
                        usedCount.postValue(null);
                    }
                });
    }

    /**
     * Only amount comes from the caller; the first request argument is fixed. There is no onError
     * override, so a failure leaves profitTime unchanged.
     */
    public void loadProfitTime(LoadingView loadingView , long amount){
        ProfitTimeUseCase useCase = new ProfitTimeUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new ProfitTimeUseCase.ProfitTimeRequest(1,amount),
                new ErrorHandlingObserver<ProfitTimeUseCase.ProfitTimeResponse>() {
                    @Override
                    public void onSuccess(ProfitTimeUseCase.ProfitTimeResponse value) {
                        profitTime.postValue(value.getResult());
                    }

                });
    }


    /**
     * The flag is not sent with the request; it is captured by the observer and returned with the
     * response in purchaseStatus, so a caller can issue this for either state and tell the answers
     * apart.
     */
    public void loadPurchaseStatus(LoadingView loadingView,boolean status){
        ClearanceDelayNoticeUseCase useCase = new ClearanceDelayNoticeUseCase(loadingView);
        UseCaseHandler.getMainInstance().execute(useCase,new ClearanceDelayNoticeUseCase.ClearanceDelayNoticeRequestValues(),
                new ErrorHandlingObserver<ClearanceDelayNoticeUseCase.ClearanceDelayNoticeResponseValue>() {
                    @Override
                    public void onSuccess(ClearanceDelayNoticeUseCase.ClearanceDelayNoticeResponseValue value) {
                        // Pair.create keeps the response first and the caller's flag second,
                        // matching the declared Pair<StringResponse, Boolean> type.
                        purchaseStatus.postValue(Pair.create(value.getResponse(),status));
                    }
                });
    }


    /**
     * Loads the verification status; it posts to ruleText only on an unsuccessful status and, on
     * every successful response, broadcasts the status through RxBus.
     */
    public void loadVerifyStatus(){
        VerifyStatusUseCase useCase = new VerifyStatusUseCase();
        UseCaseHandler.getMainInstance().execute(useCase,new VerifyStatusUseCase.VerifyStatusRequestValues(),
                new ErrorHandlingObserver<VerifyStatusUseCase.VerifyStatusResponseValue>() {
                    @Override
                    public void onSuccess(VerifyStatusUseCase.VerifyStatusResponseValue value) {
                        VerifyStatus verifyStatus = value.getStatus();
                        // String.valueOf turns a null message into the text "null" instead of
                        // posting a null String.
                        if(!verifyStatus.isSuccess())ruleText.postValue(String.valueOf(verifyStatus.getMsg()));
                        // Posted whether or not the status reports success, so subscribers
                        // elsewhere in the app hear about every status that is loaded.
                        RxBus.getDefault().post(new EventChangeVerifyStatus(verifyStatus));
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);}
                });
    }


    /**
     * The getters below return the same instances as the public fields, so observing a getter and
     * observing the field are equivalent.
     */
    public MutableLiveData<Long> getArriveTimeLive() {
        return arriveTime;
    }

    public MutableLiveData<User> getUserLive() {
        return user;
    }

    public MutableLiveData<Double> getCouponAmountLive() {
        return couponAmount;
    }

    public MutableLiveData<String> getAcquirerNameLive() {
        return acquirerName;
    }

    public MutableLiveData<String> getRuleTextLive() {
        return ruleText;
    }

    public MutableLiveData<Double> getServiceFeeLive() {
        return serviceFee;
    }

    public MutableLiveData<Pair<StringResponse,Boolean>> getPurchaseStatusLive() {
        return purchaseStatus;
    }

    public MutableLiveData<IsOpenFinanceInWithdraw> getOpenFinanceLive() {
        return openFinance;
    }

    public MutableLiveData<Long> getAmountLive() {
        return amount;
    }

    public MutableLiveData<WithdrawAble> getWithdrawAbleLive() {
        return withdrawAble;
    }

    public MutableLiveData<AllowPurchase> getAllowPurchaseLive() {
        return allowPurchase;
    }

    public MutableLiveData<BankcardManageModel.RecordsBean> getBankcardRecordLive() {
        return bankcardRecord;
    }

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> getBankcardRecordsLive() {
        return bankcardRecords;
    }

    public MutableLiveData<List<WithdrawMode>> getWithdrawModesLive() {
        return withdrawModes;
    }

    public MutableLiveData<String> getErrorMessageLive() {
        return errorMessage;
    }

    public MutableLiveData<Throwable> getErrorLive() {
        return error;
    }


    public MutableLiveData<WithdrawSplitTip> getSplitTipLive() {
        return splitTip;
    }

    public MutableLiveData<WithdrawUsedCount> getUsedCountLive() {
        return usedCount;
    }

    public MutableLiveData<D0FeeRate> getD0FeeRateLive() {
        return d0FeeRate;
    }

    public MutableLiveData<String> getProductInfoLive() {
        return productInfo;
    }

    public MutableLiveData<D0Coupons> getD0CouponsLive() {
        return d0Coupons;
    }

    public MutableLiveData<Balance> getBalanceLive() {
        return balance;
    }

    public MutableLiveData<ProfitTimeResult> getProfitTimeLive() {
        return profitTime;
    }

    public MutableLiveData<AllowWithdraw> getAllowWithdrawLive() {
        return allowWithdraw;
    }

    public MutableLiveData<AllowChangeTypesResult> getAllowChangeTypesLive() {
        return allowChangeTypes;
    }

    public MutableLiveData<StringResponse> getSubmitResponseLive() {
        return submitResponse;
    }

    public MutableLiveData<PurchaseResult> getPurchaseResultLive() {
        return purchaseResult;
    }

    public MutableLiveData<WithdrawAdvice> getAdviceLive() {
        return advice;
    }

    /**
     * Fetches the balance with no loading view and posts it; on failure balance keeps its previous
     * value.
     */
    public void loadBalance() {
        BalanceUseCase useCase = new BalanceUseCase(null,null);

        UseCaseHandler.getMainInstance().execute(useCase, new BalanceUseCase.BalanceRequestValues(),
                new ErrorHandlingObserver<BalanceUseCase.BalanceResponseValue>() {
                    @Override
                    public void onSuccess(BalanceUseCase.BalanceResponseValue value) {
                        balance.postValue(value.getBalance());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Loads the withdrawal notice text from WithdrawNoticeUseCase and posts it to productInfo.
     */
    public void loadProductInfo() {
        WithdrawNoticeUseCase useCase = new WithdrawNoticeUseCase(null,null);

        UseCaseHandler.getMainInstance().execute(useCase, new WithdrawNoticeUseCase.WithdrawNoticeRequestValues(),
                new ErrorHandlingObserver<WithdrawNoticeUseCase.WithdrawNoticeResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawNoticeUseCase.WithdrawNoticeResponseValue value) {
                        productInfo.postValue(value.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same request and conversion as loadCouponAmount, but posts to serviceFee, so the screen can
     * keep a coupon amount and a fee from separate calls apart.
     */
    public void loadServiceFee(LoadingView loadingView,int deductionType, String deductionSn) {
        CouponRedeemUseCase useCase = new CouponRedeemUseCase(loadingView,null);

        UseCaseHandler.getMainInstance().execute(useCase, new CouponRedeemUseCase.CouponRedeemRequestValues(deductionType,deductionSn),
                new ErrorHandlingObserver<CouponRedeemUseCase.CouponRedeemResponseValue>() {
                    @Override
                    public void onSuccess(CouponRedeemUseCase.CouponRedeemResponseValue value) {
                        // Scaled only when positive: a result of 300 becomes 3.0, while 0 is
                        // posted as 0.0.
                        double amount = value.getResponse().getResult();
                        if (amount>0){
                            amount = amount/100;
                        }
                        serviceFee.postValue(amount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Posts the whole split tip for the given amount and type; a failure leaves splitTip
     * unchanged.
     */
    public void loadSplitTip(long amount, int type) {
        WithdrawSplitTipUseCase useCase = new WithdrawSplitTipUseCase();
        UseCaseHandler.getMainInstance().execute(useCase, new WithdrawSplitTipUseCase.Request(amount, type),
                new ErrorHandlingObserver<WithdrawSplitTipUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawSplitTipUseCase.Response value) {
                        splitTip.postValue(value.getSplitTip());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads advice for the given amount and type; on failure, after the base handling, it also
     * posts an empty string to errorMessage.
     */
    public void loadWithdrawAdvice(long amount, int type) {
        WithdrawAdviceUseCase useCase = new WithdrawAdviceUseCase(null,null);
        UseCaseHandler.getMainInstance().execute(useCase, new WithdrawAdviceUseCase.Request(amount, type),
                new ErrorHandlingObserver<WithdrawAdviceUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawAdviceUseCase.Response value) {
                        advice.postValue(value.getAdvice());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The empty string is what tells errorMessage observers that the advice
                        // request failed, since advice itself is not changed.
                        errorMessage.postValue("");
                    }
                });
    }

    /**
     * Submits a withdrawal and returns the created deposit through callback2 instead of a
     * LiveData; callback2 is called only on success, and a failure is reported through the error
     * LiveData. Each outcome is also sent to LocationUseCase, with type 1 labeled as D0 and any
     * other type as D1.
     */
    public void submitWithdraw(LoadingView loadingView, long amount, final int type, String couponSn, final Callback2<WithdrawDeposit> callback2) {
        WithdrawDepositUseCase useCase = new WithdrawDepositUseCase(loadingView,null);

        UseCaseHandler.getMainInstance().execute(useCase, new WithdrawDepositUseCase.Request(amount, type,couponSn),
                new ErrorHandlingObserver<WithdrawDepositUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawDepositUseCase.Response value) {
                        // The callback runs before the location record is sent, so the caller gets
                        // the deposit first.
                        callback2.call(value.getDeposit());
                        // Sent with a null observer, so the result of this record is ignored. On
                        // success the deposit's serial number is attached as the business id,
                        // which the failure record cannot include.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("用户提现", "成功")
                                .setBusinessType(type == 1 ? "D0提现" : "D1提现").setBusinessId(value.getDeposit().getSn()),null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, so the base error handling is skipped
                        // and the failure reaches the screen only through this post.
                        error.postValue(e);
                        // The failure record carries the same business type as the success record
                        // but no business id, because no deposit exists.
                        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.LocationRequest("用户提现", "失败")
                                .setBusinessType(type == 1 ? "D0提现" : "D1提现"),null);
                    }
                });
    }




}

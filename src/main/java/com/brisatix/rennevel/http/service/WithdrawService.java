/*
 * Declares the wallet and withdraw endpoints: balances and fee rates, D0 coupons, auto-withdraw
 * and finance display data, bank card checks and OCR, withdraw mode changes, the withdraw request
 * itself, notice settings and withdraw history. Amounts are typed differently from call to call.
 * The fee-tip, advice and deposit calls send a long, while allowWithdraw and calculateWithdrawFee
 * send a String, so callers must convert before picking a method. Many calls pass an int withdraw
 * type, and some pass a couponSn. A null couponSn is dropped from the query or form rather than
 * sent.
 */
package com.brisatix.rennevel.http.service;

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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import api.ApiResponse;

public interface WithdrawService {

    /**
     * Reads the V2 wallet balance as a StringResponse; getBalance below is a separate v4 request
     * that yields the Balance model.
     */
    @GET("V2/Wallet/balance")
    Observable<StringResponse> balance();

    /**
     * A bodyless POST; the result arrives as WithdrawAble.
     */
    @POST("v4/withdraw/app/merchantWithdrawNotFrozen")
    Observable<WithdrawAble> checkWithdrawAble();

    @GET("v4/withdraw/app/getBalances")
    Observable<Balance> getBalance();

    @GET("v4/withdraw/app/getD0FeeRate")
    Observable<D0FeeRate> getD0FeeRate();

    @GET("v4/aop/coupon/upgradeNewCoupon")
    Observable<Object> upgradeCoupon();

    /**
     * A paged query. page_no and page_size are ints, so both are always sent, while a null
     * product_code or scene_code is left off the URL.
     */
    @GET("v4/aop/coupon/queryUsableCoupons")
    Observable<D0Coupons> getD0Coupons(@Query("page_no") int pageNo,
                                       @Query("page_size") int pageSize,
                                       @Query("product_code") String productCode,
                                       @Query("scene_code") String sceneCode
    );

    @GET("v4/withdraw/app/replaceWithCoupon")
    Observable<Object> replaceWithCoupon();

    @GET("v4/withdraw/auto/text")
    Observable<WithdrawAutoText> withdrawAutoText(
    );

    @GET("v4/withdraw/auto/show")
    Observable<WithdrawAutoShow> withdrawAutoShow(
    );

    @GET("v4/finance/appEdge/isOpenInWalletWithdraw")
    Observable<IsOpenFinanceInWithdraw> getWithdrawFinance(
    );

    @POST("v4/finance/appNative/getWalletFinanceInfo")
    Observable<FinancePurchaseShortcut> getPurchaseShortcut(
    );

    /**
     * Looks up one prepared bank account by its id, posted as merchant_bank_account_pre_id.
     */
    @FormUrlEncoded
    @POST("v4/merchantBank/getMerchantBankAccountPreByApp")
    Observable<BankcardAccountPre> getBankAccountPre(@Field("merchant_bank_account_pre_id") String bankAccountPreId
    );

    @GET("V2/Withdraw/getMerchantAvailableWithdrawMode")
    Observable<List<WithdrawMode>> getMerchantAvailableWithdrawMode(
    );

    @GET("v4/withdraw/withdraw/allowAppWithdrawSettingVisible")
    Observable<BooleanResponse> getWithdrawSettingVisibility(
    );

    @GET("v4/withdraw/withdraw/allowAppWithdrawVisible")
    Observable<BooleanResponse> getWithdrawEntryVisibility(
    );

    /**
     * Sends only a url string, not image bytes, and the parsed card comes back as BankCardOcr.
     */
    @FormUrlEncoded
    @POST("v3/bankaccount/ocr")
    Observable<BankCardOcr> bankAccountOcr(@Field("url") String url
    );

    @GET("v3/bankaccount/change/allow")
    Observable<AllowWithdraw> checkBankcardWritable(
    );

    /**
     * Posts a WithdrawModeChangeRequest body through the converter and returns the generic
     * ApiResponse.
     */
    @POST("v4/merchant/withdrawMode/changeMerchantWithdrawModeV2")
    Observable<ApiResponse> withdrawModeChange(@Body WithdrawModeChangeRequest requestBody
    );

    @GET("v4/risk-disposal/riskOrderLog/getMerchantClearanceDelayNoticeUrl")
    Observable<StringResponse> getMerchantClearanceDelayNoticeUrl(
    );

    /**
     * Posts the smsCode together with the password in one form; sendToken below posts only the
     * cellphone.
     */
    @FormUrlEncoded
    @POST("V2/BankcardV2/validateToken")
    Observable<Object> validateToken(@Field("smsCode") String smsCode, @Field("password") String password
    );

    @FormUrlEncoded
    @POST("V2/Bankcard/sendToken")
    Observable<Object> sendToken(@Field("cellphone") String cellphone
    );

    @FormUrlEncoded
    @POST("V2/Bankcard/validateBankCardNoForPersonal")
    Observable<StringResponse> validCardNoForPersonal(@Field("cardNo") String cardNo
    );

    /**
     * Returns a list of strings for the posted cardNo.
     */
    @FormUrlEncoded
    @POST("V2/MerRegisterV2/cardBinValidate")
    Observable<List<String>> validCardBin(@Field("cardNo") String cardNo
    );

    /**
     * amount travels as text in the query, unlike withdrawDeposit, which posts it as a long. The
     * same sum must therefore be formatted as a string here, e.g. 100 becomes the text 100.
     */
    @GET("V2/Bankcard/allowWithdrawV2")
    Observable<AllowWithdraw> allowWithdraw(
            @Query("amount") String amount,
            @Query("type") int type,
            @Query("couponSn") String couponSn
    );

    @GET("V2/Bankcard/getBankAccountVerifyStatus")
    Observable<VerifyStatus> getBankAccountVerifyStatus(
    );


    /**
     * Form-posts the amount as a long alongside type. The advice call below uses the same two
     * fields, and withdrawDeposit adds couponSn.
     */
    @FormUrlEncoded
    @POST("V2/Wallet/getWithDrawBaseInfo")
    Observable<WithdrawSplitTip> getWithDrawBaseInfo(@Field("amount") long amount, @Field("type") int type
    );


    @FormUrlEncoded
    @POST("V2/Wallet/getWithDrawAdvice")
    Observable<WithdrawAdvice> getWithDrawAdvice(@Field("amount") long amount, @Field("type") int type
    );

    @FormUrlEncoded
    @POST("V2/Wallet/withdrawDeposit")
    Observable<WithdrawDeposit> withdrawDeposit(@Field("amount") long amount, @Field("type") int type, @Field("couponSn") String couponSn
    );

    /**
     * Shares its path with the update below. This GET puts merchantId in the query, while the POST
     * form-sends merchantId and the push flag, and both emit NoticeSetting.
     */
    @GET("V2/Withdraw/noticeSetting")
    Observable<NoticeSetting> noticeSetting(@Query("merchantId") String merchantId
    );

    @FormUrlEncoded
    @POST("V2/Withdraw/noticeSetting")
    Observable<NoticeSetting> updateNoticeSetting(@Field("merchantId") String merchantId, @Field("push") boolean enable
    );

    @GET("V2/Withdraw/getTodayWithdrawDetail")
    Observable<WithdrawUsedCount> getTodayWithdrawDetail(
    );

    /**
     * Returns the maximum amount as a LongResponse for one type and couponSn; type is always sent.
     */
    @GET("V2/Withdraw/getMerchantMaxAvailableWithdrawMoney")
    Observable<LongResponse> getMerchantMaxAvailableWithdrawMoney(
            @Query("type") int type,
            @Query("couponSn") String couponSn
    );

    /**
     * The amount parameter is named fen in Java and is sent under the query key amount.
     */
    @GET("V2/Withdraw/calculateWithdrawFee")
    Observable<LongResponse> calculateWithdrawFee(
            @Query("amount") String fen,
            @Query("type") int type
    );

    /**
     * Fetches one page per call; page is an int, so it is always in the query.
     */
    @GET("V2/Withdraw/list")
    Observable<List<WithdrawRecord>> getWithdrawList(
            @Query("page") int page
    );

    /**
     * Overloaded on the same path: this form adds moduleOnly to the query, while the no-argument
     * form below sends no moduleOnly key at all.
     */
    @GET("V2/Withdraw/latest")
    Observable<Withdraw> getWithDrawLatest(
            @Query("moduleOnly") boolean moduleOnly
    );

    @GET("V2/Withdraw/latest")
    Observable<Withdraw> getWithDrawLatest(
    );

    /**
     * Emits the frozen-balance hint as a plain string-to-string map rather than a dedicated model.
     */
    @GET("v4/withdraw/app/getFrozenBalanceHintForAppDraw")
    Observable<Map<String, String>> getFrozenHint(
    );
}

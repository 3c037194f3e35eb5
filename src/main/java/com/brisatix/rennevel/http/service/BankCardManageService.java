/*
 * Declares the Retrofit endpoints for merchant bank accounts: listing, binding, updating and
 * replacing them, looking up banks, branches and district codes, and checking and applying for a
 * card change. Form-encoded methods send each argument as a named form field, so the branch search
 * sends its argument named Province as keyword. @Body methods instead hand an object to the
 * configured converter. Every call returns a cold Observable, so nothing is sent until it is
 * subscribed.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.ui.finance.card.domain.model.Acquirer;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPreCheck;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.LatestApplyResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.PublicBankCardList;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardList;
import com.brisatix.rennevel.ui.finance.card.domain.model.SubBankCardListReq;
import com.brisatix.rennevel.ui.finance.card.domain.model.UpdateBankCardResModel;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import api.ApiResponse;

public interface BankCardManageService {

    //根据开户行名称查询银行支行信息
    @FormUrlEncoded()
    @POST("v4/merchantBank/getBranchsByBankNameAndKeyword")
    Observable<BindBankCardResult> getBranchsByBankNameAndKeyword(@Field("bank_name") String name, @Field("keyword") String Province,
                                                                @Field("status") int status);

    /**
     * Paged bank-name list; page and page_size go as decimal form values, and a null name or
     * publicSupport is left out of the form.
     */
    @FormUrlEncoded()
    @POST("v4/bankinfo/getBankNamesList")
    Observable<PublicBankCardList> getPublicBankCardList(@Field("page") int page,@Field("page_size") int pageSize,
                                                         @Field("bank_name") String name ,@Field("public_support") String publicSupport);

    @FormUrlEncoded()
    @POST("v4/merchantBank/findMerchantBankAccountsByApp")
    Observable<BankcardManageModel> findMerchantBankAccounts(@Field("page") int page);

    /**
     * The request model is serialized as the body by the configured converter, not form-encoded.
     */
    @POST("v4/merchantBank/bindMerchantBankAccountByApp")
    Observable<BindBankCardResult> bindBankcard(@Body BindBankCardResModel bindBankCardResModel);

    @POST("v4/merchantBank/updateMerchantBankAccountByApp")
    Observable<BindBankCardResult> updateBankcard(@Body UpdateBankCardResModel updateBankCardModel);

    /**
     * This call and the next two address a pending record by merchant_bank_account_pre_id, and
     * send the argument named phone as the operator field.
     */
    @FormUrlEncoded()
    @POST("v4/merchantBank/replaceMerchantBankAccountByApp")
    Observable<BindBankCardResult> replaceMerchantBankAccount(@Field("merchant_bank_account_pre_id") String id,@Field("operator") String phone);

    @FormUrlEncoded()
    @POST("v4/merchantBank/deletedMerchantBankAccountPreByApp")
    Observable<StringResponse> deletedMerchantBankAccountPre(@Field("merchant_bank_account_pre_id") String id,@Field("operator") String phone);

    /**
     * Returns the nested RecordsBean type of BankcardManageModel rather than the whole model.
     */
    @FormUrlEncoded()
    @POST("v4/merchantBank/getMerchantBankAccountPreByApp")
    Observable<BankcardManageModel.RecordsBean> getMerchantBankAccountPre(@Field("merchant_bank_account_pre_id") String id, @Field("operator") String phone);

    //换卡类型列表
    @POST("v4/changeMerchantBank/getAllowChangeTypes")
    Observable<AllowChangeTypesResult> getAllowChangeTypes();

    //换卡判断结果
    @POST("v4/changeMerchantBank/preCheck")
    Observable<AllowChangeCardResult> changeBankCardPreCheck(@Body BankCardPreCheck bankCardPreCheck);

    /**
     * The map's keys become the body's top-level names, so a misspelled key is not caught at
     * compile time.
     */
    @POST("v4/changeMerchantBank/getLatestApply")
    Observable<LatestApplyResult> getLatestApply(@Body Map<String,Object> params);

    //发起换卡申请
    @POST("v4/changeMerchantBank/applyBankAccountChange")
    Observable<ApiResponse> applyBankAccountChange(@Body Object bankCardApply);

    @FormUrlEncoded()
    @POST("v4/merchantBank/checkoutAllowChangeCardByApp")
    Observable<AllowChangeCardResult> checkoutAllowChangeCard(@Field("merchant_id") String merchantId,@Field("number") String number, @Field("bank_name") String bankName, @Field("operator") String operator);

    /**
     * The result is read into BindBankCardResult, the same type used by the bind, update and
     * replace calls.
     */
    @FormUrlEncoded()
    @POST("v4/merchantBank/checkBankNumberAlreadyExist")
    Observable<BindBankCardResult> checkBankNumberAlreadyExist(@Field("number") String number, @Field("merchant_id") String merchant_id);

    /**
     * This branch lookup uses a body built from SubBankCardListReq, unlike the form-encoded branch
     * search above.
     */
    @POST("v4/bankinfo/getBankInfos")
    Observable<SubBankCardList> getBankInfos(@Body SubBankCardListReq sublineList);

    /**
     * The argument named districtCode is sent as the name query parameter; a null value drops it
     * from the URL.
     */
    @GET("v4/bankinfo/getDistrictCodeByCompleteName")
    Observable<StringResponse> getDistrictCode(@Query("name")String districtCode);

    /**
     * POST with no parameters and no body argument.
     */
    @POST("v4/contract/getMchAcquirer")
    Observable<Acquirer> getMerchantAcquirer();
}

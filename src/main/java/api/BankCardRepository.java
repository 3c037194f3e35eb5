/*
 * Wraps each bank-card management call of BankCardManageService in a method that passes its
 * arguments on unchanged and in the same order. Each method returns the service's Observable after
 * the inherited applyRetry has been applied. The service proxy comes from HttpClientManager once,
 * when getInstance first builds the shared instance, and every method uses that one proxy. No
 * method here subscribes, so the caller must subscribe to the returned Observable and handle its
 * results and errors.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.http.service.BankCardManageService;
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
import api.ApiResponse;

public final class BankCardRepository extends RetryTransformer {
    /**
     * Holds the shared instance, which stays null until getInstance is first called.
     */
    public static BankCardRepository instance;
    /**
     * Built by HttpClientManager while the instance is being constructed, so each repository
     * object holds exactly one proxy.
     */
    public BankCardManageService bankCardService = HttpClientManager.getInstance().createService(BankCardManageService.class);

    /**
     * Creates the instance on the first call, when the field is null, and returns that same object
     * on every later call.
     */
    public static BankCardRepository getInstance() {
        if (instance == null) {
            instance = new BankCardRepository();
        }
        return instance;
    }

    /**
     * Accepts any object as the change request and passes it to the service as it is; the reply is
     * the generic ApiResponse.
     */
    public Observable<ApiResponse> applyBankAccountChange(Object bankAccountChange) {
        return applyRetry(bankCardService.applyBankAccountChange(bankAccountChange));
    }

    public Observable<BindBankCardResult> bindBankcard(BindBankCardResModel bindBankCardResModel) {
        return applyRetry(bankCardService.bindBankcard(bindBankCardResModel));
    }

    /**
     * The service method it calls has a different name, changeBankCardPreCheck; the pre-check
     * object is passed on unchanged.
     */
    public Observable<AllowChangeCardResult> checkBankCardPreCheck(BankCardPreCheck changeBankCardPreCheck) {
        return applyRetry(bankCardService.changeBankCardPreCheck(changeBankCardPreCheck));
    }

    /**
     * Sends the card number and merchant_id, in that order, and returns the answer as a
     * BindBankCardResult.
     */
    public Observable<BindBankCardResult> checkBankNumberAlreadyExist(String number,String merchant_id) {
        return applyRetry(bankCardService.checkBankNumberAlreadyExist(number,merchant_id));
    }

    public Observable<AllowChangeCardResult> checkoutAllowChangeCard(String id, String number, String bank_name, String operator) {
        return applyRetry(bankCardService.checkoutAllowChangeCard(id,number,bank_name,operator));
    }

    /**
     * Calls the service's deletedMerchantBankAccountPre with the account id and the operator.
     */
    public Observable<StringResponse> deleteMerchantBankAccount(String id,String operator) {
        return applyRetry(bankCardService.deletedMerchantBankAccountPre(id,operator));
    }

    /**
     * Requests one page of bound accounts; the page number goes straight to the service with no
     * range check here.
     */
    public Observable<BankcardManageModel> findMerchantBankAccounts(int page) {
        return applyRetry(bankCardService.findMerchantBankAccounts(page));
    }

    public Observable<AllowChangeTypesResult> getAllowChangeTypes() {
        return applyRetry(bankCardService.getAllowChangeTypes());
    }

    public Observable<SubBankCardList> getBankInfos(SubBankCardListReq subBankCardListReq) {
        return applyRetry(bankCardService.getBankInfos(subBankCardListReq));
    }

    /**
     * status goes to the service as an int together with bank_name and keyword; nothing is
     * filtered on this side.
     */
    public Observable<BindBankCardResult> getBranchsByBankNameAndKeyword(String bank_name,String keyword,int status) {
        return applyRetry(bankCardService.getBranchsByBankNameAndKeyword(bank_name,keyword,status));
    }

    public Observable<StringResponse> getDistrictCode(String name) {
        return applyRetry(bankCardService.getDistrictCode(name));
    }

    public Observable<LatestApplyResult> getLatestApply(Map<String,Object> params) {
        return applyRetry(bankCardService.getLatestApply(params));
    }

    public Observable<Acquirer> getMerchantAcquirer() {
        return applyRetry(bankCardService.getMerchantAcquirer());
    }

    /**
     * Calls getMerchantBankAccountPre and returns a single RecordsBean, the record type nested in
     * BankcardManageModel.
     */
    public Observable<BankcardManageModel.RecordsBean> getMerchantBankAccount(String id,String operator) {
        return applyRetry(bankCardService.getMerchantBankAccountPre(id,operator));
    }

    /**
     * page and pageSize are not checked here, so zero or negative values reach the service exactly
     * as given.
     */
    public Observable<PublicBankCardList> getPublicBankCardList(int page, int pageSize, String bank_name,String public_support) {
        return applyRetry(bankCardService.getPublicBankCardList(page,pageSize,bank_name,public_support));
    }

    public Observable<BindBankCardResult> replaceMerchantBankAccount(String id,String operator) {
        return applyRetry(bankCardService.replaceMerchantBankAccount(id,operator));
    }

    public Observable<BindBankCardResult> updateBankcard(UpdateBankCardResModel updateBankCardResModel) {
        return applyRetry(bankCardService.updateBankcard(updateBankCardResModel));
    }
    
}

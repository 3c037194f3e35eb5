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
import com.brisatix.rennevel.ui.finance.card.domain.model.TalbeVanList;
import com.brisatix.rennevel.ui.finance.card.domain.model.TalbeVanListReq;
import com.brisatix.rennevel.ui.finance.card.domain.model.UpdateBankCardResModel;

import java.util.Map;

import n70.z_2;
import response.ApiResponse;

/**
 * All bank-card calls share one BankCardManageService and are wrapped in applyRetry.
 */
public final class BankCardRepository extends RetryTransformer {
    public static BankCardRepository instance;
    public BankCardManageService bankCardService = HttpClientManager.getInstance().createService(BankCardManageService.class);

    /**
     * Created on the first call. The service is built when the instance is built.
     */
    public static BankCardRepository getInstance() {
        if (instance == null) {
            instance = new BankCardRepository();
        }
        return instance;
    }

    /**
     * Takes an Object body, so the request shape is set by the caller.
     */
    public z_2<ApiResponse> applyBankAccountChange(Object bankAccountChange) {
        return applyRetry(bankCardService.applyBankAccountChange(bankAccountChange));
    }

    public z_2<BindBankCardResult> bindBankcard(BindBankCardResModel bindBankCardResModel) {
        return applyRetry(bankCardService.bindBankcard(bindBankCardResModel));
    }

    /**
     * The service method is named changeBankCardPreCheck; the repository exposes it as
     * checkBankCardPreCheck.
     */
    public z_2<AllowChangeCardResult> checkBankCardPreCheck(BankCardPreCheck changeBankCardPreCheck) {
        return applyRetry(bankCardService.changeBankCardPreCheck(changeBankCardPreCheck));
    }

    public z_2<BindBankCardResult> checkBankNumberAlreadyExist(String number,String merchant_id) {
        return applyRetry(bankCardService.checkBankNumberAlreadyExist(number,merchant_id));
    }

    /**
     * Arguments go to the service in this exact order: id, number, bank_name, operator.
     */
    public z_2<AllowChangeCardResult> checkoutAllowChangeCard(String id, String number, String bank_name, String operator) {
        return applyRetry(bankCardService.checkoutAllowChangeCard(id,number,bank_name,operator));
    }

    /**
     * Forwards to deletedMerchantBankAccountPre, not to a method of the same name.
     */
    public z_2<StringResponse> deleteMerchantBankAccount(String id,String operator) {
        return applyRetry(bankCardService.deletedMerchantBankAccountPre(id,operator));
    }

    public z_2<BankcardManageModel> findMerchantBankAccounts(int page) {
        return applyRetry(bankCardService.findMerchantBankAccounts(page));
    }

    public z_2<AllowChangeTypesResult> getAllowChangeTypes() {
        return applyRetry(bankCardService.getAllowChangeTypes());
    }

    public z_2<TalbeVanList> getBankInfos(TalbeVanListReq talbeVanListReq) {
        return applyRetry(bankCardService.getBankInfos(talbeVanListReq));
    }

    /**
     * Reuses the BindBankCardResult type even though it returns branch data. status is passed as a
     * raw int.
     */
    public z_2<BindBankCardResult> getBranchsByBankNameAndKeyword(String bank_name,String keyword,int status) {
        return applyRetry(bankCardService.getBranchsByBankNameAndKeyword(bank_name,keyword,status));
    }

    public z_2<StringResponse> getDistrictCode(String name) {
        return applyRetry(bankCardService.getDistrictCode(name));
    }

    public z_2<LatestApplyResult> getLatestApply(Map<String,Object> params) {
        return applyRetry(bankCardService.getLatestApply(params));
    }

    public z_2<Acquirer> getMerchantAcquirer() {
        return applyRetry(bankCardService.getMerchantAcquirer());
    }

    /**
     * Forwards to getMerchantBankAccountPre and returns a single RecordsBean from
     * BankcardManageModel.
     */
    public z_2<BankcardManageModel.RecordsBean> getMerchantBankAccount(String id,String operator) {
        return applyRetry(bankCardService.getMerchantBankAccountPre(id,operator));
    }

    /**
     * Paging uses page and pageSize. public_support is a String, not a boolean.
     */
    public z_2<PublicBankCardList> getPublicBankCardList(int page, int pageSize, String bank_name,String public_support) {
        return applyRetry(bankCardService.getPublicBankCardList(page,pageSize,bank_name,public_support));
    }

    public z_2<BindBankCardResult> replaceMerchantBankAccount(String id,String operator) {
        return applyRetry(bankCardService.replaceMerchantBankAccount(id,operator));
    }

    public z_2<BindBankCardResult> updateBankcard(UpdateBankCardResModel updateBankCardResModel) {
        return applyRetry(bankCardService.updateBankcard(updateBankCardResModel));
    }
    
}

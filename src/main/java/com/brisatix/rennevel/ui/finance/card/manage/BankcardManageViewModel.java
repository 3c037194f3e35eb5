/*
 * Loads everything the bank card management screen displays and exposes each result as LiveData
 * for the screen to observe. Each load method runs one use case through the shared UseCaseHandler
 * and, on success, posts the result into its own LiveData, so the loads may run in any order and
 * observers update as answers arrive. The logged-in user is read once from the session cache when
 * the model is built, and the pre-check and latest-apply calls take the merchant id and phone from
 * it. Errors go to ErrorHandlingObserver's default handling, and only the change-types load also
 * posts null.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bankcard.AllowChangeCardUseCase;
import bankcard.BankCardListWithBannerUseCase;
import bankcard.QueryChangeTypesUseCase;
import bankcard.QueryLatestApplyUseCase;

import app.request.ContentUseCase;
import app.request.GetAcquirerUseCase;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeCardResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.AllowChangeTypesResult;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankCardPreCheck;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.LatestApplyResult;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.UseCaseHandler;

import app.ui.loading.LoadingView;

import app.base.usecase.ErrorHandlingObserver;

import util.json.FastJsonUtils;

import logging.Logger;

public class BankcardManageViewModel extends ViewModel {

    /**
     * Each of the seven LiveData objects is reachable both as a public field and through a getter
     * that returns the same instance, so either path observes the same values.
     */
    public MutableLiveData<List<BankcardManageModel.RecordsBean>> bankcards;
    public MutableLiveData<AllowChangeTypesResult> allowChangeTypes;
    public MutableLiveData<AllowChangeCardResult> allowChangeCard;
    public MutableLiveData<LatestApplyResult> latestApply;
    public MutableLiveData<List<Content.Record>> textLinkRecords;
    public MutableLiveData<List<Content.Record>> promoRecords;
    public MutableLiveData<String> acquirerName;
    /**
     * Snapshot taken at construction, so a later session change is not seen here. user.admin must
     * be non-null before preCheckBankcard or loadLatestApply runs.
     */
    public User user;

    public BankcardManageViewModel() {
        super();
        bankcards = new MutableLiveData<>();
        allowChangeTypes = new MutableLiveData<>();
        allowChangeCard = new MutableLiveData<>();
        latestApply = new MutableLiveData<>();
        textLinkRecords = new MutableLiveData<>();
        promoRecords = new MutableLiveData<>();
        acquirerName = new MutableLiveData<>();
        user = UserSessionCache.getInstance().getUser();
    }

    /**
     * Asks whether the merchant may change its card, sending the merchant id, the operator phone
     * and the url to redirect to. The answer lands in allowChangeCard, and postValue is used
     * throughout so callbacks may arrive on any thread.
     */
    public void preCheckBankcard(final LoadingView loadingView, final String url) {
        final BankCardPreCheck preCheck = new BankCardPreCheck()
                .setMerchant_id(user.admin.merchant_id)
                .setOperator(user.admin.cellphone)
                .setRedirect_url(url);
        UseCaseHandler.getInstance().execute(
                new AllowChangeCardUseCase(loadingView),
                new AllowChangeCardUseCase.AllowChangeCardRequest(preCheck),
                new ErrorHandlingObserver<AllowChangeCardUseCase.AllowChangeCardResponse>() {
                    @Override
                    public void onSuccess(AllowChangeCardUseCase.AllowChangeCardResponse response) {
                        allowChangeCard.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * Returns the same LiveData that loadAcquirerName fills.
     */
    public MutableLiveData<String> getAcquirerName2() {
        return acquirerName;
    }

    public void loadAllowChangeTypes(LoadingView loadingView) {
        UseCaseHandler.getInstance().execute(
                new QueryChangeTypesUseCase(loadingView),
                new QueryChangeTypesUseCase.Request(),
                new ErrorHandlingObserver<QueryChangeTypesUseCase.Response>() {
                    @Override
                    public void onSuccess(QueryChangeTypesUseCase.Response response) {
                        allowChangeTypes.postValue(response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posting null on failure wakes observers, so the screen can react to a
                        // failed load. The other loads leave their LiveData untouched on error.
                        allowChangeTypes.postValue(null);
                    }
                }
        );
    }

    public MutableLiveData<AllowChangeTypesResult> getAllowChangeTypes() {
        return allowChangeTypes;
    }

    public MutableLiveData<AllowChangeCardResult> getAllowChangeCard() {
        return allowChangeCard;
    }

    /**
     * Loads promotion records for a fixed content key and posts them to promoRecords. A response
     * without content posts nothing, so the previous list stays.
     */
    public void loadPromoList(LoadingView loadingView, SwipeWithRecyclerViewPullLayout pullLayout) {
        UseCaseHandler.getInstance().execute(
                new ContentUseCase(loadingView, pullLayout),
                new ContentUseCase.ContentRequest("yhhz_yhkgl_jsbkhd", "list_guide"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        Logger.debug("promo list = " + FastJsonUtils.toJson(response));
                        if (null != response.getContent()) {
                            promoRecords.postValue(response.getContent().getRecords());
                        }
                    }
                }
        );
    }

    public MutableLiveData<List<Content.Record>> getPromoRecords() {
        return promoRecords;
    }

    /**
     * Fetches the card list, whose records are the same type the row holder binds, and posts it to
     * bankcards. A failure leaves the previous list in place.
     */
    public void loadBankcards(LoadingView loadingView) {
        UseCaseHandler.getInstance().execute(
                new BankCardListWithBannerUseCase(),
                new BankCardListWithBannerUseCase.BankCardListWithBannerRequest(),
                new ErrorHandlingObserver<BankCardListWithBannerUseCase.BankCardListWithBannerResponse>() {
                    @Override
                    public void onSuccess(BankCardListWithBannerUseCase.BankCardListWithBannerResponse response) {
                        bankcards.postValue(response.getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * Requests the merchant's most recent application, tagged with platform APP, and posts the
     * result to latestApply.
     */
    public void loadLatestApply(LoadingView loadingView) {
        Map<String, Object> params = new HashMap<>();
        params.put("merchant_id", user.admin.merchant_id);
        params.put("platform", "APP");
        UseCaseHandler.getInstance().execute(
                new QueryLatestApplyUseCase(loadingView),
                new QueryLatestApplyUseCase.Request(params),
                new ErrorHandlingObserver<QueryLatestApplyUseCase.Response>() {
            @Override
            public void onSuccess(QueryLatestApplyUseCase.Response response) {
                latestApply.postValue(response.getResult());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public MutableLiveData<LatestApplyResult> getLatestApply() {
        return latestApply;
    }

    /**
     * Posts only the name string taken from the response's acquirer object, not the whole
     * response.
     */
    public void loadAcquirerName() {
        UseCaseHandler.getInstance().execute(new GetAcquirerUseCase(),
                new GetAcquirerUseCase.RequestValues()
                , new ErrorHandlingObserver<GetAcquirerUseCase.Response>() {
                    @Override
                    public void onSuccess(GetAcquirerUseCase.Response response) {
                        acquirerName.postValue(response.getAcquirer().getAcquirerName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public MutableLiveData<List<BankcardManageModel.RecordsBean>> getBankcards() {
        return bankcards;
    }

    /**
     * Same content pattern as loadPromoList, but for the top text links and with no loading view
     * or pull layout. Null content leaves textLinkRecords unchanged.
     */
    public void loadTextLinks() {
        UseCaseHandler.getInstance().execute(
                new ContentUseCase(),
                new ContentUseCase.ContentRequest("cardwallet_top_textlink", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        if (null != response.getContent()) {
                            textLinkRecords.postValue(response.getContent().getRecords());
                        }
                    }
                });
    }

    public MutableLiveData<List<Content.Record>> getTextLinkRecords() {
        return textLinkRecords;
    }
}

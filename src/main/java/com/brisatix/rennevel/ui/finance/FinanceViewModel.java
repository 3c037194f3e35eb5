/*
 * Holds the finance screen's state as LiveData fields and fills them by running use cases on the
 * shared main UseCaseHandler. Each load method builds a use case, usually around the caller's
 * loading view, sends a request, and on success posts the result into one field; only the
 * question-display load overrides onError, posting into error. Content-driven pieces (banner,
 * popup, notice, services, auto alert) all go through ContentUseCase with different tags and are
 * trimmed or mapped before posting. The purchase path reads and updates FinanceAlertCache and the
 * session user's withdraw mode, which in turn picks the auto-alert tag.
 */
package com.brisatix.rennevel.ui.finance;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.usecase.ErrorHandlingObserver;
import app.finance2.AmountUseCase;
import app.network.UseCaseHandler;
import app.preference.FinanceAlertCache;
import app.request.ContentUseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;
import com.brisatix.rennevel.data.model.finance.FinanceLastIncome;
import com.brisatix.rennevel.data.model.finance.FinancePurchaseCheck;
import com.brisatix.rennevel.data.model.finance.FinanceQuestionIsDisplay;
import com.brisatix.rennevel.data.model.finance.FinanceStatistic;
import com.brisatix.rennevel.service.model.Ad;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.domain.model.AvailableCouponTypeInfo;
import com.brisatix.rennevel.ui.finance.domain.model.FinanceUserAmount;

import finance.CacheFlagSetUseCase;
import finance.CouponTypeUseCase;
import finance.FinanceCollectUseCase;
import finance.FundInfoUseCase;
import finance.LastIncomeUseCase;
import finance.PurchaseCheckUseCase;
import finance.QuestionDisplayUseCase;
import finance.StatisticUseCase;
import finance.StringQueryUseCase;
import finance.UserAmountUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class FinanceViewModel extends ViewModel {

    /**
     * All fields are public and mutable, so callers may use them directly as well as through the
     * getters; postValue is used throughout, so values arrive later on the main thread and only
     * the last of several quick posts may be delivered.
     */
    public MutableLiveData<FinanceCollectMain> collectMain = new MutableLiveData<>();
    public MutableLiveData<FinanceUserAmount> userAmount = new MutableLiveData<>();
    public MutableLiveData<FinanceStatistic> statistic = new MutableLiveData<>();
    public MutableLiveData<FinanceLastIncome> lastIncome = new MutableLiveData<>();
    public MutableLiveData<StringResponse> accountInfo = new MutableLiveData<>();
    public MutableLiveData<FinancePurchaseCheck> purchaseCheck = new MutableLiveData<>();
    public MutableLiveData<StringResponse> fundInfo = new MutableLiveData<>();
    public MutableLiveData<Content.Record> noticeRecord = new MutableLiveData<>();
    public MutableLiveData<List<Ad>> bannerAds = new MutableLiveData<>();
    /**
     * Receives a value only when the response says the dialog must show; otherwise error gets a
     * null instead.
     */
    public MutableLiveData<FinanceQuestionIsDisplay> questionDisplay = new MutableLiveData<>();
    /**
     * Carries either a failure from loadQuestionDisplay or a null meaning no question dialog is
     * needed, so a change here does not by itself mean a failure.
     */
    public MutableLiveData<Throwable> error = new MutableLiveData<>();
    public MutableLiveData<Ad> popupAd = new MutableLiveData<>();
    /**
     * Current scene, null until setScene runs, in which case FinancePresenter falls back to the
     * entrance scene.
     */
    public MutableLiveData<String> scene = new MutableLiveData<>();
    public MutableLiveData<Content.Record> autoAlertRecord = new MutableLiveData<>();
    public MutableLiveData<Boolean> purchaseSuccess = new MutableLiveData<>();
    public MutableLiveData<AvailableCouponTypeInfo[]> couponTypes = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> serviceRecords = new MutableLiveData<>();

    public MutableLiveData<List<Content.Record>> getServiceRecords() {
        return serviceRecords;
    }

    public MutableLiveData<AvailableCouponTypeInfo[]> getCouponTypes() {
        return couponTypes;
    }

    public MutableLiveData<FinanceQuestionIsDisplay> getQuestionDisplay() {
        return questionDisplay;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<Ad> getPopupAd() {
        return popupAd;
    }

    public MutableLiveData<Content.Record> getNoticeRecord() {
        return noticeRecord;
    }

    public MutableLiveData<Content.Record> getAutoAlertRecord() {
        return autoAlertRecord;
    }

    public MutableLiveData<FinancePurchaseCheck> getPurchaseCheck() {
        return purchaseCheck;
    }

    public MutableLiveData<Boolean> getPurchaseSuccess() {
        return purchaseSuccess;
    }

    public MutableLiveData<FinanceCollectMain> getCollectMain() {
        return collectMain;
    }

    public MutableLiveData<FinanceUserAmount> getUserAmount() {
        return userAmount;
    }

    public MutableLiveData<FinanceLastIncome> getLastIncome() {
        return lastIncome;
    }

    public MutableLiveData<FinanceStatistic> getStatistic() {
        return statistic;
    }

    /**
     * Maps a content record onto an Ad: pcid to id, title to name, jump_url to url, and the extra
     * entry pic to the image URL, which stays unset when there is no extra map. A null record
     * gives null, so lists built with this can hold nulls.
     */
    public final Ad toAd(Content.Record record) {
        if (record == null) {
            return null;
        }
        Ad ad = new Ad();
        Map<String, String> extra = record.getExtra();
        if (extra != null) {
            ad.setImage_url(extra.get("pic"));
        }
        ad.setId(record.getPcid());
        ad.setName(record.getTitle());
        ad.setUrl(record.getJump_url());
        return ad;
    }

    public void placeholder(LoadingView loadingView) {
    }

    /**
     * Reads the LiveData value directly; after setScene it returns the new scene at once because
     * setValue is synchronous.
     */
    public String getScene() {
        return scene.getValue();
    }

    public void setScene(String scene) {
        this.scene.setValue(scene);
    }

    /**
     * The merchant id is read from the session at call time, so the session must hold a user with
     * a merchant. A response whose display has isRequireDisplay true is posted to questionDisplay;
     * one with false posts null to error, which the presenter turns into a withdraw-navigation
     * check.
     */
    public void loadQuestionDisplay(String scene, LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new QuestionDisplayUseCase(loadingView),
        new QuestionDisplayUseCase.QuestionDisplayRequest(scene, UserSessionCache.getInstance().getUser().merchant.id),
                new ErrorHandlingObserver<QuestionDisplayUseCase.QuestionDisplayResponse>() {
                    @Override
                    public void onSuccess(QuestionDisplayUseCase.QuestionDisplayResponse response) {
                        FinanceQuestionIsDisplay display = response.getDisplay();
                        if (display.isRequireDisplay()) {
                            questionDisplay.postValue(display);
                        } else {
                            error.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        error.postValue(t);
                    }
                });
    }

    public void loadCollectMainRecords(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new FinanceCollectUseCase(loadingView),
                new FinanceCollectUseCase.FinanceCollectRequest(),
                new ErrorHandlingObserver<FinanceCollectUseCase.FinanceCollectResponse>() {
                    @Override
                    public void onSuccess(FinanceCollectUseCase.FinanceCollectResponse response) {
                        collectMain.postValue(response.getCollectMain());
                    }
                });
    }

    /**
     * Like the other single-result loads, only success posts, so after a failed request the field
     * keeps its last value.
     */
    public void loadUserAmount(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new UserAmountUseCase(loadingView),
                new UserAmountUseCase.UserAmountRequest(),
                new ErrorHandlingObserver<UserAmountUseCase.UserAmountResponse>() {
                    @Override
                    public void onSuccess(UserAmountUseCase.UserAmountResponse response) {
                        userAmount.postValue(response.getAmount());
                    }
                });
    }

    public void loadStatistic(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new StatisticUseCase(loadingView),
                new StatisticUseCase.StatisticRequest(),
                new ErrorHandlingObserver<StatisticUseCase.StatisticResponse>() {
                    @Override
                    public void onSuccess(StatisticUseCase.StatisticResponse response) {
                        statistic.postValue(response.getStatistic());
                    }
                });
    }

    public void loadLastIncome(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new LastIncomeUseCase(loadingView),
                new LastIncomeUseCase.LastIncomeRequest(),
                new ErrorHandlingObserver<LastIncomeUseCase.LastIncomeResponse>() {
                    @Override
                    public void onSuccess(LastIncomeUseCase.LastIncomeResponse response) {
                        lastIncome.postValue(response.getIncome());
                    }
                });
    }

    public void loadAccountInfo(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new StringQueryUseCase(loadingView),
                new StringQueryUseCase.StringQueryRequest(),
                new ErrorHandlingObserver<StringQueryUseCase.StringQueryResponse>() {
                    @Override
                    public void onSuccess(StringQueryUseCase.StringQueryResponse response) {
                        accountInfo.postValue(response.getResponse());
                    }
                });
    }

    /**
     * Built without a loading view, unlike most other loads here.
     */
    public void loadCouponTypes() {
        UseCaseHandler.getMainInstance().execute(new CouponTypeUseCase(),
                new CouponTypeUseCase.CouponTypeRequest(),
                new ErrorHandlingObserver<CouponTypeUseCase.CouponTypeResponse>() {
                    @Override
                    public void onSuccess(CouponTypeUseCase.CouponTypeResponse response) {
                        couponTypes.postValue(response.getCouponTypes());
                    }
                });
    }

    public void loadServiceRecords() {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(),
                new ContentUseCase.ContentRequest("finance_myservice",
                        1, 8, "insurance_bg"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        // A null record list becomes an empty list, so observers always receive a
                        // list.
                        List<Content.Record> list = response.getContent().getRecords();
                        if (list == null) {
                            list = new ArrayList<>();
                        } else {
                            // Caps the list at 8: with 12 records only the first 8 are posted, and
                            // with 5 all 5 are. subList returns a view backed by the response
                            // list, not a copy.
                            list = list.subList(0, Math.min(8, list.size()));
                        }
                        serviceRecords.postValue(list);
                    }
                });
    }

    /**
     * The pull layout is handed to the use case along with the loading view; FinancePresenter
     * passes a null loading view, and the pull layout may be null too.
     */
    public void loadBannerAds(LoadingView loadingView, StateLayout pullLayout) {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(loadingView, pullLayout),
                new ContentUseCase.ContentRequest("finance_banner1", 1, 10, "insurance_banner"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> list = response.getContent().getRecords();
                        // Always posts a list, empty when the response has no records, so earlier
                        // banner ads are replaced on an empty response.
                        List<Ad> ads = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                Content.Record item = list.get(i);
                                ads.add(toAd(item));
                            }
                        }
                        bannerAds.postValue(ads);
                    }
                });
    }

    /**
     * Requests one record and maps the first to an Ad; an empty or missing list posts null so an
     * earlier popup value is cleared.
     */
    public void loadPopupAd(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(loadingView),
                new ContentUseCase.ContentRequest("finance_picalert", 1, 1, "pic_pop"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> list = response.getContent().getRecords();
                        if (list != null && list.size() > 0) {
                            Content.Record record = list.get(0);
                            Ad ad = toAd(record);
                            popupAd.postValue(ad);
                        } else {
                            popupAd.postValue(null);
                        }
                    }
                });
    }

    public MutableLiveData<List<Ad>> getBannerAds() {
        return bannerAds;
    }

    public void loadNotice(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(loadingView),
                new ContentUseCase.ContentRequest("finance_notice1", 1, 1, "head_info"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> list = response.getContent().getRecords();
                        // Unlike the popup and auto alert, an empty result posts nothing, so
                        // noticeRecord keeps the last notice.
                        if (list != null && list.size() > 0) {
                            noticeRecord.postValue(list.get(0));
                        }
                    }
                });
    }

    /**
     * FinancePresenter.verifyPurchase calls this with a null loading view, and purchaseOrVerify
     * calls it with the purchase's loading view.
     */
    public void loadPurchaseCheck(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new PurchaseCheckUseCase(loadingView),
                new PurchaseCheckUseCase.PurchaseCheckRequest(),
                new ErrorHandlingObserver<PurchaseCheckUseCase.PurchaseCheckResponse>() {
                    @Override
                    public void onSuccess(PurchaseCheckUseCase.PurchaseCheckResponse response) {
                        purchaseCheck.postValue(response.getCheck());
                    }
                });
    }

    /**
     * When the cache already marks auto purchase, this buys straight away. Otherwise
     * CacheFlagSetUseCase runs first, and only a true result switches the session merchant to
     * withdraw mode 1, sets the cached flag so the next call skips this step, reloads the purchase
     * check and then buys. A false result ends the flow with nothing posted.
     */
    public void purchaseOrVerify(LoadingView loadingView, long amountCent) {
        if (FinanceAlertCache.getInstance().isAutoPurchase()) {
            purchase(loadingView, amountCent);
        } else {
            UseCaseHandler.getMainInstance().execute(new CacheFlagSetUseCase(loadingView),
                    new CacheFlagSetUseCase.CacheFlagSetRequest(),
                    new ErrorHandlingObserver<CacheFlagSetUseCase.CacheFlagSetResponse>() {
                        @Override
                        public void onSuccess(CacheFlagSetUseCase.CacheFlagSetResponse response) {
                            if (response.getResponse().getResult()) {
                                UserSessionCache.getInstance().getUser().getMerchant().setWithdraw_mode(1);
                                FinanceAlertCache.getInstance().setAutoPurchase(true);
                                // The purchase check and the purchase are started back to back,
                                // not one after the other completes, so their results may arrive
                                // in either order.
                                loadPurchaseCheck(loadingView);
                                purchase(loadingView, amountCent);
                            }
                        }
                    });
        }
    }

    /**
     * amountCent is passed to the request unchanged; only success posts, and always TRUE, so
     * purchaseSuccess never carries false from here.
     */
    public final void purchase(LoadingView loadingView, long amountCent) {
        UseCaseHandler.getMainInstance().execute(new AmountUseCase(loadingView),
                new AmountUseCase.AmountRequest(amountCent),
                new ErrorHandlingObserver<AmountUseCase.EmptyResponse>() {
                    @Override
                    public void onSuccess(AmountUseCase.EmptyResponse response) {
                        purchaseSuccess.postValue(Boolean.TRUE);
                    }
                });
    }

    public void loadFundInfo(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new FundInfoUseCase(loadingView),
                new FundInfoUseCase.FundInfoRequest(),
                new ErrorHandlingObserver<FundInfoUseCase.FundInfoResponse>() {
                    @Override
                    public void onSuccess(FundInfoUseCase.FundInfoResponse response) {
                        fundInfo.postValue(response.getFundInfo());
                    }
                });
    }

    public void loadAutoAlert(LoadingView loadingView) {
        // Picks the content tag from the session merchant's withdraw mode. Mode 1, which
        // purchaseOrVerify sets after enabling auto purchase, selects finance_auto_alert2, and any
        // other mode keeps finance_auto_alert1.
        String tag = "finance_auto_alert1";
        Logger.d("getWithdraw_mode:" + UserSessionCache.getInstance().getUser().getMerchant().getWithdraw_mode());
        if (UserSessionCache.getInstance().getUser().getMerchant().getWithdraw_mode() == 1) {
            tag = "finance_auto_alert2";
        }
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(loadingView),
                new ContentUseCase.ContentRequest(tag, 1, 1, "pic_pop"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> list = response.getContent().getRecords();
                        // An empty or missing list posts null, so a previous alert record is
                        // cleared.
                        if (list != null && list.size() > 0) {
                            autoAlertRecord.postValue(list.get(0));
                        } else {
                            autoAlertRecord.postValue(null);
                        }
                    }
                });
    }
}

/*
 * Holds the state of the withdraw screen in LiveData fields and fills them from use cases. Each
 * load method runs one use case (loadAccountNotices runs three) through the shared main
 * UseCaseHandler with an ErrorHandlingObserver. On success it posts the value it needs into the
 * matching LiveData with postValue, which may be called from any thread and delivers to observers
 * on the main thread. No load method reads another's result, so the loads can be triggered in any
 * order. Observers subscribe through the getters, which return the same objects as the public
 * fields.
 */
package com.brisatix.rennevel.ui.finance.withdraw.index;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.http.model.SpeedWithdrawResponse;
import com.brisatix.rennevel.http.model.WithdrawMode;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.Acquirer;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.Balance;
import com.brisatix.rennevel.ui.finance.withdraw.domain.model.WithdrawAble;

import app.request.ContentUseCase;
import app.request.GetAcquirerUseCase;

import java.util.List;

import app.network.UseCaseHandler;

import app.withdraw2.BalanceUseCase;
import app.withdraw2.ClearanceDelayNoticeUseCase;
import app.withdraw2.SpeedWithdrawConfigUseCase;
import app.withdraw2.WithdrawAllowedUseCase;
import app.withdraw2.WithdrawModesUseCase;
import app.withdraw2.WithdrawSwitchUseCase;
import app.withdraw2.WithdrawableUseCase;

import app.base.usecase.ErrorHandlingObserver;

import app.usecase.UserLoginUseCase;
import app.usecase.WithdrawSplitConfigUseCase;

/**
 * Because it extends the lifecycle ViewModel, the LiveData values outlive configuration changes of
 * the owning screen for as long as the ViewModel is retained.
 */
public class WithdrawViewModel extends ViewModel {

    /**
     * Every field starts with no value until a load method posts to it. A public field and its
     * getter expose the same instance, so observing either one is equivalent.
     */
    public MutableLiveData<Balance> balance = new MutableLiveData<>();
    public MutableLiveData<WithdrawSplitConfig> splitConfig = new MutableLiveData<>();
    public MutableLiveData<WithdrawAble> withdrawAble = new MutableLiveData<>();
    public MutableLiveData<StringResponse> stringResponse = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> topRecords = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> bankcardRecords = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> creditedRecords = new MutableLiveData<>();
    public MutableLiveData<List<Content.Record>> skzhRecords = new MutableLiveData<>();
    public MutableLiveData<List<WithdrawMode>> withdrawModes = new MutableLiveData<>();
    public MutableLiveData<SpeedWithdrawResponse> speedWithdraw = new MutableLiveData<>();
    public MutableLiveData<String> couponNotice = new MutableLiveData<>();
    public MutableLiveData<Acquirer> acquirer = new MutableLiveData<>();
    public MutableLiveData<User> user = new MutableLiveData<>();
    /**
     * firstFlag receives the allowed value from WithdrawAllowedUseCase and secondFlag receives the
     * one from WithdrawSwitchUseCase. Both stay unset until their load succeeds.
     */
    public MutableLiveData<Boolean> firstFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> secondFlag = new MutableLiveData<>();
    /**
     * Written only by loadAcquirer, and only when its select argument is true.
     */
    public MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    /**
     * Posts the whole StringResponse from the clearance delay notice use case. Only onSuccess
     * posts here, so a failed call leaves any earlier value in place.
     */
    public void loadStringResponse() {
        UseCaseHandler.getMainInstance().execute(new ClearanceDelayNoticeUseCase(null), new ClearanceDelayNoticeUseCase.ClearanceDelayNoticeRequestValues(),
                new ErrorHandlingObserver<ClearanceDelayNoticeUseCase.ClearanceDelayNoticeResponseValue>() {
                    @Override
                    public void onSuccess(ClearanceDelayNoticeUseCase.ClearanceDelayNoticeResponseValue response) {
                        getStringResponse().postValue(response.getResponse());
                    }
                });
    }

    public MutableLiveData<StringResponse> getStringResponse() {
        return stringResponse;
    }

    /**
     * Requests the split configuration with a Request flag of true and posts only the config part
     * of the response, not the response wrapper.
     */
    public void loadSplitConfig() {
        UseCaseHandler.getMainInstance().execute(new WithdrawSplitConfigUseCase(null, null), new WithdrawSplitConfigUseCase.Request(true),
                new ErrorHandlingObserver<WithdrawSplitConfigUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawSplitConfigUseCase.Response response) {
                        getSplitConfig().postValue(response.getConfig());
                    }

                    // Defers entirely to the base observer's error handling; splitConfig is not
                    // touched when the call fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public MutableLiveData<WithdrawSplitConfig> getSplitConfig() {
        return splitConfig;
    }

    /**
     * Publishes the speed-withdraw configuration response. As with the other loaders, a failure
     * goes to the base handler and posts nothing.
     */
    public void loadSpeedWithdraw() {
        UseCaseHandler.getMainInstance().execute(new SpeedWithdrawConfigUseCase(), new SpeedWithdrawConfigUseCase.SpeedWithdrawConfigRequestValues(),
                new ErrorHandlingObserver<SpeedWithdrawConfigUseCase.SpeedWithdrawConfigResponseValue>() {
                    @Override
                    public void onSuccess(SpeedWithdrawConfigUseCase.SpeedWithdrawConfigResponseValue response) {
                        getSpeedWithdraw().postValue(response.getResponse());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public MutableLiveData<SpeedWithdrawResponse> getSpeedWithdraw() {
        return speedWithdraw;
    }

    /**
     * Loads the text-link records shown at the top of the balance account. Unlike
     * loadAccountNotices, this posts the record list without a null or empty check, so observers
     * can receive null or an empty list.
     */
    public void loadTopRecords() {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("balance_account_top", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        getTopRecords().postValue(response.getContent().getRecords());
                    }

                });
    }

    public MutableLiveData<List<Content.Record>> getTopRecords() {
        return topRecords;
    }

    public MutableLiveData<WithdrawAble> getWithdrawAble() {
        return withdrawAble;
    }

    /**
     * Works the same way as loadTopRecords with the bankcard wallet content key. The list is
     * posted as received, empty or not.
     */
    public void loadBankcardRecords() {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("balance_account_bankcardwallet", "app_text_link"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        getBankcardRecords().postValue(response.getContent().getRecords());
                    }

                });
    }

    public MutableLiveData<List<Content.Record>> getBankcardRecords() {
        return bankcardRecords;
    }

    /**
     * Publishes whether withdrawal is allowed into firstFlag. Until this succeeds, observers see
     * no value rather than false.
     */
    public void loadFirstFlag() {
        UseCaseHandler.getMainInstance().execute(new WithdrawAllowedUseCase(), new WithdrawAllowedUseCase.Request(), new ErrorHandlingObserver<WithdrawAllowedUseCase.Response>() {
            @Override
            public void onSuccess(WithdrawAllowedUseCase.Response response) {
                getFirstFlag().postValue(response.getAllowed());
            }

        });
    }

    public MutableLiveData<List<WithdrawMode>> getWithdrawModes() {
        return withdrawModes;
    }

    public MutableLiveData<String> getCouponNotice() {
        return couponNotice;
    }

    /**
     * Same pattern as loadFirstFlag, but uses the switch use case and writes to secondFlag.
     */
    public void loadSecondFlag() {
        UseCaseHandler.getMainInstance().execute(new WithdrawSwitchUseCase(), new WithdrawSwitchUseCase.Request(), new ErrorHandlingObserver<WithdrawSwitchUseCase.Response>() {
            @Override
            public void onSuccess(WithdrawSwitchUseCase.Response response) {
                getSecondFlag().postValue(response.getAllowed());
            }

        });
    }

    /**
     * Posts only the Balance extracted from the response. Errors reach the base observer and leave
     * the last balance shown.
     */
    public void loadBalance() {
        UseCaseHandler.getMainInstance().execute(new BalanceUseCase(null, null), new BalanceUseCase.BalanceRequestValues(),
                new ErrorHandlingObserver<BalanceUseCase.BalanceResponseValue>() {
                    @Override
                    public void onSuccess(BalanceUseCase.BalanceResponseValue response) {
                        getBalance().postValue(response.getBalance());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Issues three separate content requests. Each one posts to its own target, and none depends
     * on another's result.
     */
    public void loadAccountNotices() {
        UseCaseHandler.getMainInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("account_to_be_credited_bottom", 1, 8, "image_jump"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> records = response.getContent().getRecords();
                        // A null or empty list is dropped, so creditedRecords keeps its previous
                        // value instead of being cleared. For example, a reply with zero records
                        // leaves an earlier list in place.
                        if (records != null && !records.isEmpty()) {
                            getCreditedRecords().postValue(records);
                        }
                    }
                });

        UseCaseHandler.getMainInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("yhhz_skzh_ggw", "yhhz_skzh_ggw"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {
                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> records = response.getContent().getRecords();
                        // The same guard applies here: skzhRecords changes only when at least one
                        // record arrives.
                        if (records != null && !records.isEmpty()) {
                            getSkzhRecords().postValue(records);
                        }
                    }
                });

        UseCaseHandler.getMainInstance().execute(new ContentUseCase(), new ContentUseCase.ContentRequest("skzhtx", "D0mfqtx"),
                new ErrorHandlingObserver<ContentUseCase.ContentResult>() {

                    @Override
                    public void onSuccess(ContentUseCase.ContentResult response) {
                        List<Content.Record> records = response.getContent().getRecords();
                        // Only the first record is read, and only when its extra is non-null. The
                        // value stored under CouponNotice is cast to String and posted, so a reply
                        // of three records uses just records.get(0) and ignores the rest.
                        if (records != null && !records.isEmpty() && records.get(0).getExtra() != null) {
                            getCouponNotice().postValue((String) records.get(0).getExtra().get("CouponNotice"));
                        }
                    }

                });
    }

    /**
     * Posts the list of withdraw modes as received, with no empty check.
     */
    public void loadWithdrawModes() {
        UseCaseHandler.getMainInstance().execute(new WithdrawModesUseCase(), new WithdrawModesUseCase.WithdrawModesRequestValues(),
                new ErrorHandlingObserver<WithdrawModesUseCase.WithdrawModesResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawModesUseCase.WithdrawModesResponseValue response) {
                        getWithdrawModes().postValue(response.getModes());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts the withdrawable amount data to withdrawAble; there is no other writer of that field
     * in this class.
     */
    public void loadWithdrawAble() {
        UseCaseHandler.getMainInstance().execute(new WithdrawableUseCase(), new WithdrawableUseCase.WithdrawableRequestValues(),
                new ErrorHandlingObserver<WithdrawableUseCase.WithdrawableResponseValue>() {
                    @Override
                    public void onSuccess(WithdrawableUseCase.WithdrawableResponseValue response) {
                        getWithdrawAble().postValue(response.getWithdrawable());
                    }

                });
    }

    public void loadUser() {
        UseCaseHandler.getMainInstance().execute(new UserLoginUseCase(), new UserLoginUseCase.Request(), new ErrorHandlingObserver<UserLoginUseCase.Response>() {
            @Override
            public void onSuccess(UserLoginUseCase.Response response) {
                // The user is saved to the session cache before the post. By the time observers
                // run on the main thread, the cache already holds the same user they receive.
                UserSessionCache.getInstance().saveUser(response.getUser());
                getUser().postValue(response.getUser());
            }

        });
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<Balance> getBalance() {
        return balance;
    }

    public MutableLiveData<List<Content.Record>> getSkzhRecords() {
        return skzhRecords;
    }

    public MutableLiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public MutableLiveData<List<Content.Record>> getCreditedRecords() {
        return creditedRecords;
    }

    public MutableLiveData<Boolean> getFirstFlag() {
        return firstFlag;
    }

    public MutableLiveData<Boolean> getSecondFlag() {
        return secondFlag;
    }

    /**
     * select decides whether position is also published. For example, loadAcquirer(true, 2) posts
     * the acquirer and then 2 to selectedPosition, while loadAcquirer(false, 2) posts only the
     * acquirer and leaves the selection as it was. Both arguments are final so that the anonymous
     * observer can capture them.
     */
    public void loadAcquirer(final boolean select, final int position) {
        UseCaseHandler.getMainInstance().execute(new GetAcquirerUseCase(), new GetAcquirerUseCase.RequestValues(), new ErrorHandlingObserver<GetAcquirerUseCase.Response>() {
            @Override
            public void onSuccess(GetAcquirerUseCase.Response response) {
                getAcquirer().postValue(response.getAcquirer());
                if (select) {
                    // This post sits inside the success callback after the acquirer post, so a
                    // failed acquirer request never changes the selected position.
                    selectedPosition.postValue(position);
                }
            }

        });
    }

    public MutableLiveData<Acquirer> getAcquirer() {
        return acquirer;
    }

}

/*
 * Backs the withdraw settings screen with seven LiveData streams that the screen observes. Each
 * public method runs one use case through UseCaseHandler's main instance. On success it posts the
 * response into one stream; on failure it leaves the streams as they were and defers to
 * ErrorHandlingObserver's default handling. changeWithdrawMode also writes the new mode into the
 * cached session user and then calls fetchUserData(true), so userData ends up reflecting the
 * server's state. Values go out through postValue, which can be called from any thread and
 * delivers on the main thread; if several posts land before delivery, only the last one reaches
 * observers.
 */
package com.brisatix.rennevel.ui.setting.withdraw;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.NoticeSetting;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoShow;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoText;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawModeChangeRequest;

import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.base.usecase.ErrorHandlingObserver;
import app.usecase.UserLoginUseCase;
import app.usecase.WithdrawSplitConfigUseCase;
import app.setting.withdraw.NoticeSettingUseCase;
import app.setting.withdraw.WithdrawAutoShowUseCase;
import app.setting.withdraw.WithdrawAutoTextUseCase;
import app.setting.withdraw.WithdrawModeChangeUseCase;
import app.setting.withdraw.WithdrawSplitOffUseCase;
import app.setting.withdraw.WithdrawSplitOnUseCase;

public class WithdrawSettingViewModel extends ViewModel {
    /**
     * These fields are public and are also returned by the getters below, so every caller shares
     * the same LiveData instances.
     */
    public MutableLiveData<WithdrawSplitConfig> splitConfigData = new MutableLiveData<>();
    /**
     * Holds the outcome of the last successful split toggle: true after enableSplitConfig, false
     * after disableSplitConfig. It has no value until one of them succeeds.
     */
    public MutableLiveData<Boolean> enabledData = new MutableLiveData<>();
    /**
     * Both this and adminUserData are filled by fetchUserData; its showDialog flag picks which one
     * receives the user.
     */
    public MutableLiveData<User> userData = new MutableLiveData<>();
    public MutableLiveData<NoticeSetting> noticeSettingData = new MutableLiveData<>();
    public MutableLiveData<WithdrawAutoText> autoTextData = new MutableLiveData<>();
    public MutableLiveData<WithdrawAutoShow> autoShowData = new MutableLiveData<>();
    public MutableLiveData<User> adminUserData = new MutableLiveData<>();

    public MutableLiveData<WithdrawSplitConfig> getSplitConfigData() {
        return splitConfigData;
    }

    public MutableLiveData<User> getAdminUserData() {
        return adminUserData;
    }

    public MutableLiveData<NoticeSetting> getNoticeSettingData() {
        return noticeSettingData;
    }

    public MutableLiveData<Boolean> getEnabledData() {
        return enabledData;
    }

    public MutableLiveData<User> getUserData() {
        return userData;
    }

    public MutableLiveData<WithdrawAutoShow> getAutoShowData() {
        return autoShowData;
    }

    public MutableLiveData<WithdrawAutoText> getAutoTextData() {
        return autoTextData;
    }

    /**
     * Sends a WithdrawSplitConfigUseCase request carrying the refresh flag, and on success
     * publishes to splitConfigData.
     */
    public void fetchSplitConfig(LoadingView loadingView, boolean refresh) {
        // The refresh flag is passed through unchanged inside the request, and the loading view
        // goes to the use case.
        UseCaseHandler.getMainInstance().execute(new WithdrawSplitConfigUseCase(loadingView, null),
                new WithdrawSplitConfigUseCase.Request(refresh), new ErrorHandlingObserver<WithdrawSplitConfigUseCase.Response>() {
                    @Override
                    public void onSuccess(WithdrawSplitConfigUseCase.Response response) {
                        splitConfigData.postValue(response.getConfig());
                    }

                    // Only delegates to the default handling, so splitConfigData keeps its
                    // previous value on failure.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void changeWithdrawMode(int withdrawMode, LoadingView loadingView) {
        // Expects the cached session user and its admin to be present; if either is null, these
        // calls throw before any request is sent.
        String operator = UserSessionCache.getInstance().getUser().getAdmin().getCellphone();
        String operatorId = UserSessionCache.getInstance().getUser().getAdmin().getId();
        // Chained Lombok setters build the body in one expression. Platform and remark are both
        // "APP", and platform_version is never set, so it stays null.
        WithdrawModeChangeRequest request = new WithdrawModeChangeRequest()
                .setOperator(operator)
                .setOperator_id(operatorId)
                .setPlatform("APP")
                .setWithdraw_mode(withdrawMode)
                .setRemark("APP");
        UseCaseHandler.getMainInstance().execute(new WithdrawModeChangeUseCase(loadingView),
                new WithdrawModeChangeUseCase.WithdrawModeChangeRequestValues(request), new ErrorHandlingObserver<WithdrawModeChangeUseCase.WithdrawModeChangeResponse>() {
                    @Override
                    public void onSuccess(WithdrawModeChangeUseCase.WithdrawModeChangeResponse response) {
                        // Updates the cached merchant at once, so code that reads the session sees
                        // the new mode before the refreshed user arrives.
                        UserSessionCache.getInstance().getUser().getMerchant().setWithdraw_mode(withdrawMode);
                        // Passing true sends the refreshed user to userData rather than
                        // adminUserData.
                        fetchUserData(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Refreshes on failure as well, so the screen shows the mode the server
                        // actually holds rather than the one the user picked.
                        fetchUserData(true);
                    }
                });
    }

    public void fetchNoticeSetting(LoadingView loadingView) {
        // Reads the admin's merchant_id field directly and has the same requirement for a cached
        // user as changeWithdrawMode.
        String merchantId = UserSessionCache.getInstance().getUser().admin.merchant_id;
        UseCaseHandler.getMainInstance().execute(new NoticeSettingUseCase(loadingView),
                new NoticeSettingUseCase.NoticeSettingRequestValues(merchantId), new ErrorHandlingObserver<NoticeSettingUseCase.NoticeSettingResponse>() {
                    @Override
                    public void onSuccess(NoticeSettingUseCase.NoticeSettingResponse response) {
                        noticeSettingData.postValue(response.getSetting());
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void fetchAutoShow(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new WithdrawAutoShowUseCase(loadingView),
                new WithdrawAutoShowUseCase.WithdrawAutoShowRequestValues(), new ErrorHandlingObserver<WithdrawAutoShowUseCase.WithdrawAutoShowResponse>() {
                    @Override
                    public void onSuccess(WithdrawAutoShowUseCase.WithdrawAutoShowResponse response) {
                        // Posts the whole WithdrawAutoShow object; observers read its result flag.
                        autoShowData.postValue(response.getShow());
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void fetchAutoText(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new WithdrawAutoTextUseCase(loadingView),
                new WithdrawAutoTextUseCase.WithdrawAutoTextRequestValues(), new ErrorHandlingObserver<WithdrawAutoTextUseCase.WithdrawAutoTextResponse>() {
                    @Override
                    public void onSuccess(WithdrawAutoTextUseCase.WithdrawAutoTextResponse response) {
                        // Posts all of the dialog and switch texts at once as a single
                        // WithdrawAutoText.
                        autoTextData.postValue(response.getText());
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void enableSplitConfig(LoadingView loadingView) {
        // The request values carry no flag; the use case type alone decides that splitting is
        // turned on.
        UseCaseHandler.getMainInstance().execute(new WithdrawSplitOnUseCase(loadingView),
                new WithdrawSplitOnUseCase.WithdrawSplitOnRequestValues(), new ErrorHandlingObserver<WithdrawSplitOnUseCase.WithdrawSplitOnResponse>() {
                    @Override
                    public void onSuccess(WithdrawSplitOnUseCase.WithdrawSplitOnResponse response) {
                        // The value is set only after the server accepts the request, so a failed
                        // toggle leaves enabledData unchanged.
                        enabledData.postValue(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void disableSplitConfig(LoadingView loadingView) {
        UseCaseHandler.getMainInstance().execute(new WithdrawSplitOffUseCase(loadingView),
                new WithdrawSplitOffUseCase.WithdrawSplitOffRequestValues(), new ErrorHandlingObserver<WithdrawSplitOffUseCase.WithdrawSplitOffResponse>() {
                    @Override
                    public void onSuccess(WithdrawSplitOffUseCase.WithdrawSplitOffResponse response) {
                        // Mirrors enableSplitConfig and posts false only on success.
                        enabledData.postValue(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }

    public void fetchUserData(boolean showDialog) {
        // Runs without a loading view and has no onError override, so failures go only to the
        // observer's default handling.
        UseCaseHandler.getMainInstance().execute(new UserLoginUseCase(), new UserLoginUseCase.Request(), new ErrorHandlingObserver<UserLoginUseCase.Response>() {
            @Override
            public void onSuccess(UserLoginUseCase.Response response) {
                // For example, changeWithdrawMode passes true and the user lands in userData; a
                // call with false fills adminUserData instead.
                if (showDialog) {
                    userData.postValue(response.getUser());
                } else {
                    adminUserData.postValue(response.getUser());
                }
            }
        });
    }
}

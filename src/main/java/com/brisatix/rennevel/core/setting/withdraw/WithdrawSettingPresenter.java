/*
 * Loads and changes the withdraw settings for the screen's view. subscribe starts loadData, which
 * fires five independent requests for split config, notice setting, auto texts, auto visibility
 * and account; each runs on the IO scheduler, delivers on the main thread and hands its result to
 * the view. User actions call the update endpoints, each through its own request. Every
 * subscription is added to the inherited disposables. Withdraw mode 1 is treated as auto on
 * throughout.
 */
package com.brisatix.rennevel.core.setting.withdraw;

import android.content.Context;

import api.LoadingObserver;
import api.SettingRepository;
import api.UsersRepository;
import api.WithdrawRepository;

import app.presenter2.BasePresenter;
import app.holder.ResultHolder;

import scheduler.IoScheduler;
import threading.MainThreadScheduler;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.NoticeSetting;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.WithdrawAutoShow;
import com.brisatix.rennevel.data.model.WithdrawAutoText;
import com.brisatix.rennevel.data.model.WithdrawModeChangeRequest;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;

import rxannotation.NonNullParam;

import api.ApiResponse;

public class WithdrawSettingPresenter extends BasePresenter implements WithdrawSettingContract.Presenter {
    public WithdrawSettingContract.View2 withdrawView;
    /**
     * Copied from the cached admin when the presenter is built and sent as the operator fields in
     * mode change requests.
     */
    public String adminPhone;
    public String adminId;

    public WithdrawSettingPresenter(Context context, WithdrawSettingContract.View2 view) {
        super(context, view);
        // Registering itself here is what links the fragment to this presenter, so the activity
        // only needs to construct it.
        view.setPresenter(this);
        withdrawView = view;
        // Requires a logged-in user with an admin in UserSessionCache at construction time.
        adminPhone = UserSessionCache.getInstance().getUser().getAdmin().getCellphone();
        adminId = UserSessionCache.getInstance().getUser().getAdmin().getId();
    }

    @Override
    public void setPushNotice(boolean push) {
        disposables.add(WithdrawRepository.getInstance().updateNoticeSetting(UserSessionCache.getInstance().getUser().admin.merchant_id, push)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<Object>(context, getView(), true, false){
                    @Override
                    public void onNext(@NonNullParam Object o) {
                    }
                }));
    }

    @Override
    public void loadData() {
        loadSplitConfig();
        loadNoticeSetting();
        loadAutoText();
        loadAutoShow();
        // Responses may arrive in any order. Both loadAutoShow and this call set the auto switch,
        // so the later one decides its state; false keeps the dialog away on first load.
        loadUserWithdrawMode(false);
    }

    @Override
    public void changeWithdrawMode(int withdrawMode) {
        // Example: changeWithdrawMode(1) sends mode 1 with the operator phone and id; on success
        // the cached merchant gets mode 1 and the account is reloaded with the dialog flag, so
        // refreshAutoCheck(true, true) shows the after-open text if the account reports 1.
        disposables.add(WithdrawRepository.getInstance().withdrawModeChange(
                new WithdrawModeChangeRequest()
                        .setOperator(adminPhone)
                        .setOperator_id(adminId)
                        .setPlatform("APP")
                        .setWithdraw_mode(withdrawMode)
                        .setRemark("APP")
        ).subscribeOn(IoScheduler.io())
         .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<ApiResponse>(context, withdrawView, true, false) {
                    @Override
                    public void onNext(ApiResponse o) {
                        UserSessionCache.getInstance().getUser().getMerchant().setWithdraw_mode(withdrawMode);
                        refreshWithdrawMode(WithdrawSettingPresenter.this, true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After LoadingObserver's own onError the account is still reloaded, so
                        // the switch goes back to the mode the account holds.
                        super.onError(t);
                        refreshWithdrawMode(WithdrawSettingPresenter.this, true);
                    }
                })
        );
    }

    /**
     * Static helper used from the anonymous observers; it just reloads the account with the given
     * dialog flag.
     */
    public static void refreshWithdrawMode(WithdrawSettingPresenter presenter, boolean needShowDialog) {
        presenter.loadUserWithdrawMode(needShowDialog);
    }

    @Override
    public void onSplitCheckChanged(boolean split) {
        if (split) {
            openSplit();
        } else {
            closeSplit();
        }
    }

    public final void closeSplit() {
        // The switch is only set after the request succeeds; no failure handling is added here.
        disposables.add(SettingRepository.getInstance().disableWithdrawSplitConfig(Boolean.FALSE)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<Object>(context, withdrawView, true, false) {
                    @Override
                    public void onNext(Object o) {
                        viewOf(WithdrawSettingPresenter.this).setSplitChecked(false);
                    }
                }));
    }

    public final void openSplit() {
        disposables.add(SettingRepository.getInstance().enableWithdrawSplitConfig(Boolean.TRUE)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<Object>(context, withdrawView, true, false) {
                    @Override
                    public void onNext(Object o) {
                        viewOf(WithdrawSettingPresenter.this).setSplitChecked(true);
                    }
                }));
    }

    public final void loadUserWithdrawMode(boolean needShowDialog) {
        // The account is fetched through UsersRepository instead of read from the cache, so the
        // switch follows the stored withdraw mode.
        disposables.add(UsersRepository.getInstance().getAccount(null, 0, 0)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<User>(context, withdrawView, true, false) {
            @Override
            public void onNext(User user) {
                viewOf(WithdrawSettingPresenter.this).refreshAutoCheck(user.getMerchant().getWithdraw_mode() == 1, needShowDialog);
            }
        }));

    }

    @Override
    public void setLoading(boolean active, boolean more) {

    }

    public final void loadSplitConfig() {
        disposables.add(SettingRepository.getInstance().getWithdrawSplitConfig(true)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<WithdrawSplitConfig>(context, withdrawView, true, false) {
                    @Override
                    public void onNext(WithdrawSplitConfig splitConfig) {
                        viewOf(WithdrawSettingPresenter.this).showSplitConfig(splitConfig);
                    }
                }));
    }

    @Override
    public void subscribe() {
        // Loading is tied to subscribe, so each subscribe reloads every setting.
        super.subscribe();
        loadData();
    }

    public final void loadNoticeSetting() {
        disposables.add(WithdrawRepository.getInstance().noticeSetting(UserSessionCache.getInstance().getUser().admin.merchant_id)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<NoticeSetting>(context, getView(), true, false){
                    @Override
                    public void onNext(@NonNullParam NoticeSetting noticeSetting) {
                        viewOf(WithdrawSettingPresenter.this).showNoticeSetting(noticeSetting);
                    }
                }));
    }

    /**
     * Receives ResultHolder events through the subscription annotation. STATUS_DONE switches to
     * mode 2 through changeWithdrawMode; any other result puts the auto switch back to checked
     * without a dialog.
     */
    @Subscribe
    public void onWithdrawAutoEvent(ResultHolder withdrawAutoEvent) {
        if (withdrawAutoEvent.getResult() == ResultHolder.STATUS_DONE) {
            changeWithdrawMode(2);
        } else {
            withdrawView.refreshAutoCheck(true, false);
        }
    }

    public final void loadAutoShow() {
        disposables.add(WithdrawRepository.getInstance().withdrawAutoShow()
        .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<WithdrawAutoShow>(context, withdrawView, true, false) {
                    @Override
                    public void onNext(WithdrawAutoShow withdrawAutoShow) {
                        viewOf(WithdrawSettingPresenter.this).showAutoShow(withdrawAutoShow);
                    }
                }));
    }

    public final void loadAutoText() {
        disposables.add(WithdrawRepository.getInstance().withdrawAutoText()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<WithdrawAutoText>(context, withdrawView, true, false) {
                    @Override
                    public void onNext(WithdrawAutoText withdrawAutoText) {
                        viewOf(WithdrawSettingPresenter.this).showAutoText(withdrawAutoText);
                    }
                }));
    }


    /**
     * Static accessor the observers use to reach the view stored in withdrawView.
     */
    public static WithdrawSettingContract.View2 viewOf(WithdrawSettingPresenter presenter) {
        return presenter.withdrawView;
    }
}

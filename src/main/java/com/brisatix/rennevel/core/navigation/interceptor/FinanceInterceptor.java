/*
 * Route interceptor that gates /page/finance on a remote check. It shows a loading dialog on the
 * top activity and fetches the finance summary on the io scheduler. On the main thread it then
 * either opens a guide URL and interrupts, or logs a tracking event and continues with the summary
 * attached to the postcard. A failed request dismisses the dialog and interrupts with the error.
 * Every other path passes through unchanged.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import api.FinanceRepository;
import api.LoadingObserver;
import api.TrackingRepository;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.brisatix.rennevel.data.model.finance.FinanceCollectMain;
import com.brisatix.rennevel.ui.finance.FinanceActivity;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import router.Router;

import java.util.concurrent.TimeUnit;

import app.util5.ActivityStack;

@Interceptor(priority = 7, name = "理财是否开通判断")
public class FinanceInterceptor implements IInterceptor {
    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        if ("/page/finance".equals(postcard.getPath())) {
            // One-element array so the anonymous runnable and observer can set and read the same
            // dialog. It stays null if the dialog was never created.
            final LoadingDialog[] loading = new LoadingDialog[1];
            // The dialog is built inside runOnUiThread. A missing top activity throws here and is
            // only logged, so the request still proceeds without a dialog.
            try {
                final Activity activity = ActivityStack.getInstance().getTopActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading[0] = new LoadingDialog(activity);
                        loading[0].show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // throttleFirst keeps only the first summary emitted in any one-second window; results
            // are delivered on the main thread.
            FinanceRepository.getInstance().getCollectMain()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new LoadingObserver<FinanceCollectMain>(null) {
                        @Override
                        public void onNext(FinanceCollectMain financeCollectMain) {
                            try {
                                if (loading[0] != null) {
                                    loading[0].dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ActivityStack.getInstance().navigateTo(FinanceActivity.class);
                            // The guide redirect needs both a guide URL and finance disabled. For
                            // example, an empty guide URL with finance disabled still takes the
                            // continue branch.
                            if (!TextUtils.isEmpty(financeCollectMain.getGuide_url()) && !financeCollectMain.isFinance_enabled()) {
                                Router.getInstance().openUrl(financeCollectMain.getGuide_url());
                                callback.onInterrupt(null);
                            } else {
                                requestFinanceStatus(FinanceInterceptor.this);
                                // The summary travels with the postcard under the key
                                // finance_collect_main.
                                callback.onContinue(postcard.withSerializable("finance_collect_main", financeCollectMain));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Base error handling runs first, then the dialog is dismissed and the
                            // chain is interrupted with the same throwable.
                            super.onError(e);
                            try {
                                if (loading[0] != null) {
                                    loading[0].dismiss();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            callback.onInterrupt(e);
                        }
                    });

        } else {
            callback.onContinue(postcard);
        }
    }

    public static void requestFinanceStatus(FinanceInterceptor financeInterceptor) {
        financeInterceptor.fetchFinanceStatus();
    }

    /**
     * Fires the finance_app_open_module tracking log on the io scheduler. The observer ignores
     * every event, so the outcome never affects navigation.
     */
    public final void fetchFinanceStatus() {
        TrackingRepository.getInstance().trackingLog("finance_app_open_module")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object object) {
                    }
                });
    }

    @Override
    public void init(Context context) {

    }
}

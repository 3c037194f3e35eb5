/*
 * Turns navigations to /page/router into commands rather than page opens: process hands them to
 * handleRouterRequest and interrupts them, and every other path continues unchanged. For
 * what=risk, the scenario extra is parsed as an int and checkRiskAudit fetches an audit status,
 * then opens its next destination from the top activity. init must run before any risk request,
 * since its context is the one the loading observer receives.
 */
package com.brisatix.rennevel.core.navigation.interceptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import scheduler.IoScheduler;

import api.LoadingObserver;
import api.RiskRepository;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.brisatix.rennevel.data.model.RiskAuditStatus;

import router.Router;

import toast.ToastUtils;

import threading.MainThreadScheduler;

import nullness.NonNullValue;

import app.util5.ActivityStack;

@Interceptor(name = "跳转路由", priority = 11)
public class RouterInterceptor implements IInterceptor {

    public Context context;

    @SuppressLint("CheckResult")
    public final void checkRiskAudit(final int scenario) {
        // Fetched on the IO scheduler and delivered on the main thread, so openUrl runs on the UI
        // thread; the observer that subscribeWith returns is not kept, which is why CheckResult is
        // suppressed.
        RiskRepository.getInstance()
                .getRiskAuditStatus(scenario)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<RiskAuditStatus>(context) {
                    @Override
                    public void onNext(@NonNullValue RiskAuditStatus riskAuditStatus) {
                        onIgnored();
                        String nextDest = riskAuditStatus.getNextDest();
                        // A null next destination leaves the user on the current screen.
                        if (nextDest != null) {
                            openUrl(nextDest);
                        }
                    }
                });
    }

    public final void logMissingParam(String key) {
        ToastUtils.show("业务参数缺失或格式错误：" + key);
    }

    public final void openUrl(String url) {
        // Opens the URL from whichever activity is on top of the stack when the status arrives,
        // with no extras.
        Router.getInstance().navigation(ActivityStack.getInstance().getTopActivity(), url, null);
    }

    public final void onIgnored() {

    }

    public final void handleRouterRequest(Postcard postcard) {
        Bundle bundle = postcard.getExtras();
        String what = bundle.getString("what");

        if (what == null) {
            logMissingParam("what");
            return;
        }

        // Any other non-null what value is accepted and does nothing.
        if (what.equals("risk")) {
            String scenarioStr = bundle.getString("scenario");
            if (scenarioStr == null) {
                onIgnored();
                return;
            }
            // A non-integer scenario such as "abc" throws while parsing and is caught, so no
            // request is made.
            try {
                final int scenario = Integer.parseInt(scenarioStr);
                checkRiskAudit(scenario);
            } catch (Exception e) {
                onIgnored();
            }
        }

    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Router requests are handled here and never continue as a navigation
        if ("/page/router".equals(postcard.getPath())) {
            handleRouterRequest(postcard);
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }

}

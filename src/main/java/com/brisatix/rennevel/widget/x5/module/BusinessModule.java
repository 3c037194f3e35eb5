/*
 * Bridge module "business" with two methods. The first registers the caller's port under
 * "bankAccountOcr" and opens the photo sample page configured for a personal bank card. The second
 * fetches the risk audit status with argument 3 on the IO scheduler and answers on the main thread
 * with the next destination.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.os.Bundle;

import api.LoadingObserver;
import api.RiskRepository;

import com.brisatix.rennevel.data.model.RiskAuditStatus;
import com.brisatix.rennevel.widget.webview.response.H5StringResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import org.json.JSONObject;

import router.Router;

import org.jetbrains.annotations.NotNull;

import scheduler.IoScheduler;

import threading.MainThreadScheduler;

import app.webview.client.PageHost;

/**
 * 业务相关模块
 */
public class BusinessModule extends H5BaseModule {

    @Override
    public String moduleName() {
        return "business";
    }

    @BridgeMethod
    public static void sOpenBankAccountOCR(PageHost container, JSONObject param, BridgeCallback callback) {
        // The port is registered before navigate so it exists before the photo page opens; this
        // call itself sends no reply.
        container.getPageController().getPageController().addCallback("bankAccountOcr", callback.getPort());

        Bundle bankAccountBundle = new Bundle();
        bankAccountBundle.putString("photo_from", "from_bankcard");
        bankAccountBundle.putString("photo_category", "category_personal");
        bankAccountBundle.putString("title", "银行卡照片");
        Router.getInstance().build("/page/photo/sample").withBundle(bankAccountBundle).navigate();
    }

    @BridgeMethod
    public static void wRiskAuditRedirect(PageHost container, JSONObject param, BridgeCallback callback) {
        RiskRepository.getInstance()
                .getRiskAuditStatus(3)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(new LoadingObserver<RiskAuditStatus>(null, null, true, false) {
                    @Override
                    public void onNext(@NotNull RiskAuditStatus riskAuditStatus) {
                        // A null nextDest yields a bare failure (code 500, empty message, empty
                        // Object). Otherwise the string is wrapped in H5StringResponse and sent
                        // with code 10000.
                        String nextDest = riskAuditStatus.getNextDest();
                        if (nextDest != null) {
                            callback.sendObject(H5JSBridgeCallback.applySuccess(new H5StringResponse(nextDest)));
                        } else {
                            callback.sendObject(H5JSBridgeCallback.applyFail());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so LoadingObserver's own handling happens
                        // before the page gets a failure whose message is the exception's message,
                        // which may be null.
                        super.onError(e);
                        callback.sendObject(H5JSBridgeCallback.applyFail(e.getMessage()));
                    }
                });

    }

}

/*
 * Exposes printing to web pages under the "print" bridge module, answering each request through
 * the supplied BridgeCallback. A support check asks a router-addressed endpoint and relays its
 * Boolean. Printing a bill first checks the printer status through PosServiceAgent. It then loads
 * the order through OrderDetailUseCase, builds a PrintTask from that order, and hands it to the
 * router-addressed print service. The service's task result goes back to the page. Router calls
 * use navigateForResponse, so replies arrive later through ResponseListener rather than as return
 * values.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.brisatix.rennevel.pos.controller.model.PrintResultResp;
import com.brisatix.rennevel.pos.controller.model.PrintTask;
import com.brisatix.rennevel.pos.controller.model.TaskResult;
import com.brisatix.rennevel.widget.webview.response.H5BooleanResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.module.H5BaseModule;

import app.base.usecase.ErrorHandlingObserver;
import app.jsbridge.BridgeCallback;
import app.network.UseCaseHandler;
import app.refund.OrderDetailUseCase;
import app.resource.ToastUtil;
import app.webview.client.PageHost;
import picker2.DeviceInfo2;
import pos.printservice.PosServiceAgent;
import route.ResponseListener;

import java.util.HashMap;

import router.Router;

import logging.Logger;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

public class PrintModule extends H5BaseModule {
    @Override
    public String moduleName() {
        // Returned to H5BaseModule as this module's name.
        return "print";
    }

    @BridgeMethod
    public static void sIsSupportPrint(PageHost container, JSONObject args, final BridgeCallback callback) {
        Logger.tag("BrisaTixPos").d("sIsSupportPrint: " + args);
        Router.getInstance().build("wosaifunc://pos/print/isSupport")
                .navigateForResponse(container.getPageControl().getActivity(),
                        new ResponseListener<Boolean>() {
                            @Override
                            public void onResponse(Boolean response) {
                                H5BooleanResponse rspData = new H5BooleanResponse(response);
                                callback.sendObject(H5JSBridgeCallback.applySuccess(rspData));
                            }
                        });
    }

    @BridgeMethod
    public static void sPrintBill(PageHost container, JSONObject request, final BridgeCallback callback) {
        Logger.tag("BrisaTixPos").d("sPrintBill: " + request);
        // optString returns an empty string when order_sn is missing, so the lookup and any
        // failure result then carry an empty order number.
        final String orderSn = request.optString("order_sn");
        final PrintTask printTask = new PrintTask();
        final String printReqType = request.optString("req_id");
        if ("00".equals(PosServiceAgent.getInstance().getPrinterStatus())) {
            // A req_id of "PRINTER_TEST" runs the agent's test print and skips the order lookup
            // entirely.
            if ("PRINTER_TEST".equals(printReqType)) {
                PosServiceAgent.getInstance().testPrint();
            } else {
                // An order lookup error yields the same failed TaskResult with code "04" as an
                // unavailable printer, so the page sees one code for both cases.
                UseCaseHandler.getMainInstance().execute(new OrderDetailUseCase(null),
                        new OrderDetailUseCase.OrderRequestValue(orderSn), new ErrorHandlingObserver<OrderDetailUseCase.OrderResponseValue>() {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                TaskResult result = new TaskResult(orderSn, "04");
                                callback.sendObject(H5JSBridgeCallback.applyFail(result));
                                Logger.tag("BrisaTixPos").d("sPrintBill: error" + t.getMessage());
                            }

                            @Override
                            public void onSuccess(OrderDetailUseCase.OrderResponseValue data) {
                                // The task can be built only here, because build needs the order
                                // returned by the lookup.
                                printTask.build(printReqType, data.getOrder());
                                printTask.setLocal_repeat(true);
                                HashMap<String, Object> routerParams = new HashMap<>();
                                routerParams.put("task", printTask);
                                routerParams.put("req_id", printReqType);
                                // The print service receives both the task and the req_id, and its
                                // PrintResultResp task result is sent to the page as success.
                                Router.getInstance().build("wosaifunc://pos/service/print")
                                        .withParams(routerParams)
                                        .navigateForResponse(container.getPageControl().getActivity(),
                                                new ResponseListener<PrintResultResp>() {
                                                    @Override
                                                    public void onResponse(PrintResultResp data) {
                                                        callback.sendObject(H5JSBridgeCallback.applySuccess(data.getTask_result()));
                                                    }
                                                });
                            }
                        });
            }
        } else {
            Logger.tag("BrisaTixPos").d("sPrintBill: printer is no available!");
            ToastUtil.show(container.getPageControl().getActivity(), "打印机异常，请稍后再试！");
            callback.sendObject(H5JSBridgeCallback.applyFail(new TaskResult(orderSn, "04")));
        }
    }

    @BridgeMethod
    public static void sTestMqttPrintMsg(PageHost container, JSONObject request, final BridgeCallback callback) {
        Logger.tag("BrisaTixPos").d("sTestMqttPrintMsg: " + request);
        if (DeviceInfo2.isDebug()) {
            PosServiceAgent.getInstance().handlePushPrintCommand();
        }
    }
}

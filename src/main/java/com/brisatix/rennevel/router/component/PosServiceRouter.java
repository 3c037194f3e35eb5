/*
 * Exposes the POS print service to route callers under four schemes: starting the service,
 * submitting a print task, reading the device serial number and asking whether the device is a POS
 * terminal. handle switches on the exact URL and calls the matching method, and an unmatched URL
 * does nothing. print hands its tasks to the same PosServiceAgent singleton that startService
 * initialises with a store id and device serial.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;

import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.pos.controller.model.PrintResultResp;
import com.brisatix.rennevel.pos.controller.model.PrintTask;

import picker2.DeviceInfo2;

import util.json.FastJsonUtils;

import pos.printservice.PosServiceAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;

/**
 * describe：提供pos机 service client路由
 * <p>
 */

public class PosServiceRouter extends RouteComponent {

    /**
     * 打印
     */
    private static final String PRINT_URL = "wosaifunc://pos/service/print";

    /**
     * 启动service
     */
    private static final String START_SERVICE_URL = "wosaifunc://pos/service/start";

    /**
     * 获取序列号
     */
    private static final String GET_SN_URL = "wosaifunc://pos/devicesn/get";

    /**
     * 是否是pos
     */
    private static final String IS_PRINT_SUPPORTED = "wosaifunc://pos/print/isSupport";

    @Override
    public void handle(Context context, String url, Map<String, Object> params, NavigationCallback2 callback) {
        switch (url) {
            case PRINT_URL:
                print(context, params, callback);
                break;
            case START_SERVICE_URL:
                startService(context, params, callback);
                break;
            case GET_SN_URL:
                getDeviceSn(callback);
                break;
            case IS_PRINT_SUPPORTED:
                isPrintSupported(callback);
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(
                START_SERVICE_URL,
                PRINT_URL,
                GET_SN_URL,
                IS_PRINT_SUPPORTED);
    }

    public final void print(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        // The "task" value arrives as a generic map, so it is serialised to JSON and parsed back
        // into a PrintTask; the callback travels to the agent together with the task.
        PrintTask printTask = FastJsonUtils.parseObject(FastJsonUtils.toJson(params.get("task")), PrintTask.class);
        String taskId = (String) params.get("req_id");
        if (taskId != null) {
            PosServiceAgent.getInstance().dispatchPrintTask(taskId, printTask, callback);
        } else if (callback != null) {
            // req_id is the print type; without it the task fails with result "04".
            callback.onResponse(new PrintResultResp(printTask == null ? null : printTask.getOrder_id(), "04"));
        }
    }

    /**
     * Wraps the serial number in a one-entry map under "result"; the callback is dereferenced
     * directly here, so it must be non-null.
     */
    public final void getDeviceSn(NavigationCallback2 callback) {
        Map<String, Object> resultMap = new HashMap<>(1);
        resultMap.put("result", DeviceInfo2.getDeviceSn());
        callback.onResponse(resultMap);
    }

    /**
     * Answers with the bare boolean from DeviceInfo2 rather than a map, unlike getDeviceSn.
     */
    public final void isPrintSupported(NavigationCallback2 callback) {
        callback.onResponse(DeviceInfo2.isPosDevice());
    }

    public final void startService(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        // A store id passed by the caller wins, otherwise the one cached in PosMMKV is used; the
        // device serial comes only from params and may be null.
        String storeId = (String) params.get("store_id");
        if (storeId == null) {
            storeId = PosMMKV.getStoreId();
        }
        String deviceSn = (String) params.get("device_sn");
        PosServiceAgent.getInstance().initService(storeId, deviceSn);
    }
}

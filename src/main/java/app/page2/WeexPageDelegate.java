/*
 * Extends the Weex container with handling for activity results and Weex load errors. Results with
 * RESULT_OK are routed by request code to scan, liveness, album or generic page-result handling,
 * each answered through the bridge or the face verification handler. Load exceptions are logged
 * through LogReporter with page URL, code and message. In non-production builds some are also
 * posted to a host taken from the bundle URL.
 */
package app.page2;

import android.app.Activity;
import android.content.Intent;

import com.taobao.weex.WXSDKInstance;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.widget.weex.WeexFragment;
import com.brisatix.rennevel.widget.x5.response.PageResultResp;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.model.WeexResponse;

import album.AlbumPicker;
import app.config4.EnvConfig;
import app.weex.container.WeexContainer;
import app.weex.container.WeexPageHost;
import app.face.FaceVerifyResultHandler;
import image.ImageUtil;
import app.log.LogReporter;
import app.request.LogReportUseCase;
import app.network.UseCase;
import app.network.UseCaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeexPageDelegate extends WeexContainer {

    public WeexPageDelegate(WeexPageHost container) {
        super(container);
    }

    /**
     * Sends apiUrl and the error text through the log report use case on the main use case
     * handler.
     */
    public void uploadErrorLog(String apiUrl, String weexErrorInfo) {

        UseCaseHandler.getMainInstance().execute(new LogReportUseCase(), new LogReportUseCase.LogReportRequest(apiUrl, weexErrorInfo), new UseCase.UseCaseCallback<LogReportUseCase.LogReportResult>() {
            @Override
            public void onSuccess(LogReportUseCase.LogReportResult response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onResultReceived(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; the codes below act only when resultCode is
        // RESULT_OK, and they expect data and its extras to be non-null.
        super.onResultReceived(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 10000:
                    String result = data.getExtras().getString("result");
                    getBridge().onScanCode(WeexResponse.data(result));
                    break;
                case 10022:
                    // Both liveness codes read an EventLivenessDetectionResult from the result
                    // extra; 10022 passes it to handleResult and 10016 to onResult, together with
                    // the activity's loading view.
                    EventLivenessDetectionResult eventLivenessDetectionResult = (EventLivenessDetectionResult) data.getExtras().get("result");
                    // The host activity must be a BaseRenneVelActivity for this cast to succeed;
                    // the same holds in the next case.
                    FaceVerifyResultHandler.getInstance().handleResult(getPageContext().getActivityCompact(),((BaseRenneVelActivity) getPageContext().getActivityCompact()).getLoadingView(), eventLivenessDetectionResult);

                    break;
                case 10016:
                    EventLivenessDetectionResult eventLivenessDetectionResult1 = (EventLivenessDetectionResult) data.getExtras().get("result");
                    FaceVerifyResultHandler.getInstance().onResult(getPageContext().getActivityCompact(),((BaseRenneVelActivity) getPageContext().getActivityCompact()).getLoadingView(), eventLivenessDetectionResult1);
                    break;
                case 10003:
                    List<String> selected = AlbumPicker.getSelectedPaths(data);
                    // An empty selection sends nothing to the page; otherwise each path is
                    // converted to Base64 in selection order, so two picked images give a two-item
                    // list.
                    if (selected.size()>0){
                        List<String> base64 = new ArrayList<>();
                        for (String path : selected) {
                            base64.add(ImageUtil.toBase64(path));
                        }
                        getBridge().onChoosePic(WeexResponse.data(base64));
                    }
                    break;
                default:
                    // Any other request code is answered through setPageResult with a response
                    // holding just that code.
                    PageResultResp resultResp = new PageResultResp(requestCode);
                    getBridge().setPageResult(WeexResponse.data(resultResp));
            }
        }
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        super.onException(instance, errCode, msg);

        //weex加载过程中出现异常
        //仅在非生产环境上报的
        if (EnvConfig.nonProduction) {
            // Only HTTP bundle URLs containing 8081/dist are reported this way.
            if (UrlUtil.isHttpUrl(instance.getBundleUrl())) {
                //是网络的JsBundle
                if (instance.getBundleUrl().contains("8081/dist")) {
                    //取bundleUrl中的主机地址
                    String bundleUrl = instance.getBundleUrl();
                    String[] split = bundleUrl.split("/");
                    String ip = split[2].split(":")[0];
                    uploadErrorLog("http://" + ip + ":8787/console", msg);
                }
            }
        }

        //上报日志
        HashMap<String, Object> ext = new HashMap<>(3);
        // The page context must be a WeexFragment for this cast; this log is written in every
        // environment, after any non-production upload.
        ext.put("url", ((WeexFragment) getPageContext()).getWeexUrl());
        ext.put("code", errCode);
        ext.put("msg", msg);
        LogReporter.logWithType("load", "WeexJSError", ext);
    }

}

/*
 * Turns the results of activities started from a hosted web page into JS bridge callbacks and page
 * events, and runs the photo and video uploads those results need. Photo paths go to OSS when
 * ossInfo is set, or else to uploadUrl, with optional compression first. Per-image outcomes are
 * gathered into the shared success, failReason and uploadedPaths fields. Depending on
 * needLocation, they are then sent at once or after a permission and location step.
 * onActivityResult stores requestCode before anything else, and the async upload callbacks read it
 * later to pick the event name. The setters must therefore be called before the activity result
 * arrives.
 */
package photo.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import app.location.LocationCallback;
import app.location.LocationRequester;

import com.alibaba.sdk.android.oss.OSS;
import com.taobao.weex.devtools.common.LogUtil;
import com.brisatix.camerapro.model.PhotoResult;
import com.brisatix.camerapro.model.UploadVideoInfoReq;
import com.brisatix.camerapro.model.VideoResult;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.data.model.OSSInfo;
import com.brisatix.rennevel.data.model.OSSToken;
import com.brisatix.rennevel.events.EventLivenessDetectionResult;
import com.brisatix.rennevel.http.model.UploadImageResult;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.rennevel.ui.jaltalio.domain.model.PayFailInfo;
import com.brisatix.rennevel.ui.viewcase.LocationServiceDialog;
import com.brisatix.rennevel.widget.idcard_captor.model.LiveDetectResult;
import com.brisatix.rennevel.widget.map.domain.model.AddressInfo;
import com.brisatix.rennevel.widget.webview.response.H5Response;
import com.brisatix.rennevel.widget.webview.response.H5ScanResponse;
import com.brisatix.rennevel.widget.x5.X5Fragment;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.rennevel.widget.x5.model.UploadImageDetail;
import com.brisatix.rennevel.widget.x5.response.ImageResponse;
import com.brisatix.rennevel.widget.x5.response.PageResultResp;
import com.brisatix.oss.OssUploadCallback;
import com.brisatix.oss.WOSSManager;
import com.brisatix.oss.model.FileUploadInfo;
import com.brisatix.oss.model.TokenInfo;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.webview.bean.H5Bean;

import app.request.UploadFileUseCase;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.event2.EventBroadcaster;
import app.face.FaceVerifyResultHandler;
import app.jsbridge.WebBridgeCallback;
import app.route2.WeexRouteManager;
import app.webview.client.H5PageController;
import app.webview.client.PermissionCallback;
import app.image.gif.DeviceUtils;
import camera.video.VideoManager;
import camera.video.VideoUploader;
import web.container.X5WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import image.AssetPathResolver;
import app.push.actions.FileUtils;
import album.AlbumPicker;
import toast.ToastUtils;
import text.StringUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 拍摄照片（头像、图片上传）
 */
public class PhotoUploadHandler extends H5PageController {

    /**
     * Fragment that owns the page; it shows and hides the loading view, gives the activity for OSS
     * client creation and the loading view for code 10022.
     */
    public X5Fragment fragment;
    /**
     * Keeps the fragment in its own field as well as passing it to the parent, because the loading
     * and activity calls below go through this field.
     */
    public PhotoUploadHandler(X5Fragment fragment, H5Bean h5Bean,
                              WebView webView) {
        super(fragment, h5Bean, webView);
        this.fragment = fragment;
    }

    /**
     * 发送回调，把{@link H5JSBridgeCallback}封装一下，不必每次都使用方法apply
     */
    public final void sendCallback(boolean success, ImageResponse   result, String msg){
        // Drops one trailing full-width comma, which the reasons built in recordUploadResults end
        // with; e.g. '失败原因：图片上传失败，' becomes '失败原因：图片上传失败'. A message ending in two commas loses
        // just the last one.
        if (!TextUtils.isEmpty(msg) && msg.lastIndexOf("，") == msg.length() - 1) {
            msg = msg.substring(0, msg.length() - 1);
        }
        // On success msg is not passed at all; the fail branch carries both the message and the
        // result, so the page still gets the paths gathered so far.
        getPageController().dispatchToAll(success ? H5JSBridgeCallback.applySuccess(result):H5JSBridgeCallback.applyFail(msg, result));
    }

    /**
     * 把上传后的地址和图片尺寸封装为{@link PhotoResult}
     */
    public final PhotoResult buildPhotoResult(String path, File imgFile) {
        PhotoResult photoResult = new PhotoResult();
        photoResult.setUrl(path);
        // Dimensions are read from the local file, not from the uploaded object, so imgFile must
        // still exist when this runs.
        Point point = AssetPathResolver.getImageSize(imgFile.getPath());
        photoResult.setWidth(point.x);
        photoResult.setHeight(point.y);
        return photoResult;
    }

    /**
     * Outcome of the latest batch, written by the upload code and recordUploadResults and read by
     * the location flow to decide whether its own failure text needs the '失败原因' prefix.
     */
    public boolean success;
    /**
     * Fail text handed to sendCallback; reset per batch and appended to by the permission and
     * location failure handlers, so it must be non-null before requestLocationPermission runs.
     */
    public StringBuilder failReason;
    /**
     * Resulting paths or URLs of the latest batch, sent to the page in ImageResponse and in the
     * imageUploadEvent broadcast.
     */
    public List<String> uploadedPaths;
    /**
     * 请求请求位置
     */
    public final void requestLocationPermission() {
        // Without needLocation the recorded result is sent at once; with it, the reply waits for
        // the permission and location outcome.
        if(needLocation) {
            // 申请定位权限
            String[] PERMISSIONS_STORAGE = new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            // No reply is sent here; it comes from one of the callbacks below once the user
            // answers the permission prompt.
            getPageHost().requestPermissions(PERMISSIONS_STORAGE, 6, new PermissionCallback() {

                @Override
                public void onPermissionDenied(String[] permissions) {
                    // Denial turns the whole result into a failure even when uploads succeeded.
                    // The prefix is added only when success is true, because a failed batch's
                    // failReason already starts with '失败原因：'; e.g. success true gives
                    // '失败原因：缺少定位权限', a failed upload gives '失败原因：图片上传失败，缺少定位权限'.
                    sendCallback(false, new ImageResponse(uploadedPaths), failReason.append(success?"失败原因：缺少定位权限":"缺少定位权限").toString());
                }

                @Override
                public void onPermissionGranted() {
                    // When the device has a GPS provider but location is switched off, the user is
                    // first offered the settings dialog; otherwise the location is fetched
                    // directly.
                    if(DeviceUtils.hasGpsProvider(getContext()) && !DeviceUtils.isLocationEnabled(getContext())){
                        showPickerDialog();
                    } else {
                        fetchLocation();
                    }
                }
            }, false);
        } else {
            // No location wanted, so the upload outcome is reported as recorded by the upload
            // step.
            sendCallback(success, new ImageResponse(uploadedPaths), failReason.toString());
        }
    }

    /**
     * 复用{@link OSSToken}，转换{@link TokenInfo}
     */
    public final TokenInfo toTokenInfo(OSSToken token) {
        // A null token yields an empty TokenInfo rather than null, so createOssClient still
        // receives an object.
        TokenInfo tokenInfo = new TokenInfo();
        if (null != token) {
            tokenInfo.setAk(token.getAccess_key_id());
            tokenInfo.setSk(token.getAccess_key_secret());
            tokenInfo.setSecurityToken(token.getSecurity_token());
            tokenInfo.setExpiration(token.getExpiration());
        }
        return tokenInfo;
    }

    /**
     * Turns per-image upload details into the shared success, failReason and uploadedPaths fields.
     * Codes 500, 501 and 502 are the ones set elsewhere in this class for an empty path, a failed
     * server upload and a failed compression.
     */
    public final void recordUploadResults(List<UploadImageDetail> uploadList) {
        // Hiding is posted to the UI thread through hideLoadingOnUi, since this runs from upload
        // callbacks.
        hideLoadingOnUi();
        uploadedPaths = new ArrayList<>();
        boolean errorPathWrong = false, errorUploading =false, errorCompressing = false;
        for (UploadImageDetail image : uploadList) {
            int code = image.getCode();
            // A missing URL is stored as an empty string so uploadedPaths keeps the same length
            // and order as uploadList.
            uploadedPaths.add(image.getUrl()  == null ? "" : image.getUrl());
            if (code == 500)errorPathWrong = true;
            if (code == 501)errorUploading = true;
            if (code == 502)errorCompressing = true;
        }
        success = !errorPathWrong && !errorUploading && !errorCompressing;
        failReason = new StringBuilder();
        // Each kind of error is named once however many images hit it, in the order path,
        // compression, upload; e.g. codes 501, 502, 501 give '失败原因：图片压缩失败，图片上传失败，', whose trailing
        // comma sendCallback strips.
        if (!success) {
            failReason.append("失败原因：").
                    append(errorPathWrong ? "本地路径出错，" : ""). // 当作一个错误码
                            append(errorCompressing ? "图片压缩失败，" : ""). // 当作一个错误码
                            append(errorUploading ? "图片上传失败，" : ""); // 当作一个错误码
        }
    }


    /**
     * 在主线程隐藏加载框
     */
    public final void hideLoadingOnUi(){
        // runOnUiThread runs the action at once when already on the main thread and posts it
        // otherwise, so this can be called from upload and location callbacks alike.
        fragment.getActivityCompact().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.hideLoading();
            }
        });
    }

    /**
     * Hands the result string of request code 10004 to WebBridgeCallback together with the current
     * page URL, wrapped as a single-quoted JS string literal.
     */
    public void evaluateScript(String jsCode) {
        // The web view's listener must be an X5WebViewClient; any other client type throws
        // ClassCastException on this cast.
        String url = ((X5WebViewClient)getDelegate().getListener()).getCurrentUrl();
        WebBridgeCallback webBridgeCallback = new WebBridgeCallback(getPageHost().getWebView());
        // 转义后再放进JS字符串字面量，避免外部内容注入脚本
        String escapedCode = jsCode == null ? null : jsCode.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        webBridgeCallback.callJsFunction(url, "'"+escapedCode+"'");
    }

    /**
     * Endpoint for the own-server branch of uploadSelectedPaths, used when ossInfo is null.
     */
    public String uploadUrl;
    /**
     * needUpload chooses between uploading and returning local paths; originalable skips
     * compression, but only when the request code is 10018.
     */
    public boolean needUpload, originalable;
    /**
     * When non-null, uploads go to OSS instead of uploadUrl; it is cleared after an OSS batch
     * completes in the success callback, so each OSS batch needs setOssInfo again.
     */
    public OSSInfo ossInfo;
    /**
     * Request code of the latest onActivityResult, read later by the async upload and video
     * callbacks to pick the event name.
     */
    public int requestCode;
    /**
     * returnBase64 makes request code 10020 answer with the cropped image as Base64 instead of
     * uploading it; needLocation adds the location step before the reply.
     */
    public boolean returnBase64,needLocation;

    /**
     * 发送结果到js
     */
    public final void dispatchUploadResults(List<UploadImageDetail> imageUrls) {
        // Updates the shared fields first so the branches below read this batch's success and
        // failReason.
        recordUploadResults(imageUrls);
        // 10018 sends fileChooseUpdate and 10017 sends cameraPro; the payload maps photoPath to
        // the full detail list, error entries included.
        if(10018 == requestCode || 10017 == requestCode) {//发送选图到js
            hideLoadingOnUi();
            Map map = new HashMap();
            map.put("photoPath", imageUrls);
            if (success) {
                getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applySuccess(map));
            } else {
                getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applyFail(failReason.toString(), map));
            }
        }else if(10020 == requestCode) {
            // The crop request reports success with the raw detail list, whatever codes the
            // entries carry.
            getPageController().sendEvent("photoCrop", H5JSBridgeCallback.applySuccess(imageUrls));
        } else {
            // Other codes, such as 10007 and 10010, answer through the permission and location
            // flow, which ends in sendCallback.
            requestLocationPermission();
        }

        // Broadcast in every case after the page reply, with status 1 and the recorded paths,
        // following the status 0 broadcast sent when uploadSelectedPaths began.
        Map map = new HashMap();
        map.put("status", 1);
        map.put("paths", uploadedPaths);
        EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, map);
    }

    /**
     * 设置是否需要定位
     */
    public void setNeedLocation(boolean needLocation) {
        this.needLocation = needLocation;
    }

    public void setNeedUpload(boolean value) {
        needUpload = value;
    }

    /**
     * 设置原图
     */
    public void setOriginalable(boolean originalable) {
        this.originalable = originalable;
    }

    /**
     * Must be set before the activity result arrives; uploadSelectedPaths reads it once at the
     * start of a batch.
     */
    public void setOssInfo(OSSInfo ossInfo) {
        this.ossInfo = ossInfo;
    }

    public void setReturnBase64(boolean returnBase64) {
        this.returnBase64 = returnBase64;
    }

    public void setUploadUrl(String value) {
        uploadUrl = value;
    }

    /**
     * 打开定位设置界面
     */
    public final void showPickerDialog() {
        // onActivityResult answers code 10015 by calling fetchLocation whatever the result code,
        // so the page is still answered when the user comes back from this dialog's flow.
        final LocationServiceDialog locationServiceDialog = new LocationServiceDialog(getPageHost().getActivityCompact(), 10015);
        // Cancelling also goes on to fetchLocation, so the page gets a reply either with a
        // location or with a location failure.
        locationServiceDialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchLocation();
            }
        }).show();
    }

    public void fetchLocation() {
        // The loading view stays visible until one of the three callbacks below hides it.
        fragment.showLoading();
        // The timeout is 30 * 1000 = 30000 milliseconds.
        LocationRequester.getInstance(getContext()).requestLocationWithTimeout(30 * 1000, new LocationCallback() {

            @Override
            public void onLocationError(MyAMapLocation location) {
                hideLoadingOnUi();
                // An error may still carry a location object; its coordinates are sent when
                // present, else 0 and 0. Same prefix rule as for permission denial, e.g.
                // '失败原因:定位失败' when the uploads had succeeded.
                sendCallback(false, new ImageResponse(uploadedPaths, location != null ? location.getLongitude() :0, location != null? location.getLatitude():0), failReason.append(success?"失败原因:定位失败":"定位失败").toString());
            }

            @Override
            public void onLocationException() {
                hideLoadingOnUi();
                sendCallback(false, new ImageResponse(uploadedPaths), failReason.append(success?"失败原因：定位异常":"定位异常").toString());
            }

            @Override
            public void onLocationSuccess(MyAMapLocation location) {
                hideLoadingOnUi();
                // Success keeps the upload outcome and fail text unchanged and adds longitude and
                // latitude.
                sendCallback(success, new ImageResponse(uploadedPaths, location.getLongitude(), location.getLatitude()), failReason.toString());
            }
        }).stop();
    }

    /**
     * 根据requestCode分发页面返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode  为result Activity的result，在result Activity被销毁前使用 setResult 方法设置
     * @param data        该参数中包含返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass handling runs first; the code is then stored so async callbacks started from
        // the branches below can read it.
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        // Checked before resultCode, so fetchLocation runs for 10015 whether the result was OK or
        // cancelled.
        if(requestCode == 10015) {
            fetchLocation();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only the first selected path is sent back, wrapped as a scan response; an empty
                // selection sends nothing.
                case 10003: {
                    List<String> selectedPhotoPaths = AlbumPicker.getSelectedPaths(data);
                    if (selectedPhotoPaths.size() > 0) {
                        getPageController().dispatchToAll(H5JSBridgeCallback.applySuccess(new H5ScanResponse(selectedPhotoPaths.get(0))));
                    }
                    break;
                }
                case 10004: {
                    // getExtras() must be non-null here; the result string goes to evaluateScript.
                    evaluateScript(data.getExtras().getString("result"));
                    break;
                }
                case 10005: {
                    String result = data.getExtras().getString("result");
                    getPageController().sendEvent("terminalScan", H5JSBridgeCallback.applySuccess(new H5ScanResponse(result)));
                    break;
                }

                case 10000: {
                    String scanResult = data.getExtras().getString("result");
                    // Empty or missing scan text is dropped without a reply.
                    if (StringUtils.isNotEmpty(scanResult)) {
                            getPageController().onScanCode(H5JSBridgeCallback.applySuccess(new H5ScanResponse(scanResult)));
                    }
                    break;
                }
                case 10007: {
                    List<String> picturePaths = AlbumPicker.getSelectedPaths(data);
                    if (picturePaths.size() > 0) {
                        // An empty selection is dropped without upload or reply.
                        uploadSelectedPaths(picturePaths);
                    }
                    break;
                }
                //拍摄照片（头像、图片上传）
                case 10008: {
                    // The captured path is used as is, with no upload: success is forced true and
                    // failReason emptied, so requestLocationPermission reports a clean result.
                    uploadedPaths = Collections.singletonList(data.getExtras().getString("result"));
                    success = true;
                    failReason = new StringBuilder();
                    requestLocationPermission();
                    break;
                }
                //活体检测
                case 10009: {
                    // The extra is cast directly, so the launching activity must put a
                    // LiveDetectResult under result.
                    LiveDetectResult result = (LiveDetectResult) data.getExtras().get("result");
                    if (result.isResult()) {
                        getPageController().sendEvent("livenessDetection", H5JSBridgeCallback.applySuccess(result.getData()));
                    } else {
                        getPageController().sendEvent("livenessDetection", H5JSBridgeCallback.applyFail(result.getMessage()));
                    }
                    break;
                }
                case 10010: {
                    String photoPath = data.getExtras().getString("result");
                    uploadSelectedPaths(Collections.singletonList(photoPath));
                    break;
                }
                case 10011: {
                    Bundle bundle = data.getExtras();
                    // A missing result defaults to -1, which matches no case, so no pay callback
                    // is sent; 1 reports success, 0 failure and 2 a response with code -10000.
                    int result = bundle.getInt("result", -1);
                    String message = bundle.getString("message");
                    switch (result) {
                        case 1:
                            getPageController().onPay(H5JSBridgeCallback.applySuccess());
                            if (bundle.containsKey("returnUrl")) {
                                String returnUrl = bundle.getString("returnUrl");
                                // After reporting success, the web view navigates to returnUrl
                                // when the activity supplied one.
                                getWebView().loadUrl(returnUrl);
                            }
                            break;
                        case 0:
                            PayFailInfo payFalseInfo = null;
                            if (bundle.containsKey("fail_info")) {
                                payFalseInfo = (PayFailInfo) bundle.getSerializable("fail_info");
                            }
                            // Without fail_info an empty Object is sent as the payload, so
                            // applyFail never receives null.
                            getPageController().onPay(H5JSBridgeCallback.applyFail(message, payFalseInfo == null ? new Object() : payFalseInfo));
                            break;
                        case 2:
                            getPageController().onPay(new H5Response<Object>("-10000", message, new Object()));
                            break;
                    }
                    break;
                }
                // 选照片或者拍照
                case 10017:{
                    // A missing page controller ends handling with no reply.
                    if(getPageController() == null)return;
                    if (data.hasExtra("photo_result")) {
                        // A photo_result is uploaded through uploadSelectedPaths; a video_result
                        // path goes to uploadVideo with cover, title and file name taken from the
                        // intent.
                        PhotoResult photoResult = data.getParcelableExtra("photo_result");
                        uploadSelectedPaths(Collections.singletonList(photoResult.getUrl()));
                    } else if (data.hasExtra("video_result")) {
                        UploadVideoInfoReq uploadVideoInfoReq = new UploadVideoInfoReq().setApp(VideoManager.getInstance().getAppId())
                                .setCoverURL(data.getStringExtra("cover_url"))
                                .setTitle(data.getStringExtra("title"))
                                .setFileName(data.getStringExtra("file_name"));
                        uploadVideo(uploadVideoInfoReq, data.getStringExtra("video_result"));
                    }
                    break;
                }
                case 10018:{
                    if(getPageController() == null)return;
                    List<String> photoPaths = AlbumPicker.getSelectedPaths(data);
                    // Only the first selected path decides the type: it is turned into a URL so
                    // MimeTypeMap can read its extension, e.g. a path ending in clip.MP4 gives mp4
                    // and a video/mp4 MIME type.
                    String mimeType = StringUtils.toUrl(photoPaths.get(0));
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(mimeType).toLowerCase();
                    String currentMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    if (currentMimeType != null && currentMimeType.contains("video")) {
                        // 选择视频
                        UploadVideoInfoReq uploadVideoInfoReq = new UploadVideoInfoReq().setApp(VideoManager.getInstance().getAppId())
                                .setFileName("samplepay_" + System.currentTimeMillis())
                                .setTitle("SamplePay短视频");
                        // A video selection uploads just the first path and returns; the file name
                        // is a fixed prefix plus the current time in milliseconds.
                        uploadVideo(uploadVideoInfoReq, photoPaths.get(0));
                        return;
                    }
                    // 普通图片，不包含拍照
                    uploadSelectedPaths(photoPaths);
                    break;
                }
                case 10020:{
                    if(data.hasExtra("photo_result")){
                        String path = data.getStringExtra("photo_result");
                        if(returnBase64){ // 选择base64图片字符串
                            // Base64 mode answers at once with a one-element list and skips both
                            // upload and location.
                            getPageController().sendEvent("photoCrop", H5JSBridgeCallback.applySuccess(Collections.singletonList(AssetPathResolver.toBase64(path))));
                        }else { // 上传图片
                            uploadSelectedPaths(Collections.singletonList(path));
                        }
                    }
                    break;
                }
                case 10022: {
                    EventLivenessDetectionResult livenessDetectionResult = (EventLivenessDetectionResult) data.getExtras().get("result");
                    // 10022 and 10016 both pass the liveness result to FaceVerifyResultHandler,
                    // through onResult and handleResult respectively, with the loading view from
                    // the fragment here and from the host activity below.
                    FaceVerifyResultHandler.getInstance().onResult(fragment.getActivity(), fragment.getLoadingView(), livenessDetectionResult);
                    break;
                }
                case 10016:{
                    EventLivenessDetectionResult livenessDetectionResult = (EventLivenessDetectionResult) data.getExtras().get("result");
                    // The host activity must be a BaseRenneVelActivity for this cast to succeed.
                    FaceVerifyResultHandler.getInstance().handleResult(getPageHost().getActivityCompact(), ((BaseRenneVelActivity)getPageHost().getActivityCompact()).getLoadingView(), livenessDetectionResult);
                    break;
                }
                case 20011:{
                    AddressInfo addressInfo = (AddressInfo) data.getExtras().get("addressInfo");
                    getPageController().sendEvent("addressChoose", H5JSBridgeCallback.applySuccess(addressInfo));
                    break;
                }
                case 10021:{
                    Set<String> set = AppPreferenceCache.getLiveDetectPhotos();
                    // The cached set is read and then cleared, so these photos are handed to the
                    // page once.
                    AppPreferenceCache.clearLiveDetectPhoto();
                    // A null or empty set is reported as a failure with no payload.
                    if(set == null || set.isEmpty()){
                        getPageController().sendEvent("liveDetectPhoto", H5JSBridgeCallback.applyFail());
                    }else {
                        HashMap<String, Set<String>> body = new HashMap<>();
                        body.put("images", set);
                        getPageController().sendEvent("liveDetectPhoto", H5JSBridgeCallback.applySuccess(body));
                    }
                    break;
                }
                default:
                    // Request codes not listed above are echoed back to the page through
                    // onPageResult.
                    getPageController().onPageResult(H5JSBridgeCallback.applySuccess(new PageResultResp(requestCode)));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelled payment gets code -10000 with message '用户返回', the same code used for pay
            // result 2.
            if(requestCode == 10011) {
                getPageController().onPay(new H5Response<Object>("-10000", "用户返回", new Object()));
                return;
            }
            switch (requestCode) {
                case 10007:
                case 10010:
                case 10008:
                    // There is no break, but default only breaks, so just 10007, 10010 and 10008
                    // trigger onChoosePic with 10001; other cancelled codes get no reply.
                    getPageController().onChoosePic(H5JSBridgeResponse.data(10001));
                default:
                    break;
            }
        }

    }

    /**
     * Uploads one file to uploadUrl and writes its outcome into slot i of the fixed-size imageUrls
     * list, so results keep the order of selectedPhotoPaths whatever order uploads finish in.
     * pendingCount counts finished slots, and the callback that brings it to the list size calls
     * dispatchUploadResults; e.g. three files finishing in the order 2, 0, 1: the third completion
     * lifts pendingCount to 3 and dispatches.
     */
    public final void uploadImageToServer(File imgFile, final List<UploadImageDetail> imageUrls, final int i, final List<String> selectedPhotoPaths){
        UseCaseHandler.getMainInstance().execute(new UploadFileUseCase(),
                new UploadFileUseCase.UploadFileRequest(uploadUrl, imgFile),
                new ErrorHandlingObserver<UploadFileUseCase.UploadFileResult>() {
                    @Override
                    public void onSuccess(UploadFileUseCase.UploadFileResult result) {
                        UploadImageResult uploadImageResult = result.getResult();
                        UploadImageDetail uploadImageDetail = new UploadImageDetail();
                        if(null != uploadImageResult){
                            // The URL is the first non-empty of pic, pics[0] and url; with none,
                            // code 501 marks the slot as an upload failure.
                            if (!TextUtils.isEmpty(uploadImageResult.getPic())) {
                                uploadImageDetail.setUrl(uploadImageResult.getPic());
                            }else if (uploadImageResult.getPics() != null && uploadImageResult.getPics().size()>0 && !TextUtils.isEmpty(uploadImageResult.getPics().get(0))) {
                                uploadImageDetail.setUrl(uploadImageResult.getPics().get(0));
                            }else if (!TextUtils.isEmpty(uploadImageResult.getUrl())) {
                                uploadImageDetail.setUrl(uploadImageResult.getUrl());
                            }else {
                                uploadImageDetail.setCode(501);
                            }
                        }else{
                            uploadImageDetail.setCode(501);
                        }
                        // Size is read from the file that was sent, which is the compressed copy
                        // when compression ran.
                        Point point = AssetPathResolver.getImageSize(imgFile.getPath());
                        uploadImageDetail.setWidth(point.x);
                        uploadImageDetail.setHeight(point.y);
                        imageUrls.set(i, uploadImageDetail);
                        pendingCount++;
                        if (selectedPhotoPaths != null && pendingCount == selectedPhotoPaths.size()) {
                            dispatchUploadResults(imageUrls);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed request gets code 501 and no width or height.
                        super.onError(error);
                        UploadImageDetail uploadImageDetail = new UploadImageDetail();
                        uploadImageDetail.setCode(501);
                        imageUrls.set(i, uploadImageDetail);
                        pendingCount++;
                        if (selectedPhotoPaths != null && pendingCount == selectedPhotoPaths.size()) {
                            dispatchUploadResults(imageUrls);
                        }
                    }
                });
    }
    /**
     * Finished-slot counter for the server branch; reset to 0 when such a batch starts and
     * compared with the path count to detect completion.
     */
    public int pendingCount = 0;

    /**
     * 上传OSS或者自有服务器
     */
    public final void uploadSelectedPaths(final List<String> selectedPhotoPaths) {
        // success starts true for each batch; OSS failures clear it, and the server branch
        // recomputes it in recordUploadResults.
        success = true;
        if (needUpload) {
            fragment.showLoading();
            Map map = new HashMap();
            map.put("status",0);
            // Status 0 announces the start of an upload; status 2 follows for each OSS failure and
            // status 1 with the paths at the end.
            EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, map);
            // 上传到OSS
            if (ossInfo != null) {
                // Arrays.asList over a new array gives a fixed-size list of nulls, filled by index
                // so photoResults keeps selection order; slots of failed uploads stay null.
                final List<PhotoResult> photoResults = Arrays.asList(new PhotoResult[selectedPhotoPaths.size()]);
                final WOSSManager wossManager = new WOSSManager();
                final OSS oss = wossManager.createOssClient(fragment.getActivity(), toTokenInfo(ossInfo.getToken()));
                // uploadedPaths grows in completion order, and its size reaching the path count is
                // how both callbacks detect the end of the batch.
                uploadedPaths = new ArrayList<>();
                for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                    final File file = new File(selectedPhotoPaths.get(i));
                    final int index = i;
                    // The object key is the configured prefix, a slash and the local file name;
                    // e.g. prefix a/b and /sdcard/x.jpg give a/b/x.jpg.
                    wossManager.uploadFile(oss, ossInfo.getBucketName(), ossInfo.getObjectKey() + "/" + file.getName(), selectedPhotoPaths.get(i), new OssUploadCallback() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                            LogUtil.log("OSS上传图片中", "currentSize =" + currentSize + ", totalSize = " + totalSize);
                        }

                        @Override
                        public void onFailure(@NotNull Throwable throwable) {
                            throwable.printStackTrace();
                            LogUtil.log("OSS上传图片失败", throwable.toString());
                            success = false;
                            // An empty entry keeps the count right, so completion is still
                            // detected after failures.
                            uploadedPaths.add("");
                            // The same map is reused for the whole batch, so later broadcasts
                            // overwrite its status and msg.
                            map.put("status",2);
                            map.put("msg",throwable.getMessage());
                            EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, map);
                            // Whichever callback sees the last completion reports the batch; when
                            // that is a failure, 10017, 10018 and 10020 get a fail response and
                            // other codes go to the location flow with the fixed OSS fail text.
                            if (uploadedPaths.size() == selectedPhotoPaths.size()) {
                                hideLoadingOnUi();
                                if (10018 == requestCode || 10017 == requestCode) {
                                    getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applyFail(Collections.singletonMap("photoPath",photoResults)));
                                } else if (10020 == requestCode) {
                                    getPageController().sendEvent("photoCrop", H5JSBridgeCallback.applyFail(Collections.singletonMap("photoPath",photoResults)));
                                } else {
                                    failReason = new StringBuilder();
                                    failReason.append("失败原因：OSS上传失败");
                                    requestLocationPermission();
                                }
                                map.put("status",1);
                                map.put("paths",uploadedPaths);
                                EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, map);
                            }

                        }

                        @Override
                        public void onSuccess(@NotNull FileUploadInfo fileUploadInfo) {
                            LogUtil.log("OSS上传图片成功", "objectKey =" + fileUploadInfo.getObjectKey());
                            uploadedPaths.add(fileUploadInfo.getObjectKey());
                            // Each result pairs the object key with the local file's dimensions.
                            photoResults.set(index, buildPhotoResult(fileUploadInfo.getObjectKey(), file));
                            if (uploadedPaths.size() == selectedPhotoPaths.size()) {
                                hideLoadingOnUi();
                                if (10018 == requestCode || 10017 == requestCode) {
                                    // success may already be false from an earlier failed file of
                                    // this batch.
                                    if (success) {
                                        getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applySuccess(Collections.singletonMap("photoPath",photoResults)));
                                    } else {
                                        getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applyFail(Collections.singletonMap("photoPath",photoResults)));
                                    }
                                } else if (10020 == requestCode) {
                                    getPageController().sendEvent("photoCrop", H5JSBridgeCallback.applySuccess(Collections.singletonMap("photoPath",photoResults)));
                                } else {
                                    failReason = new StringBuilder();
                                    // A failure anywhere in the batch gives the fixed OSS fail
                                    // text; no per-file reason is kept.
                                    if (!success) failReason.append("失败原因：OSS上传失败");
                                    requestLocationPermission();
                                }
                                map.put("status",1);
                                map.put("paths",uploadedPaths);
                                EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, map);
                                // ossInfo is cleared once the batch completes here, so a later
                                // batch without a new setOssInfo goes to uploadUrl.
                                ossInfo = null;
                            }
                        }
                    }, 0);
                }
            } else {
                // Own-server branch: each slot of this fixed-size list is filled by index from an
                // upload, compression or empty-path result.
                final List<UploadImageDetail> imageUrls = Arrays.asList(new UploadImageDetail[selectedPhotoPaths.size()]);
                pendingCount = 0;
                for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                    final int photoIndex = i;
                    // An empty path is not uploaded; it gets code 500 and counts as finished at
                    // once, which completes the batch right here if every path is empty.
                    if (TextUtils.isEmpty(selectedPhotoPaths.get(i))) {
                        UploadImageDetail uploadImageDetail = new UploadImageDetail();
                        uploadImageDetail.setCode(500);
                        imageUrls.set(photoIndex, uploadImageDetail);
                        pendingCount++;
                        if (pendingCount == selectedPhotoPaths.size()) {
                            dispatchUploadResults(imageUrls);
                        }
                        continue;
                    }
                    final File imgFile = new File(selectedPhotoPaths.get(photoIndex));
                    // Compression is skipped for 10018 with originalable set, or when
                    // FileUtils.shouldSkipCompress says so; the original file is then uploaded.
                    if((requestCode == 10018 && originalable)  || FileUtils.shouldSkipCompress(imgFile)){
                        uploadImageToServer(imgFile, imageUrls, i, selectedPhotoPaths);
                    } else {
                        // Otherwise the Luban compressor runs, and its success callback uploads
                        // the compressed file into the same slot.
                        top.zibin.luban.Luban.with(BaseApplication.getInstance().getApplicationContext())
                                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File compressedFile) {
                                        uploadImageToServer(compressedFile, imageUrls, photoIndex, selectedPhotoPaths);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        UploadImageDetail uploadImageDetail = new UploadImageDetail();
                                        // A compression failure fills the slot with 502, and that
                                        // image is not uploaded.
                                        uploadImageDetail.setCode(502);
                                        imageUrls.set(photoIndex, uploadImageDetail);
                                        pendingCount++;
                                        if (selectedPhotoPaths != null && pendingCount == selectedPhotoPaths.size()) {
                                            dispatchUploadResults(imageUrls);
                                        }
                                    }
                                }).load(imgFile).launch();
                    }

                }
            }
        } else {
            // No upload: the local paths are returned as they are, with an empty fail reason and
            // success set true above.
            uploadedPaths = new ArrayList<>();
            for (String str: selectedPhotoPaths ) {
                uploadedPaths.add(str);
            }

            failReason = new StringBuilder();
            requestLocationPermission();

        }

    }

    /**
     * Uploads one video through VideoUploader and answers the page with fileChooseUpdate for
     * 10018, else cameraPro. On success a non-empty video id is sent together with the local
     * file's URI; an empty id only shows a toast, so the page gets no event. Failure sends
     * applyFail with a fixed message.
     */
    public final void uploadVideo(UploadVideoInfoReq uploadVideoInfoReq, final String videoPath) {
        fragment.showLoading();
        VideoUploader.getInstance()
                .setRequest(uploadVideoInfoReq)
                .setCallback(new VideoUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String videoId) {
                        VideoResult result = new VideoResult();
                        if (!TextUtils.isEmpty(videoId)) {
                            result.setVideoId(videoId).setLocalUrl(Uri.fromFile(new File(videoPath)).toString());
                            getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applySuccess(result));
                        } else {
                            ToastUtils.show("上传视频失败");
                        }

                        hideLoadingOnUi();
                    }

                    @Override
                    public void onFail() {
                        getPageController().sendEvent(10018 == requestCode?"fileChooseUpdate":"cameraPro", H5JSBridgeCallback.applyFail("上传视频失败"));
                        hideLoadingOnUi();
                    }
                })
                .uploadFile(videoPath);
    }

    @Override
    public void finishSafely() {
        // Closing is handed to the route manager's back handling for the host activity.
        WeexRouteManager.getInstance().handleBackRouter(getPageHost().getPageControl().getActivity());
    }
}

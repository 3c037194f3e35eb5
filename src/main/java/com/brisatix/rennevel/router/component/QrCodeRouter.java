/*
 * Route component for QR code and payment-link work: rendering a QR image for a text, building a
 * signed payment URL and returning terminal credentials. handle sends both QR schemes to
 * generateQr, which may first resolve the text through OriginUrlUseCase before calling
 * createQrCode. createQrCode loads the logo off the main thread, draws the code on the main thread
 * and returns either a Base64 string or a cached file URI. buildPayLink signs its query with a
 * current_secret of the kind getTerminal returns. getTerminal reads POS values from PosMMKV;
 * otherwise it uses a per-store cache and falls back to a network lookup that refills it.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.Terminal;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.router.model.TerminalReturnModel;
import com.brisatix.route.RouteError;
import com.brisatix.util.http.UrlUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import route.NavigationCallback2;
import route.RouteComponent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

import utils.IntentUtils;

import app.resource.ResourceUtils;
import app.resource.ScreenUtils;

import app.usecase.TerminalUseCase;
import app.network.UseCaseHandler;
import app.base.usecase.ErrorHandlingObserver;
import payway.OriginUrlUseCase;

import scheduler.IoScheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import callback.ValueCallback;
import app.qrcode.QrImageUtils;
import image.AssetPathResolver;
import app.glide.ImageLoader;
import file.PathUtils;
import app.push.actions.FileUtils;
import codec.Base64Utils;
import amount.AmountFormatter;
import picker2.DeviceInfo2;
import toast.ToastUtils;

/**
 * describe：提供二维码能力的路由
 * <p>
 */

public class QrCodeRouter extends RouteComponent {

    /**
     * 获取二维码
     */
    public static final String QRCODE_URL = "wosaifunc://qrcode/get";

    /**
     * 获取二维码翻转信息
     */
    public static final String QRCODE_FLIP_URL = "wosaifunc://qrcode/flip";

    /**
     * 获取支付链接
     */
    public static final String PAY_LINK_URL = "wosaifunc://pay/link/get";

    /**
     * 激活
     */
    public static final String ACTIVE_URL = "wosaifunc://api/terminal/active";

    @Override
    public void handle(Context context, String url, Map<String, Object> params, NavigationCallback2 callback) {
        // Both QR schemes share generateQr, so the flip URL yields the same result as the plain QR
        // URL; an unmatched URL does nothing.
        switch (url) {
            case QRCODE_URL:
                generateQr(context, params, callback);
                break;
            case QRCODE_FLIP_URL:
                generateQr(context, params, callback);
                break;
            case PAY_LINK_URL:
                buildPayLink(context, params, callback);
                break;
            case ACTIVE_URL:
                getTerminal(context, params, callback);
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(ACTIVE_URL, PAY_LINK_URL, QRCODE_URL, QRCODE_FLIP_URL);
    }

    /**
     * 获取terminal
     */
    public final void getTerminal(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        // On a POS device every value comes from local storage and no store_sn is needed; the
        // model is only filled when a callback exists to receive it.
        if (DeviceInfo2.isPosDevice()) {
            // 获取缓存的pos机数据
            TerminalReturnModel terminalModel = new TerminalReturnModel();
            if (callback != null) {
                terminalModel.setCurrent_secret(PosMMKV.getTerminalSecret())
                        .setSn(PosMMKV.getTerminalSn())
                        .setClient_sn(IntentUtils.getClientSn())
                        .setStore_name(PosMMKV.getStoreName());
                callback.onResponse(terminalModel);
            }
        } else {
            // 查询终端信息
            String storeSn = (String) params.get("store_sn");
            // 优先使用缓存
            TerminalReturnModel terminalReturnModel = AppPreferenceCache.getTerminalReturnModel(storeSn);

            if (terminalReturnModel != null) {
                if (callback != null) {
                    // 恢复数据
                    terminalReturnModel.setClient_sn(IntentUtils.getClientSn());
                    terminalReturnModel.setStore_name(removeSpaces(terminalReturnModel.getStore_name()));
                    callback.onResponse(terminalReturnModel);
                }
            } else {
                // On a cache miss TerminalUseCase fetches the terminal for store_sn, and the
                // observer below turns its outcome into the route response.
                UseCaseHandler.getMainInstance().execute(new TerminalUseCase(), new TerminalUseCase.Request(storeSn), new ErrorHandlingObserver<TerminalUseCase.Response>() {
                    @Override
                    public void onSuccess(TerminalUseCase.Response response) {
                        Terminal terminal = response.getTerminal();
                        // A response without a terminal counts as failure: the user sees a toast,
                        // the route gets an error and nothing is cached.
                        if (terminal == null) {
                            ToastUtils.show("获取终端信息失败，请重试！");
                            if (callback != null) {
                                callback.onError(RouteError.apply("获取终端信息失败"));
                            }
                            return;
                        }
                        TerminalReturnModel terminalModel = new TerminalReturnModel()
                                .setCurrent_secret(terminal.getCurrent_secret())
                                .setSn(terminal.getSn())
                                .setClient_sn(IntentUtils.getClientSn())
                                .setMerchant_name(terminal.getMerchant_name())
                                .setStore_name(removeSpaces(terminal.getStore_name()));

                        // 缓存终端数据
                        AppPreferenceCache.saveTerminal(storeSn, terminalModel);

                        if (callback != null) {
                            callback.onResponse(terminalModel);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError keeps the base observer's own error handling before the
                        // route caller is told the message.
                        super.onError(t);
                        if (callback != null) {
                            callback.onError(RouteError.apply(t.getMessage()));
                        }
                    }
                });
            }
        }
    }

    /**
     * 生成二维码
     */
    public final void createQrCode(Context context, NavigationCallback2 callback, String text, String logo, int size, boolean generateBase64) {
        // Logo loading may download an image, so it runs on the IO scheduler; observeOn then moves
        // QR drawing and the callback to the main thread.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                    Bitmap bitmapLogo;
                    // An http(s) logo is downloaded, scaled to a 40dp square and wrapped by
                    // decorateLogo into a 43dp square; any other string is resolved as a drawable
                    // resource name.
                    if (UrlUtil.isHttpUrl(logo)) {
                        Bitmap origin = ImageLoader.getBitmap(context, logo);
                        bitmapLogo = AssetPathResolver.resizeBitmap(origin, ScreenUtils.dpToPxTruncated(context, 40.0F), ScreenUtils.dpToPxTruncated(context, 40.0F));
                        bitmapLogo = AssetPathResolver.decorateLogo(bitmapLogo, ScreenUtils.dpToPxTruncated(context, 43.0F), ScreenUtils.dpToPxTruncated(context, 43.0F),
                                ScreenUtils.dpToPxTruncated(context, 5.0F), ScreenUtils.dpToPxTruncated(context, 1.0F));
                    } else {
                        bitmapLogo = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getDrawableId(logo));
                    }
                    emitter.onNext(bitmapLogo);
                }).subscribeOn(IoScheduler.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmapLogo) throws Exception {
                        // QrImageUtils draws the code for the text at the requested size with the
                        // loaded logo and answers asynchronously through ValueCallback.
                        QrImageUtils.loadQrCodeWithLogo(context, text, size, bitmapLogo, new ValueCallback<Bitmap>() {
                            @Override
                            public void onResult(Bitmap bitmapQrcode) {
                                String resultUrl;
                                if (generateBase64) {
                                    resultUrl = AssetPathResolver.toBase64(bitmapQrcode);
                                } else {
                                    // The file name is the Base64 of the encoded text, so
                                    // rendering the same text again writes to the same cached file
                                    // under qrcode/.
                                    String qrcodePath = PathUtils.getCachePath(context) + "/qrcode/";
                                    FileUtils.ensureDirectory(new File(qrcodePath));
                                    qrcodePath += Base64Utils.encode(text) + ".jpg";
                                    File saveFile = new File(qrcodePath);
                                    resultUrl = Uri.fromFile(FileUtils.saveBitmap(bitmapQrcode, saveFile)).toString();
                                }

                                // An empty or null result becomes an error; on success the map
                                // carries the image under "base64" or "url", plus under "qrCode"
                                // the text actually encoded, which may be the resolved link rather
                                // than the caller's text.
                                if (resultUrl != null && !"".equals(resultUrl)) {
                                    Map<String, String> resultMap = new HashMap<>(2);
                                    resultMap.put(generateBase64 ? "base64" : "url", resultUrl);
                                    resultMap.put("qrCode", text);
                                    callback.onResponse(resultMap);
                                } else {
                                    callback.onError(RouteError.apply("二维码生成失败"));
                                }
                            }
                        });
                    }
                }, throwable -> callback.onError(RouteError.apply(throwable.getMessage())));
    }

    /**
     * 拼接支付链接
     */
    public final void buildPayLink(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        // 是否短时间最终展示给用户的链接
        boolean needShortLink;
        // needShortLink defaults to true when absent; when present it must hold a Boolean or the
        // cast throws.
        if (params.containsKey("needShortLink")) {
            needShortLink = (boolean) params.get("needShortLink");
        } else {
            needShortLink = true;
        }

        String baseUrl = (String) params.get("url");

        String key = "";
        String payUrl = "";
        // In this branch the base URL only gains terminal_sn and client_sn, with no expiry,
        // operator or signature.
        if (!needShortLink) {
            payUrl = UrlUtil.appendParam(baseUrl, "terminal_sn", (String) params.get("sn"));
            payUrl = UrlUtil.appendParam(payUrl, "client_sn", (String) params.get("client_sn"));
            if (callback != null) {
                callback.onResponse(payUrl);
            }
        } else {
            // TreeMap keeps keys in ascending order, which both loops below rely on so that the
            // URL and the signed string list the pairs in the same order.
            SortedMap<String, Object> payParams = new TreeMap<>();
            payParams.put("terminal_sn", params.get("sn"));
            payParams.put("client_sn", params.get("client_sn"));
            payParams.put("total_amount", params.get("total_amount"));
            payParams.put("subject", removeSpaces(String.valueOf(params.get("store_name"))));
            payParams.put("longitude", params.get("longitude"));
            payParams.put("latitude", params.get("latitude"));
            // 获取操作员信息
            UserInfo userInfo = UserSessionCache.getInstance().getUser().admin;
            // The operator id depends on device type: merchant_user_id on a POS device,
            // msp_account_id otherwise; a logged-in user with an admin record is required, since
            // admin is dereferenced.
            payParams.put("operator", DeviceInfo2.isPosDevice() ? userInfo.merchant_user_id : userInfo.msp_account_id);
            payParams.put("return_url", "https://qr.payment.example/qr/csb_result");
            // Expiry is in Unix seconds: 15 minutes ahead on a POS device, 2 minutes otherwise;
            // with now at 1,000,000 s a POS link expires at 1,000,900.
            long expire = System.currentTimeMillis() / 1000 + (DeviceInfo2.isPosDevice() ? 15 : 2) * 60;
            payParams.put("expire", expire);
            String remark = (String) params.get("remark");
            // A remark becomes reflect only when non-empty, so an empty remark is left out of both
            // the URL and the signature.
            if (remark != null && remark.length() > 0) {
                payParams.put("reflect", remark);
            }
            String randomOrder = "";
            // Builds the query part, for example "client_sn=c1&expire=1000900&...&"; only reflect
            // is URL-encoded, and other values are written in their String form, so a missing
            // param appears as "null".
            for (String keyTemp : payParams.keySet()) {
                Object value = payParams.get(keyTemp);
                randomOrder = randomOrder + keyTemp + "=";
                if ("reflect".equals(keyTemp)) {
                    randomOrder = randomOrder + UrlUtil.encode(String.valueOf(value));
                } else {
                    randomOrder = randomOrder + value;
                }
                randomOrder = randomOrder + "&";
            }
            // The signing string repeats the same sorted pairs with raw values, so a remark is
            // signed unencoded while the URL carries it encoded.
            for (String keyTemp : payParams.keySet()) {
                String value = String.valueOf(payParams.get(keyTemp));
                key += keyTemp + "=" + value + "&";
            }
            // The terminal secret is appended as key=..., and the uppercase MD5 hex of the whole
            // string becomes the sign parameter closing the query.
            key = key + "key=" + params.get("current_secret");
            key = AmountFormatter.md5(key).toUpperCase();
            payUrl = randomOrder + "sign=" + key;
            // The signed query is joined with & when baseUrl already has a query string, otherwise
            // with ?.
            if (baseUrl.contains("?")) {
                baseUrl += "&";
            } else {
                baseUrl += "?";
            }
            baseUrl += payUrl;
            if (callback != null) {
                callback.onResponse(baseUrl);
            }
        }
    }

    /**
     * 渲染二维码
     */
    public final void generateQr(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        String text = (String) params.get("text");
        String logo = (String) params.get("logo");
        // size is required: a missing entry makes the Integer unboxing throw before any work
        // starts.
        int size = (Integer) params.get("size");
        boolean needShortUrl;
        // short defaults to true and base64 defaults to false when the caller omits them.
        if (params.containsKey("short")) {
            needShortUrl = (boolean) params.get("short");
        } else {
            needShortUrl = true;
        }
        boolean generateBase64;
        if (params.containsKey("base64")) {
            generateBase64 = (boolean) params.get("base64");
        } else {
            generateBase64 = false;
        }

        // With short enabled the text is first sent to OriginUrlUseCase and its result is encoded;
        // if that call fails the caller's original text is encoded instead, so a QR code is still
        // produced.
        if (needShortUrl) {
            UseCaseHandler.getMainInstance().execute(new OriginUrlUseCase(), new OriginUrlUseCase.OriginUrlRequest(text), new ErrorHandlingObserver<OriginUrlUseCase.OriginUrlResponse>() {
                @Override
                public void onSuccess(OriginUrlUseCase.OriginUrlResponse response) {
                    createQrCode(context, callback, response.getResponse().getResult(), logo, size, generateBase64);
                }

                @Override
                public void onError(Throwable t) {
                    createQrCode(context, callback, text, logo, size, generateBase64);
                }
            });
        } else {
            createQrCode(context, callback, text, logo, size, generateBase64);
        }

    }

    /**
     * 删除空格
     */
    public final String removeSpaces(String storeName) {
        // Null maps to an empty string; only the plain space character is removed, not tabs or
        // other whitespace.
        if (storeName == null) {
            return "";
        } else {
            return storeName.replaceAll(" ", "");
        }
    }

    @Override
    public String getName() {
        return "qrcode";
    }

    @Override
    public String version() {
        return "5.0.6";
    }
}

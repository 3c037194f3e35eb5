/*
 * Retrofit endpoints for multi-device login, each returning an RxJava Observable. They fetch an
 * authorization QR code for a device fingerprint and username, query the authorization result for
 * a QR code, and post the logged-in device's details. Query parameters use the names
 * device_fingerprint, username and qr_code, and the device update sends UcDevice as the request
 * body.
 */
package com.brisatix.rennevel.ui.login.authorize.domain;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.login.authorize.domain.model.AuthQrCode;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MultiTerminalService {

    /**
     * 获取登录扫码授权二维码
     */
    @GET("v5/loginDevice/getAuthQrCode")
    Observable<AuthQrCode> getAuthQrCode(@Query("device_fingerprint") String deviceFingerprint, @Query("username") String username);


    /**
     * 查询登录授权结果
     */
    @GET("v5/loginDevice/getAuthStatus")
    Observable<LoginInfo> getAuthStatus(@Query("qr_code") String qr_code);

    /**
     * 上传登入的设备信息
     */
    @POST("v5/loginDevice/updateDeviceInfo")
    Observable<BooleanResponse> updateDeviceInfo(@Body UcDevice ucDevice);
}

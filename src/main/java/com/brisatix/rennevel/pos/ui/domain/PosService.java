/*
 * Declares the Retrofit calls used to check, look up and perform device binding. Each method
 * substitutes the domain argument into an absolute HTTPS URL and returns an RxJava Observable that
 * emits the decoded response body.
 */
package com.brisatix.rennevel.pos.ui.domain;

import com.brisatix.rennevel.pos.ui.domain.model.BindDeviceRequest;
import com.brisatix.rennevel.pos.ui.domain.model.DeviceBind;
import com.brisatix.rennevel.pos.ui.domain.model.PreBindInfo;
import com.brisatix.rennevel.pos.ui.domain.model.QueryPreBindRequest;
import com.brisatix.rennevel.pos.ui.domain.model.ScanBindDeviceRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PosService {

    @FormUrlEncoded@POST("https://{domain}/dc/v1/deviceIsBindBySn")
    Observable<Boolean> deviceIsBindBySn(@Path("domain")String domain, @Field("device_sn") String device_sn);

    @POST("https://{domain}/dc/device/getPreBindInfoByDeviceSn")
    Observable<PreBindInfo> getPreBindInfo(@Path("domain")String domain, @Body QueryPreBindRequest request);

    @POST("https://{domain}/dc/device/bind")
    Observable<DeviceBind> bindDevice(@Path("domain")String domain, @Body BindDeviceRequest bindDeviceRequest);

    /**
     * Posts to the same bind endpoint as bindDevice; only the request body type differs.
     */
    @POST("https://{domain}/dc/device/bind")
    Observable<DeviceBind> scanBindDevice(@Path("domain")String domain, @Body() ScanBindDeviceRequest scanBindDeviceRequest);

}

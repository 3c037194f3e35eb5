/*
 * Declares the backend calls as a Retrofit interface. Each method posts one request model as the
 * body to a path relative to the Retrofit base URL. Each returns an RxJava Observable of the reply
 * wrapped in BaseRes. With Retrofit's RxJava call adapter these Observables are cold, so a request
 * is sent only when something subscribes.
 */
package com.brisatix.camerapro.http;

import com.brisatix.camerapro.model.BaseRes;
import com.brisatix.camerapro.model.GetConfigReq;
import com.brisatix.camerapro.model.GetConfigRes;
import com.brisatix.camerapro.model.GetVideoPlayAuthReq;
import com.brisatix.camerapro.model.GetVideoPlayAuthRes;
import com.brisatix.camerapro.model.UpdateVideoInfoReq;
import com.brisatix.camerapro.model.UpdateVideoInfoRes;
import com.brisatix.camerapro.model.UploadVideoInfoReq;
import com.brisatix.camerapro.model.UploadVideoInfoRes;
import com.brisatix.camerapro.model.VideoPlayInfoReq;
import com.brisatix.camerapro.model.VideoPlayInfoRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CameraService {
    /**
     * 获取App信息
     */
    @POST("appConfig/getAppConfig")
    Observable<BaseRes<GetConfigRes>> getConfig(@Body GetConfigReq req);

    /**
     * 视频上传凭证与地址
     */
    @POST("video/createUploadVideo")
    Observable<BaseRes<UploadVideoInfoRes>> getUploadVideo(@Body UploadVideoInfoReq req);

    /**
     * 点播视频更新
     */
    @POST("video/updateVideoInfo")
    Observable<BaseRes<UpdateVideoInfoRes>> updateVideoInfo(@Body UpdateVideoInfoReq req);

    /**
     * 播放凭证
     */
    @POST("video/getVideoPlayAuth")
    Observable<BaseRes<GetVideoPlayAuthRes>> getVideoPlayAuth(@Body GetVideoPlayAuthReq req);

    /**
     * 视频的播放地址列表
     */
    @POST("video/getPlayInfo")
    Observable<BaseRes<VideoPlayInfoRes>> getPlayInfo(@Body VideoPlayInfoReq req);

}

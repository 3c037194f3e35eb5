/*
 * Serves as the module's single entry point: it keeps the app ID, configures the shared
 * AppEnvironment, starts the uploader and opens camera builders. init must run first, because it
 * sets the app ID that every request method stamps onto its request and it creates the upload
 * client. The three request methods share one pattern: stamp the app ID, subscribe to the
 * CameraRepository call, and forward either the result or the error message to the caller's
 * ResultCallback. setRegion and setOptions only forward to AppEnvironment and return this for
 * chaining.
 */
package camera.video;

import android.app.Activity;
import android.content.Context;

import com.brisatix.camerapro.model.GetVideoPlayAuthReq;
import com.brisatix.camerapro.model.GetVideoPlayAuthRes;
import com.brisatix.camerapro.model.UpdateVideoInfoReq;
import com.brisatix.camerapro.model.UpdateVideoInfoRes;
import com.brisatix.camerapro.model.VideoPlayInfoReq;
import com.brisatix.camerapro.model.VideoPlayInfoRes;

import app.camera.AppEnvironment;
import app.camera.CameraRepository;
import common.ResultCallback;
import app.observer.BaseResponseObserver;
import photo.process.PhotoProcessor;
import photo.process.ProcessorChain;

/**
 * 初始化类，负责模块的初始化和访问模块对外接口的入口
 */
public class VideoManager {

    /**
     * 应用ID
     */
    public String appId;
    /**
     * 单例实例
     */
    public static VideoManager instance;

    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    // The second null check inside the lock keeps a thread that waited on the lock
                    // from replacing an instance another thread has just made.
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    public VideoManager addListener(PhotoProcessor listener) {
        // Registers the processor on the shared ProcessorChain at once, whereas
        // CameraBuilder.addListener holds its processors until that builder starts.
        ProcessorChain.getInstance().addProcessor(listener);
        return this;
    }

    public CameraBuilder createCamera(Activity activity) {
        return new CameraBuilder(activity);
    }

    public String getAppId() {
        return appId;
    }

    /**
     * 获取视频播放授权地址
     *
     * @param req      请求对象
     * @param callback 结果回调
     */
    public void getVideoPlayAuth(GetVideoPlayAuthReq req, final ResultCallback<GetVideoPlayAuthRes> callback) {
        // setApp is used for its return value, which is the same request with the app ID filled
        // in; before init runs, that ID is null.
        CameraRepository.getInstance().getVideoPlayAuth(req.setApp(this.appId)).subscribe(new BaseResponseObserver<GetVideoPlayAuthRes>() {

            @Override
            public void onSuccess(GetVideoPlayAuthRes response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base observer's own handling is kept; the caller
                // then gets only the message text, which is null for exceptions created without
                // one.
                super.onError(e);
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * 获取视频播放信息
     *
     * @param req      请求对象
     * @param callback 结果回调
     */
    public void getVideoPlayInfo(VideoPlayInfoReq req, final ResultCallback<VideoPlayInfoRes> callback) {
        CameraRepository.getInstance().getPlayInfo(req.setApp(this.appId)).subscribe(new BaseResponseObserver<VideoPlayInfoRes>() {
            @Override
            public void onSuccess(VideoPlayInfoRes response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * 模块初始化
     *
     * @param context  应用的context，用于上传模块
     * @param appId    应用ID
     * @param clientId 客户端ID
     * @param secret   客户端密钥
     */
    public void init(Context context, String appId, String clientId, String secret) {
        this.appId = appId;
        // The credentials are set on the environment before its init(context) call in the same
        // chain.
        AppEnvironment.getInstance()
                .setCredentials(clientId, secret)
                .init(context);
        // Creates the upload client with the same context; a repeat call leaves an existing client
        // in place.
        VideoUploader.getInstance().initClient(context);
    }

    /**
     * 模块环境设置
     *
     * @param env 环境
     */
    public VideoManager setRegion(String env) {
        AppEnvironment.getInstance().setEnvironment(env);
        return this;
    }

    /**
     * 设置token提供者
     *
     * @param tokenProvider token提供者
     */
    public VideoManager setOptions(AppEnvironment.TokenProvider tokenProvider) {
        AppEnvironment.getInstance().setTokenProvider(tokenProvider);
        return this;
    }

    /**
     * 更新视频信息
     *
     * @param req      请求对象
     * @param callback 结果回调
     */
    public void updateVideoInfo(UpdateVideoInfoReq req, final ResultCallback<UpdateVideoInfoRes> callback) {
        CameraRepository.getInstance().updateVideoInfo(req.setApp(this.appId)).subscribe(new BaseResponseObserver<UpdateVideoInfoRes>() {

            @Override
            public void onSuccess(UpdateVideoInfoRes response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onError(e.getMessage());
            }
        });
    }
}

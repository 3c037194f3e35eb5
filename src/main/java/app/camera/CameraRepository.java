/*
 * Singleton facade over the CameraService Retrofit interface. Each public method forwards its
 * request object to the matching endpoint and wraps the returned Observable, so network work runs
 * on RxJava's IO scheduler and results arrive on the Android main thread. The service proxy is
 * created when the singleton is first built, which requires ApiClient.getRetrofit to have run
 * already, for example through AppEnvironment.init.
 */
package app.camera;

import com.brisatix.camerapro.http.CameraService;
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

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 相机仓库
 */
public class CameraRepository {
    public static volatile CameraRepository instance;
    /**
     * The field initializer runs inside the constructor, so the first getInstance call fails if
     * the Retrofit client has not been built yet.
     */
    public final CameraService cameraService = ApiClient.getInstance().createService(CameraService.class);

    public static CameraRepository getInstance() {
        if (instance == null) {
            synchronized (CameraRepository.class) {
                if (instance == null) {
                    instance = new CameraRepository();
                }
            }
        }
        return instance;
    }

    public Observable<BaseRes<GetConfigRes>> getConfig(GetConfigReq req) {
        return applySchedulers(cameraService.getConfig(req));
    }

    public Observable<BaseRes<VideoPlayInfoRes>> getPlayInfo(VideoPlayInfoReq req) {
        return applySchedulers(cameraService.getPlayInfo(req));
    }

    public Observable<BaseRes<UploadVideoInfoRes>> getUploadVideo(UploadVideoInfoReq req) {
        return applySchedulers(cameraService.getUploadVideo(req));
    }

    public Observable<BaseRes<GetVideoPlayAuthRes>> getVideoPlayAuth(GetVideoPlayAuthReq req) {
        return applySchedulers(cameraService.getVideoPlayAuth(req));
    }

    public Observable<BaseRes<UpdateVideoInfoRes>> updateVideoInfo(UpdateVideoInfoReq req) {
        return applySchedulers(cameraService.updateVideoInfo(req));
    }


    /**
     * The raw Observable type lets one helper serve every response type, with an unchecked
     * conversion back to each typed return. subscribeOn sets the thread where the request starts
     * wherever it sits in the chain, while observeOn moves downstream emissions, so subscribers
     * get results on the main thread.
     */
    public Observable applySchedulers(Observable observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}

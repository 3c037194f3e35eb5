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

import b80.b_2;
import n70.z_2;
import q70.a_2;

/**
 * 相机仓库
 */
public class CameraRepository {
    public static CameraRepository instance;
    /**
     * Created once from ApiClient's client, so AppEnvironment.init must have run before the first
     * getInstance.
     */
    public final CameraService cameraService = ApiClient.getInstance().createService(CameraService.class);

    public static CameraRepository getInstance() {
        if (instance == null) {
            synchronized (CameraRepository.class) {
                instance = new CameraRepository();
            }
        }
        return instance;
    }

    public z_2<BaseRes<GetConfigRes>> getConfig(GetConfigReq req) {
        // Every request goes through applySchedulers, so all callers get the same threading.
        return applySchedulers(cameraService.getConfig(req));
    }

    public z_2<BaseRes<VideoPlayInfoRes>> getPlayInfo(VideoPlayInfoReq req) {
        return applySchedulers(cameraService.getPlayInfo(req));
    }

    public z_2<BaseRes<UploadVideoInfoRes>> getUploadVideo(UploadVideoInfoReq req) {
        return applySchedulers(cameraService.getUploadVideo(req));
    }

    public z_2<BaseRes<GetVideoPlayAuthRes>> getVideoPlayAuth(GetVideoPlayAuthReq req) {
        return applySchedulers(cameraService.getVideoPlayAuth(req));
    }

    public z_2<BaseRes<UpdateVideoInfoRes>> updateVideoInfo(UpdateVideoInfoReq req) {
        return applySchedulers(cameraService.updateVideoInfo(req));
    }


    /**
     * Raw type so each typed request can reuse this; the caller's declared element type comes back
     * through unchecked conversion.
     */
    public z_2 applySchedulers(z_2 observable) {
        return observable.observeOn(a_2.c())
                .subscribeOn(b_2.d());
    }
}

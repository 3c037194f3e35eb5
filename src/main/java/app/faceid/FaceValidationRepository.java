/*
 * Keeps one lazily created instance holding a MerchantService built by SdkServiceProvider, and
 * sends face validation data by passing that service's Observable for the given url and map
 * through the inherited applyRetry step.
 */
package app.faceid;

import app.http.RetryTransformer;
import app.http2.SdkServiceProvider;

import com.brisatix.rennevel.widget.idcard_captor.domain.MerchantService;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 人脸识别请求数据仓库
 */
public final class FaceValidationRepository extends RetryTransformer {

    public static FaceValidationRepository instance;
    public MerchantService merchantService;

    public FaceValidationRepository() {
        merchantService = SdkServiceProvider.getInstance().createService(MerchantService.class);
    }

    public static FaceValidationRepository getInstance() {
        // The instance is created on the first call; later calls return the same object and
        // service.
        if (instance == null) {
            instance = new FaceValidationRepository();
        }
        return instance;
    }

    /**
     * 上传扫脸信息
     */
    public Observable<Object> validateFace(String url, Map<String, String> map) {
        return applyRetry(merchantService.faceValidation(url, map));
    }

}

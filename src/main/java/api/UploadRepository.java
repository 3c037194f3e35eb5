/*
 * Uploads multipart file parts through UploadService, either one image to a url the caller gives
 * or a list of parts. Each result comes back as an Observable passed through the inherited
 * applyRetry, from one shared instance made lazily.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import com.brisatix.rennevel.http.model.UploadFiles;
import com.brisatix.rennevel.http.model.UploadImageResult;
import com.brisatix.rennevel.http.service.UploadService;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public final class UploadRepository extends RetryTransformer {

    public static UploadRepository instance;

    public static UploadRepository getInstance() {
        if (instance == null) {
            instance = new UploadRepository();
        }
        return instance;
    }

    public UploadService service;

    public UploadRepository() {
        this.service = HttpClientManager.getInstance().createService(UploadService.class);
    }

    public Observable<UploadImageResult> uploadImage(String url, MultipartBody.Part image) {
        return applyRetry(service.uploadImage(url, image));
    }

    /**
     * The whole list goes to uploadMulti in one service call, and a single UploadFiles comes back
     * rather than a result for each file.
     */
    public Observable<UploadFiles> uploadFiles(List<MultipartBody.Part> files) {
        return applyRetry(service.uploadMulti(files));
    }

}

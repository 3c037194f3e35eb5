package com.brisatix.rennevel.utils.init.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.brisatix.oss.OssUploadCallback;
import com.brisatix.oss.WOSSManager;
import com.brisatix.oss.model.FileUploadInfo;
import com.brisatix.oss.model.TokenInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The app's access to the object store for IM images: uploads under the "bc-im/" key folder with
 * the current user's credential (OSSCache), downloads a key at a quality into the local cache, and
 * names the cache file of each key, kind and quality. Listeners hear back on the main thread.
 */
public class OSSHelper {
    /** The object-store bucket of the IM files. */
    public static final String BUCKET_NAME = "rennevel-im";
    /** The key folder of IM files; keys that start with it are fetched through this helper. */
    public static final String KEY_PREFIX = "bc-im/";
    private static final int UPLOAD_RETRY = 1;

    private static final OSSHelper INSTANCE = new OSSHelper();

    private final WOSSManager manager = new WOSSManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static OSSHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public OSSFileTypes getFileType(String name) {
        return OSSFileTypes.of(name);
    }

    /** The cache file of a file named name: files/oss/<kind>/<quality>/<name>; its folder is made. */
    public String getFilePath(String name, OSSFileTypes fileType, OSSImageQuality quality) {
        File dir = new File(context.getFilesDir(), "oss/" + fileType.name().toLowerCase() + "/" + quality.name().toLowerCase());
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /** The cache file of a key, url or path: named by its last segment. */
    public String getLocalPath(String path, OSSFileTypes fileType, OSSImageQuality quality) {
        return getFilePath(new File(path).getName(), fileType, quality);
    }

    /** Uploads filePath as "bc-im/" + fileName; fails at once when the user holds no credential. */
    public void uploadFile(String fileName, String filePath, OssUploadCallback callback) {
        OSS oss = createClient();
        if (oss == null) {
            callback.onFailure(new IllegalStateException("no object-store credential for the user"));
            return;
        }
        manager.uploadFile(oss, BUCKET_NAME, KEY_PREFIX + fileName, filePath, callback, UPLOAD_RETRY);
    }

    public void downloadImage(String objectKey, OssDownloadListener listener, OSSImageQuality quality) {
        download(objectKey, listener, quality);
    }

    /**
     * Fetches objectKey at quality (the store scales THUMB and HD) into its cache file; a cached
     * file is handed back without a request.
     */
    public void download(final String objectKey, final OssDownloadListener listener, OSSImageQuality quality) {
        final File target = new File(getLocalPath(objectKey, getFileType(objectKey), quality));
        if (target.exists()) {
            listener.onSuccess(Uri.fromFile(target));
            return;
        }
        OSS oss = createClient();
        if (oss == null) {
            listener.onError(new IllegalStateException("no object-store credential for the user"));
            return;
        }
        GetObjectRequest request = new GetObjectRequest(BUCKET_NAME, objectKey);
        if (quality.getProcess() != null) {
            request.setxOssProcess(quality.getProcess());
        }
        request.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(() -> listener.onProgress(objectKey, currentSize, totalSize));
            }
        });
        oss.asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                File part = new File(target.getPath() + "." + UUID.randomUUID() + ".part");
                try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    part.delete();
                    mainHandler.post(() -> listener.onError(e));
                    return;
                }
                part.renameTo(target);
                mainHandler.post(() -> listener.onSuccess(Uri.fromFile(target)));
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                final Throwable error = clientException != null ? clientException : serviceException;
                mainHandler.post(() -> listener.onError(error));
            }
        });
    }

    private OSS createClient() {
        TokenInfo token = OSSCache.Companion.getInstance().getTokenInfo();
        return token == null ? null : manager.createOssClient(context, token);
    }
}

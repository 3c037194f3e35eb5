/*
 * Saves a captured JPEG byte array into the app cache directory off the main thread, then
 * compresses and uploads it and hands the uploaded picture back to the calling activity.
 * onPreExecute shows the loading dialog and doInBackground writes the file. onPostExecute then
 * chains the compress use case on the main handler into the upload use case on the IO handler, and
 * both use cases get the same dialog. On upload success the picture value goes back under the
 * "result" extra with RESULT_OK, and the activity finishes.
 */
package app.image2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.util.app.BaseApplication;

import app.push.actions.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

import app.usecase.ImageUploadUseCase;
import app.usecase.ImageCompressUseCase;

/**
 * Description 图片保存和压缩上传的异步任务
 */
public class ImageSaveTask extends AsyncTask<byte[], Integer, File> {

    /**
     * Held weakly so a pending task does not keep a closed activity alive; the result is delivered
     * only if the activity is still reachable.
     */
    public WeakReference<Activity> activityRef;
    public LoadingDialog loadingDialog;

    public ImageSaveTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public File doInBackground(byte[]... params) {
        // Only the first argument is used, so execute must be given at least one byte array.
        byte[] data = params[0]; //获取传来过来的byte[]
        File cacheDirFile = BaseApplication.getInstance().getCacheDir();
        // The current time in milliseconds becomes the file name, so saves made at different
        // moments get distinct files.
        File saveFile = FileUtils.saveToFile(data, cacheDirFile, System.currentTimeMillis() + "", ".jpeg", true); //保存图片
        return saveFile;
    }

    @Override
    public void onPostExecute(File saveFile) {
        super.onPostExecute(saveFile);
        // 压缩上传
        UseCaseHandler.getMainInstance().execute(new ImageCompressUseCase(loadingDialog), new ImageCompressUseCase.Request(saveFile),
                new ErrorHandlingObserver<ImageCompressUseCase.Response>() {
                    @Override
                    public void onSuccess(ImageCompressUseCase.Response response) {
                        UseCaseHandler.getIoInstance().execute(new ImageUploadUseCase(loadingDialog), new ImageUploadUseCase.Request(response.getFile()),
                                new ErrorHandlingObserver<ImageUploadUseCase.Response>() {
                                    @Override
                                    public void onSuccess(ImageUploadUseCase.Response response) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("result", response.getResult().getPic());
                                        intent.putExtras(bundle);
                                        // If the activity has already been collected, the uploaded
                                        // result is dropped and nothing finishes.
                                        Activity activity = activityRef.get();
                                        if (activity != null) {
                                            activity.setResult(Activity.RESULT_OK, intent);
                                            activity.finish();
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingDialog.showLoading();
    }
}

/*
 * Writes image bytes to a cache file on a background thread, compresses the file unless it is a
 * GIF, uploads it, and returns the response's pic string to the calling activity. A loading dialog
 * appears in onPreExecute and is dismissed when the upload succeeds or fails, or when compression
 * fails. The activity is held weakly, so the task does not keep it reachable. On success the
 * activity receives RESULT_OK with a "result" extra and is finished.
 */
package app.face;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.annotation.NonNull;
import api.LoadingObserver;
import api.UsersRepository;

import io.reactivex.schedulers.Schedulers;

import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.util.app.BaseApplication;

import okhttp3.MultipartBody;
import multipart.MultipartFactory;
import app.push.actions.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUploadTask extends AsyncTask<byte[], Integer, File> {

    public WeakReference<Activity> activityRef;

    public com.brisatix.rennevel.widget.dialogs.LoadingDialog loadingDialog;

    public ImageUploadTask(Activity pActivityRef) {
        activityRef = new WeakReference<>(pActivityRef);
        // The dialog is built from the activity while the caller still holds a strong reference to
        // it, so get() returns it here.
        loadingDialog = new com.brisatix.rennevel.widget.dialogs.LoadingDialog(activityRef.get());
    }

    @Override
    public File doInBackground(byte[]... imgs) {
        // Only the first byte array is used. The file is named with the current time in
        // milliseconds and a .jpeg suffix, even when the bytes are a GIF.
        return FileUtils.writeBytes(imgs[0],
                BaseApplication.getInstance().getCacheDir(), System.currentTimeMillis() + "", ".jpeg", true);
    }

    @Override
    public void onPostExecute(File file) {
        super.onPostExecute(file);
        // GIFs are uploaded as written. Other images go through Luban compression first, and the
        // compressed output file is uploaded.
        if (FileUtils.isGif(file)) {
            upload(file);
        } else {
            Luban.with(BaseApplication.getInstance().getApplicationContext()).setCompressListener(new OnCompressListener() {
                @Override public void onStart() {
                }

                @Override public void onSuccess(File file) { upload(file); }

                // On a compression error only the dialog is dismissed: nothing is uploaded and the
                // activity stays open.
                @Override public void onError(Throwable e) { loadingDialog.dismiss(); }
            }).load(file).launch();
        }
    }



    public final void upload(File file) {

        boolean isGif = FileUtils.isGif(file);

        MultipartBody.Part part;

        // GIFs get an explicit image/gif part, and other files use the factory's image part.
        if (isGif) {
            part = MultipartFactory.createPart(file, "image/gif");
        } else {
            part = MultipartFactory.createImagePart(file);
        }

        // The request runs on the io scheduler and the callbacks on the main thread, where the
        // dialog and activity calls must happen.
        UsersRepository.getInstance()
                .uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingObserver<UploadImageResult>(null, null, true, false) {
                    @Override
                    public void onNext(@NonNull UploadImageResult uploadImageResult) {
                        loadingDialog.dismiss();

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("result", uploadImageResult.getPic());
                        intent.putExtras(bundle);

                        Activity activity = activityRef.get();
                        // The activity may already have been garbage-collected; in that case no
                        // result is set.
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // The base observer's error handling runs before the dialog is dismissed.
                        super.onError(t);
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
    }
}

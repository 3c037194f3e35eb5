/*
 * Saves a camera photo to a JPEG file off the main thread, then requests the device location and
 * opens the result page with both. onPreExecute shows a loading dialog, and doInBackground rotates
 * and writes the bitmap, recording the target in savedFile. onPostExecute starts a location
 * request with a 10-second timeout. Each of the three location callbacks goes through
 * notifyLocation to openResultPage, which passes a null location on error or exception. The
 * activity is held weakly, so each step checks that the activity still exists or dismisses the
 * dialog.
 */
package ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import app.location.LocationCallback;
import app.location.LocationRequester;

import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.service.location.MyAMapLocation;

import io.fotoapparat.result.BitmapPhoto;
import router.Router;
import app.push.actions.FileUtils;
import image.ImageUtil;
import toast.ToastUtils;
import utils.IntentUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class SaveLocationTask extends AsyncTask<BitmapPhoto, Integer, File> {
    public WeakReference<Activity> activityRef;
    public LoadingDialog loadingDialog;
    public File savedFile;

    public SaveLocationTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
        loadingDialog = new LoadingDialog(activity);
    }

    /**
     * Single route from each location callback to openResultPage.
     */
    public static void notifyLocation(SaveLocationTask task, MyAMapLocation location) {
        task.openResultPage(location);
    }

    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.hideLoading();
    }


    /**
     * Only the first photo in the varargs is used. The file name is the current time in
     * milliseconds plus ".jpg", inside the activity's storage directory.
     */
    @Override
    public File doInBackground(BitmapPhoto... bitmapPhotos) {
        BitmapPhoto bitmapPhoto = bitmapPhotos[0];
        File file = IntentUtils.getStorageDir(activityRef.get());
        savedFile = new File(file.getAbsolutePath(),
                System.currentTimeMillis() + ".jpg");
        // Rotates by the negative of the reported rotation; for example, a photo reported at 90
        // degrees is turned by -90.
        Bitmap bitmap = ImageUtil.rotateBitmap(bitmapPhoto.bitmap, -bitmapPhoto.rotationDegrees);
        return FileUtils.saveBitmap(bitmap, savedFile);
    }


    /**
     * Adds the location (possibly null) and the saved path to the launching intent's existing
     * extras and forwards them all to "/page/result". This requires that intent to carry extras,
     * and it requires doInBackground to have set savedFile.
     */
    public final void openResultPage(MyAMapLocation location) {
        Bundle extras = activityRef.get().getIntent().getExtras();
        extras.putParcelable("camera_result_location", location);
        extras.putString("camera_result_path", savedFile.getAbsolutePath());
        Router.getInstance()
                .build("/page/result")
                .withExtras(extras)
                .navigate();
        dismissLoading();
    }


    @Override
    public void onPostExecute(File file) {
        // A null file means saving failed, so a toast names storage permission and the loading
        // dialog closes without navigating.
        super.onPostExecute(file);
        if (activityRef.get() != null) {

            if (file != null) {

                //保存完后请求位置
                LocationRequester locationRequester = LocationRequester.getInstance(activityRef.get()).requestLocationWithTimeout(10 * 1000, new LocationCallback() {
                    @Override
                    public void onLocationError(MyAMapLocation location) {
                        notifyLocation(SaveLocationTask.this, null);
                    }

                    @Override
                    public void onLocationException() {
                        notifyLocation(SaveLocationTask.this, null);
                    }

                    @Override
                    public void onLocationSuccess(MyAMapLocation location) {
                        notifyLocation(SaveLocationTask.this, location);
                    }
                });

                locationRequester.stop();
            } else {
                ToastUtils.showToast("保存失败，请检查存储权限是否打开");
                dismissLoading();
            }
        } else {
            // The activity is gone, so only the dialog is closed.
            dismissLoading();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingDialog.showLoading();
    }
}

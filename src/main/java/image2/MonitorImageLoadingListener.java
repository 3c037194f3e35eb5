/*
 * Forwards every image loader callback to an optional delegate. On completion it first records the
 * url, memory size in MB, width and height with LargePictureManager when the large image setting
 * is on.
 */
package image2;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import perf.LargePictureManager;

import app.perfdata.flags.LargeImageSetting;

public class MonitorImageLoadingListener implements ImageLoadingListener {


    /**
     * May be null; each callback checks it, so a listener without a delegate only records
     * completed loads.
     */
    @Nullable
    public ImageLoadingListener delegate;
    public static final String TAG = "GarviraImageLoadingListener";

    public MonitorImageLoadingListener(@Nullable ImageLoadingListener delegate) {
        this.delegate = delegate;

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

        if (delegate != null) {
            delegate.onLoadingStarted(imageUri, view);
        }

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        if (delegate != null) {
            delegate.onLoadingFailed(imageUri, view, failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // Any exception while measuring, such as from a null bitmap, is printed and swallowed so
        // the delegate still hears of the completion.
        try {
            if (LargeImageSetting.isLargeImageOpen()) {
                // Bytes divided by 1048576 give MB: a 1920 by 1080 bitmap at four bytes per pixel
                // holds 8294400 bytes, about 7.91 MB.
                double imageSizeMb = ConvertUtils.byte2MemorySize(loadedImage.getByteCount(), 1048576);
                LargePictureManager.getInstance().recordImageInfo(imageUri, imageSizeMb, loadedImage.getWidth(), loadedImage.getHeight(), "ImageLoader");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delegate != null) {
            delegate.onLoadingComplete(imageUri, view, loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

        if (delegate != null) {
            delegate.onLoadingCancelled(imageUri, view);
        }
    }
}

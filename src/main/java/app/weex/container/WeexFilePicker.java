/*
 * Declares file, image, video and media pickers that answer through a JSCallback.
 * handleActivityResult delivers the outcome once the chooser activity returns, and getFileHelper
 * exposes the underlying MediaChooser.
 */
package app.weex.container;

import android.content.Intent;

import com.taobao.weex.bridge.JSCallback;

import common.MediaChooser;

public interface WeexFilePicker {

    void takePhoto(JSCallback callback);

    void chooseVideo(JSCallback callback);

    void chooseImage(JSCallback callback);

    void chooseFile(JSCallback callback);

    void chooseMedia(int type, JSCallback callback);

    void handleActivityResult(int requestCode, int resultCode, Intent intent);

    MediaChooser getFileHelper();

    /** wsMedia's names for the same jobs (WeexMediaModule calls them through getMediaHelper()). */
    default void takePhotos(JSCallback callback) {
        takePhoto(callback);
    }

    default void takeVideos(int maxDuration, JSCallback callback) {
        chooseVideo(callback);
    }

    default void chooseImages(JSCallback callback) {
        chooseImage(callback);
    }
}

/*
 * Media-pick operations a page's picker offers, each answering through an InvokeCallback, plus the
 * two entry points through which activity results and permission results reach it.
 */
package app.bridge;

import android.content.Intent;

import callback.InvokeCallback;

public interface PickerCallbacks {
    /**
     * 打开相册
     */
    void openAlbum(InvokeCallback callback);

    /**
     * 打开相机
     */
    void openCamera(InvokeCallback callback);

    /**
     * 打开指定文件类型
     */
    void openFileByType(int type, InvokeCallback invokeCallback);


    /**
     * 打开文档
     */
    void openDocument(InvokeCallback callback);

    /**
     * 打开图库
     */
    void openGallery(InvokeCallback callback);

    /**
     * ActivityResult回调
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * 对应的请求权限回调
     */
    void handlePermissionResult(int requestCode,@annotations.NotNull String[] permissions,@annotations.NotNull int[] grantResults);


    // The same jobs under the names that the ws media module calls (WSMediaModule).
    default void chooseImage(InvokeCallback callback) {
        // chooseImage opens the album pick, not the gallery.
        openAlbum(callback);
    }

    default void takePhoto(InvokeCallback callback) {
        openCamera(callback);
    }

    default void recordVideo(int maxDuration, InvokeCallback callback) {
        // Opens the typed-file pick with MediaChooser.TYPE_VIDEO, so the video comes back as the
        // file-type result.
        openFileByType(common.MediaChooser.TYPE_VIDEO, callback);
    }
}

package app.webview.client;

import android.content.Intent;

import app.jsbridge.BridgeCallback;

public interface FilePickerDelegate {

    void pickFile(BridgeCallback callback);

    void pickFileWithType(int type, BridgeCallback callback);

    void pickImage(BridgeCallback callback);

    void pickDocument(BridgeCallback callback);

    void captureImage(BridgeCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Records a video with the camera and answers the page with its file (H5PageController.getVideoRecorder()). */
    default void record(int maxDuration, BridgeCallback callback) {
        pickFileWithType(common.MediaChooser.TYPE_VIDEO, callback);
    }
}

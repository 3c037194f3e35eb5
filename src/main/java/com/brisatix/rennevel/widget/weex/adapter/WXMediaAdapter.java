/*
 * Lets Weex scripts pick and preview images. chooseImages registers the script callback under
 * "OnChoosePic", requests permissions suited to the Android version, then opens a Matisse picker
 * limited to the requested count. previewImage shows a photo viewer over the window's decor view,
 * pausing and stopping the Weex page while it is open and resuming it when the viewer is
 * destroyed. cancelChooseImage finishes whichever activity is on top of the stack.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.Manifest;
import android.os.Build;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.rennevel.ui.viewcase.PhotoViewerHelper;
import com.brisatix.photoviewer.PhotoViewer;

import java.util.List;
import java.util.Map;

import picker2.MatisseLauncher;

import app.util5.ActivityStack;

import app.weex.container.WeexPageHost;
import app.weex.container.PermissionCallback;

public class WXMediaAdapter implements IWXObject {

    @JSMethod
    public static void cancelChooseImage(WeexPageHost container, JSCallback callback) {
        ActivityStack.getInstance().getTopActivity().finish();
    }

    @JSMethod
    public static void chooseImages(final WeexPageHost container, Map<String, Object> map, JSCallback callback) {
        container.getWeexLoaderControl().getBridge().addCallback("OnChoosePic", callback);
        // count defaults to 1; a present value must be an Integer, or the cast throws.
        int count = 1;
        if (map.containsKey("count")) {
            count = (Integer) map.get("count");
        }
        requestCameraPermission(container, count);
    }

    private static void requestCameraPermission(final WeexPageHost container, final int count) {
        String[] permissions;
        // From API 34, the media-image and user-selected-visual permissions are requested. API 33
        // asks for media images plus camera, older versions for storage plus camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
        // 2 is the permission request code; 10003 below is the request code the picker result
        // returns with.
        container.requestPermissions(permissions, 2,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Picker launch failures are caught and printed, so they don't propagate
                        // out of the permission callback.
                        try {
                            MatisseLauncher.openPickerWithLimit(
                                    container.getPageControl().getActivity(),
                                    count,
                                    10003);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {

                    }
                }, false);
    }

    @JSMethod
    public static void previewImage(final WeexPageHost container, Map<String, Object> map, JSCallback callback) {
        // current defaults to 0, the first URL; a present value must be an Integer.
        int current = 0;
        if (map.containsKey("current")) {
            current = (Integer) map.get("current");
        }
        List<String> images = (List<String>) map.get("urls");

        final AppCompatActivity activity = container.getPageControl().getAppCompatActivity();
        // Using the decor view as root lets the viewer cover the whole window, toolbar included.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        new PhotoViewerHelper(activity, root, images, current,
                new PhotoViewer.OnCreatedListener() {
                    @Override
                    public void onCreated() {
                        // The Weex page is paused and stopped once the viewer is created;
                        // onDestroy below calls only onResume.
                        container.getWeexLoaderControl().onPause();
                        container.getWeexLoaderControl().onStop();
                    }
                },
                new PhotoViewer.OnDestroyListener() {
                    @Override
                    public void onDestroy() {
                        container.getWeexLoaderControl().onResume();
                    }
                }).show();
    }
}

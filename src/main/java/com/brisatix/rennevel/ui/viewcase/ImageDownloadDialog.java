/*
 * Action sheet that saves a viewed image into the device's save directory. init builds one save
 * item, plus a second item labelled with the original's formatted size when originalEnable is set.
 * Position 0 saves at HD quality and position 1 at ORGINAL. saveImage picks a source (a path from
 * MediaPaths, an OSS download, originalPath or url itself), saveFromPath makes sure storage
 * permissions are held, and copyToGallery writes a timestamped copy, shows a toast and requests a
 * media scan. Every setter must be called before showActionSheet, because init and the click
 * handler read these fields.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionManager;
import app.media2.MediaPaths;

import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.brisatix.rennevel.utils.init.oss.OSSHelper;
import com.brisatix.rennevel.utils.init.oss.OSSImageQuality;
import com.brisatix.rennevel.utils.init.oss.OssDownloadListener;

import app.push.actions.FileUtils;
import file.PathUtils;
import files.UriUtils;

import logging.Logger;

import toast.ToastUtils;

import filecopy.FileCopyUtils;

import permissionlog.PermissionLogger;

import storage.CacheManager;

import appinfo.AppInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageDownloadDialog extends SUIActionSheet {

    /**
     * Must be a FragmentActivity: showActionSheet casts it to reach the fragment manager, and any
     * other Context throws ClassCastException there.
     */
    public Context context;
    public ImageView imageView;
    public String url;
    /**
     * This key is passed to MediaPaths and to the OSS download, while url decides which of those
     * paths is taken.
     */
    public String ossUrl;
    public boolean originalEnable;
    /**
     * Local file of the original image, used only for the ORGINAL choice when url does not start
     * with "bc-im/".
     */
    public String originalPath;
    public long originalSize;

    public ImageDownloadDialog(Context context) {
        this.context = context;
    }

    public ImageDownloadDialog setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageDownloadDialog setOriginalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    public ImageDownloadDialog setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
        return this;
    }

    public ImageDownloadDialog setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
        return this;
    }

    public ImageDownloadDialog setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
        return this;
    }

    public ImageDownloadDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageDownloadDialog showActionSheet() {
        init();
        this.showDialog(((FragmentActivity) context).getSupportFragmentManager());
        return this;
    }

    /**
     * Runs on every showActionSheet, so the items reflect the flags at the time the sheet is
     * shown.
     */
    public final void init() {
        List<String> items;
        if (originalEnable) {
            items = Arrays.asList("保存图片", String.format("保存原图(%s)", CacheManager.formatSize(originalSize)));
        } else {
            items = Collections.singletonList("保存图片");
        }
        setItems(items);
        // The cancel handler does nothing of its own.
        setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
            @Override
            public void onItemClick(SUIActionSheet dialog, int position, String item) {
                dismiss();
                // The GIF check is made on url and only chooses between the .gif and .jpg
                // extensions for the saved copy.
                boolean isGif = FileUtils.isGif(url);
                // Position 1 exists only when the original item was added, so without
                // originalEnable every pick is HD.
                if (position == 0) {
                    saveImage(OSSImageQuality.HD, isGif);
                } else {
                    saveImage(OSSImageQuality.ORGINAL, isGif);
                }
            }
        });
    }

    public final void saveImage(OSSImageQuality quality, boolean isGif) {
        String path = MediaPaths.getOssPath(ossUrl, quality);
        // A non-empty path from MediaPaths is saved directly; the fallbacks below run only when it
        // is null or empty.
        if (TextUtils.isEmpty(path)) {
            // url must be set here. A "bc-im/" url always goes to OSS at the chosen quality, and
            // originalPath is ignored.
            if (url.startsWith("bc-im/")) {
                downloadFromOss(ossUrl, quality, isGif);
            } else if (quality == OSSImageQuality.ORGINAL) {
                if (TextUtils.isEmpty(originalPath)) {
                    downloadFromOss(ossUrl, quality, isGif);
                } else {
                    saveFromPath(originalPath, isGif);
                }
            } else {
                // For HD on a url without the "bc-im/" prefix, url itself is treated as the local
                // file to copy.
                saveFromPath(url, isGif);
            }
        } else {
            saveFromPath(path, isGif);
        }
    }

    public final void saveFromPath(final String path, final boolean isGif) {
        // If either storage permission is missing, both are requested with request code 5. On
        // denial the result is only logged and nothing is saved.
        if (PermissionManager.isAnyPermissionDenied(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.getInstance().requestPermissions(context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    5,
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                            PermissionLogger.logDenied(deniedPermissions);
                        }

                        @Override
                        public void onPermissionGranted() {
                            copyToGallery(isGif, path);
                        }
                    }
            );
        } else {
            copyToGallery(isGif, path);
        }
    }

    public final void copyToGallery(boolean isGif, String imageLocalPath) {
        // The file name is the current milliseconds plus the extension, for example
        // <saveDir>/<millis>.gif for a GIF, so saves made in different milliseconds never share a
        // name.
        String savedPath = PathUtils.getSaveDir() +
                File.separator + System.currentTimeMillis() +
                (isGif ? ".gif" : ".jpg");
        FileCopyUtils.copy(imageLocalPath, savedPath);
        // The toast is shown only when the copy left a file at savedPath.
        if (new File(savedPath).exists()) {
            ToastUtils.showToast("图片已保存至" + savedPath);
        }
        // The scan request is sent whether or not the copy left a file.
        AppInfo.scanFile(context, savedPath);
    }

    /**
     * The ossUrl parameter shadows the field. On success the returned Uri is resolved to a file
     * path and goes through saveFromPath, so the permission check still applies. Progress is only
     * logged, and any error shows one fixed failure toast.
     */
    public final void downloadFromOss(@NonNull String ossUrl, OSSImageQuality quality, boolean isGif) {
        OSSHelper.getInstance().download(
                ossUrl,
                new OssDownloadListener() {
                    @Override
                    public void onSuccess(@NotNull Uri uri) {
                        Logger.log("下载图片成功, %s", uri.toString());
                        String path = UriUtils.getPathFromUri(context, uri);
                        saveFromPath(path, isGif);
                    }

                    @Override
                    public void onProgress(@NotNull String fileName, long currentSize, long totalSize) {
                        Logger.log("下载图片中, currentSize = %d, totalSize = %d", currentSize, totalSize);
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        Logger.log("下载图片失败, %s", t.toString());
                        ToastUtils.showToast("下载原图失败");
                    }
                },
                quality
        );
    }
}

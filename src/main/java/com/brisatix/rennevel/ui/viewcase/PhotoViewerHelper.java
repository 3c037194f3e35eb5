/*
 * Builds and shows a PhotoViewer over a list of image URLs and decides how each page loads and
 * what a long press or download does. URLs starting with "bc-im/" are fetched through OSSHelper at
 * HD, with thumbPath shown first, and the downloaded file then goes through loadScaledImage. Other
 * URLs go straight to loadScaledImage, which decodes off the main thread and sizes the image to
 * the screen width. Long press and the download action both open an ImageDownloadDialog with the
 * helper's original and OSS settings. progressBarColor and exitDelay must be set before show,
 * which copies them into the viewer, while the original and OSS fields are read later, when a
 * dialog opens.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.glide.ImageLoader;
import app.resource.ScreenUtils;

import com.brisatix.rennevel.utils.init.oss.OSSHelper;
import com.brisatix.rennevel.utils.init.oss.OSSImageQuality;
import com.brisatix.rennevel.utils.init.oss.OssDownloadListener;

import com.brisatix.photoviewer.PhotoViewer;

import photolisteners.DownloadListener;
import photolisteners.LongPressListener;

import io.reactivex.schedulers.Schedulers;

import app.push.actions.FileUtils;
import files.UriUtils;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotoViewerHelper {

    /**
     * Also passed to ImageDownloadDialog as its context; as an AppCompatActivity it satisfies that
     * dialog's FragmentActivity cast.
     */
    public AppCompatActivity activity;
    public ViewGroup container;
    public List<String> urls;
    /**
     * Index of the page shown first, handed to the viewer in show.
     */
    public int current;
    public long exitDelay;
    public boolean originalEnable;
    public String originalPath;
    public long originalSize;
    /**
     * Only forwarded to the download dialog; page loading uses each page's own url.
     */
    public String ossUrl;
    public String progressBarColor;
    public PhotoViewer.OnCreatedListener onCreatedListener;
    public PhotoViewer.OnDestroyListener onDestroyListener;
    /**
     * Null until show runs. loadOssImage checks it so that results arriving after the viewer is
     * destroyed are dropped.
     */
    public PhotoViewer viewer;
    /**
     * A single thumbnail path shared by every "bc-im/" page, not one per url.
     */
    public String thumbPath;

    public PhotoViewerHelper(AppCompatActivity activity, ViewGroup container, List<String> urls, int current) {
        // Same as the full constructor, with no created or destroy listener.
        this(activity, container, urls, current, null, null);
    }

    /**
     *
     * @param onPhotoViewerDestroyListener 退出photo view,代表整个pv生命周期结束
     */
    public PhotoViewerHelper(AppCompatActivity activity, ViewGroup container, List<String> urls, int current,PhotoViewer.OnCreatedListener onPhotoViewerCreatedListener,PhotoViewer.OnDestroyListener onPhotoViewerDestroyListener) {
        this.activity = activity;
        this.container = container;
        this.urls = urls;
        this.current = current;
        onCreatedListener=onPhotoViewerCreatedListener;
        onDestroyListener=onPhotoViewerDestroyListener;
    }

    public PhotoViewerHelper setExitDelay(long exitDelay) {
        this.exitDelay = exitDelay;
        return this;
    }

    public PhotoViewerHelper setOriginalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    public PhotoViewerHelper setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
        return this;
    }

    public PhotoViewerHelper setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
        return this;
    }

    public PhotoViewerHelper setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
        return this;
    }

    public PhotoViewerHelper setProgressBarColor(String progressBarColor) {
        this.progressBarColor = progressBarColor;
        return this;
    }

    public PhotoViewerHelper setThumbPath(String path){
        thumbPath = path;
        return this;
    }

    public void show() {
        // Screen size is read once here and reused by every page load of this viewer.
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        viewer = new PhotoViewer()
                .setUrls(urls)
                .setContainer(container)
                .setCurrent(current)
                .setShowIndicator(true)
                .setProgressBarColor(progressBarColor)
                .setOnCreatedListener(onCreatedListener)
                .setOnDestroyListener(onDestroyListener)
                .setImageLoader(new PhotoViewer.PhotoLoader() {
                    @Override
                    public void load(@NonNull ImageView imageView, @NonNull String url) {
                        // An empty url leaves the ImageView as it is.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (url.startsWith("bc-im/")) { //  跟im一样的加载逻辑
                            // The thumbnail is loaded at once, and the full file is loaded into
                            // the same view when the OSS download below succeeds.
                            if (!TextUtils.isEmpty(thumbPath)){ //  im传入的thumb本地缩略图
                                ImageLoader.loadObjectNoPlaceholder(imageView, thumbPath);
                            }
                            loadOssImage(imageView, url, screenWidth, screenHeight);
                        } else { //  非oss的图片，都加载适配后的高清的原图。
                            loadScaledImage(imageView, url, screenWidth, screenHeight);
                        }
                    }
                })
                .setOnLongPressListener(new LongPressListener() {
                    @Override
                    public void onLongPress(@NonNull ImageView imageView, @NonNull String url) {
                        // Opens the same dialog as the download action below.
                        showDownloadDialog(imageView, url);
                    }
                })
                .setOnDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownload(ImageView photoView, String url) {
                        showDownloadDialog(photoView, url);
                    }
                })
                .setExitDelay(exitDelay);
        viewer.show(activity);
    }

    @SuppressLint("CheckResult")
    public final void loadScaledImage(@NonNull final ImageView imageView,
                                 @NonNull final String url,
                                 final int screenWidth,
                                 final int screenHeight) {
        // On the io scheduler, a GIF url is emitted as the String itself and later loaded with
        // loadImage, while any other url is decoded to a Bitmap by ImageLoader.getBitmap. The
        // result is handled on the main thread. If the work throws, or getBitmap returns null
        // (RxJava 2 turns a null item into an error), the error consumer falls back to a plain
        // load.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (FileUtils.isGif(url)) {
                    emitter.onNext(url);
                } else {
                    emitter.onNext(ImageLoader.getBitmap(activity, url));
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Bitmap) {
                    Bitmap bm = (Bitmap)o;
                    // This is the height the bitmap would have at full screen width. For example,
                    // a 1000x4000 bitmap on a 1080x2340 screen gives 4000*1080/1000 = 4320, which
                    // is taller than the screen, so a sized load of 1080x4320 follows.
                    int scalingHeight = bm.getHeight() * screenWidth / bm.getWidth();
                    if (scalingHeight > screenHeight) {
                        int targetWidth = screenWidth;
                        // The height is capped at 8192 and the width shrunk in the same ratio. For
                        // example, a 1000x10000 bitmap on a 1080-wide screen gives scalingHeight
                        // 10800, so targetWidth = 1080*8192/10800 = 819 and targetHeight = 8192.
                        if (scalingHeight > 8192) {
                            targetWidth = targetWidth * 8192 / scalingHeight;
                        }
                        int targetHeight = scalingHeight > 8192 ? 8192 : scalingHeight;
                        ImageLoader.loadImageSized(imageView, url, targetWidth, targetHeight);
                    } else {
                        // At screen width the image fits within the screen height, so the bitmap
                        // already decoded is shown without a second load.
                        imageView.setImageBitmap(bm);
                    }
                } else if (o instanceof String) {
                    ImageLoader.loadImage(imageView, (String)o);
                } else {
                    // Any other emitted value falls back to a plain load of the url.
                    ImageLoader.loadObjectNoPlaceholder(imageView, url);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ImageLoader.loadObjectNoPlaceholder(imageView, url);
            }
        });
    }

    /**
     * Downloads url at HD through OSSHelper. On success the Uri is resolved to a local path and
     * handed to loadScaledImage. On error only a log line is written, so a thumbnail, if one was
     * loaded, stays on screen.
     */
    public final void loadOssImage(@NonNull final ImageView imageView,
                              @NonNull String url,
                              final int screenWidth,
                              final int screenHeight) {
        OSSHelper.getInstance().download(
                url,
                new OssDownloadListener() {
                    @Override
                    public void onSuccess(@NotNull Uri uri) {
                        Logger.log("下载图片成功, %s", uri.toString());
                        // Skips loading into a view whose viewer was never shown or has been
                        // destroyed.
                        if (viewer == null || viewer.isDestroyed())  return;
                        String path = UriUtils.getPathFromUri(activity, uri);
                        loadScaledImage(imageView, path, screenWidth, screenHeight);
                    }

                    @Override
                    public void onProgress(@NotNull String fileName, long currentSize, long totalSize) {
                        Logger.log("下载图片中, currentSize = %d, totalSize = %d", currentSize, totalSize);
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        Logger.log("下载图片失败, %s", t.toString());
                    }
                },
                OSSImageQuality.HD
        );
    }

    /**
     * Creates a new dialog on each request and passes the helper's current original and OSS
     * settings, which are the same for every page.
     */
    public final void showDownloadDialog(@NonNull ImageView imageView, @NonNull String url) {
        new ImageDownloadDialog(activity)
                .setImageView(imageView)
                .setUrl(url)
                .setOssUrl(ossUrl)
                .setOriginalEnable(originalEnable)
                .setOriginalSize(originalSize)
                .setOriginalPath(originalPath)
                .showActionSheet();
    }
}

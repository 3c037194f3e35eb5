/*
 * Prepares picked photos as local image files and reports each one through UploadCallback. Picker
 * results go through onSinglePhotoResult or onMultiPhotoResult to uploadPhoto. uploadPhoto names
 * each file by a hash of its source path, copies GIFs unchanged and sends other images through
 * compressImage. compressImage runs the Luban compressor and, whether it succeeds or fails, leaves
 * a file at the local path before calling back. CompressTask is a separate AsyncTask path that
 * writes to the image storage directory instead.
 */
package im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brisatix.camerapro.model.PhotoResult;
import com.brisatix.rennevel.R;
import app.push.actions.FileUtils;
import com.brisatix.rennevel.im.util.storage.StorageType;
import com.brisatix.rennevel.im.util.storage.StorageUtil;
import com.brisatix.rennevel.utils.init.oss.OSSFileTypes;
import com.brisatix.rennevel.utils.init.oss.OSSHelper;
import com.brisatix.rennevel.utils.init.oss.OSSImageQuality;
import com.brisatix.util.app.BaseApplication;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import album.AlbumPicker;
import filecopy.FileCopyUtils;
import hash.HashUtils;
import imageutil.FileExtUtils;
import toast.ToastUtils;

/**
 * 图片压缩与回调处理
 */
public class PhotoUploader {
    /**
     * file 图片路径
     * type True 原图 False 普通图
     * callBack 回调
     */

    public static void uploadPhoto(final String file, boolean type, UploadCallback callBack) {
        // The target name is the hash of the source path plus the original extension; the file
        // type and local path are both derived from that name.
        String extension = FileUtils.getExtension(file);
        boolean isGif = FileExtUtils.isGif(extension);
        final String name = HashUtils.hash(file) + "." + extension;
        OSSFileTypes fileType = OSSHelper.getInstance().getFileType(name);
        String localPath = OSSHelper.getInstance().getFilePath(name, fileType, OSSImageQuality.LOCAL);
        // GIFs are copied as they are, whatever the type flag says. Originals are also copied to
        // the original-quality path, while normal images are compressed straight to the local
        // path.
        if (type || isGif) {
            if(isGif){
                FileCopyUtils.copy(file, localPath);
                if (callBack != null) {
                    // GIFs report completion right away with fromOrigin true, without any
                    // compression.
                    callBack.onComplete(new File(localPath), localPath, true);
                }
            }else {
                String originPath = OSSHelper.getInstance().getFilePath(name, fileType, OSSImageQuality.ORGINAL);
                FileCopyUtils.copy(file, originPath);
                // In original mode the callback gets the original-quality file, while the
                // compressed copy lands at the local path.
                compressImage(file, localPath, originPath, true, callBack);
            }
        } else {
            compressImage(file, localPath, localPath, false, callBack);
        }
    }

    /**
     * Compression runs asynchronously. The callback's path argument is always the local path; its
     * file is the original path when fromOrigin is true and the local path otherwise.
     */
    public static void compressImage(String filePath, String localPath, final String originPath, final boolean fromOrigin, final UploadCallback callBack) {
        Luban.with(BaseApplication.getInstance().getApplicationContext())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed output is copied over the local path, so the callback's
                        // path points to it.
                        FileCopyUtils.copy(file.getPath(), localPath);
                        if (callBack != null) {
                            callBack.onComplete(new File(fromOrigin ? originPath : localPath), localPath, fromOrigin);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时直接使用源文件
                        FileCopyUtils.copy(filePath, localPath);
                        if (callBack != null) {
                            callBack.onComplete(new File(fromOrigin ? originPath : localPath), localPath, fromOrigin);
                        }
                    }
                })
                .load(filePath)
                .launch();
    }

    /**
     * Alternative path that copies or compresses one photo on a background thread and reports the
     * file on the main thread through onPostExecute.
     */
    public static class CompressTask extends AsyncTask<Void, Void, File> {

        public Context context;
        public String photoPath;
        public boolean isOriginal;
        public UploadCallback callback;


        public CompressTask(Context context, boolean isOriginal, String photoPath, UploadCallback callback) {
            this.context = context;
            this.isOriginal = isOriginal;
            this.photoPath = photoPath;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public File doInBackground(Void... params) {
            // An empty path returns null, and onPostExecute then skips the callback.
            if (TextUtils.isEmpty(photoPath)) {
                return null;
            }
            String extension = FileUtils.getExtension(photoPath);
            boolean isGif = FileExtUtils.isGif(extension);
            // A GIF forces original mode, and the field is updated so that onPostExecute reports
            // fromOrigin true.
            isOriginal = isOriginal || isGif;
            if (isOriginal) {
                String originPath = photoPath;
                String name = HashUtils.hash(originPath) + "." + extension;
                String newPath = StorageUtil.getWritePath(name, StorageType.TYPE_IMAGE);
                FileCopyUtils.copy(originPath, newPath);
                File file = new File(newPath);
                // Original copies get processImage, except GIFs, which are left untouched.
                if (!isGif) {
                    FileExtUtils.processImage(file);
                }
                return file;
            }
            // Non-original photos are compressed; a null result shows an error toast and produces
            // no callback.
            File file = FileExtUtils.compress(context, new File(photoPath), FileUtils.getExtension(photoPath));
            if (file == null) {
                ToastUtils.show(R.string.picker_image_error);
                return null;
            }
            FileExtUtils.processImage(file);
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // The callback runs only when a file was produced.
            if (file != null && callback != null) {
                callback.onComplete(file, file.getPath(), isOriginal);
            }

        }
    }

    /**
     * Receives the prepared file, its path, and whether it came from original mode.
     */
    public interface UploadCallback {
        /**
         * file：图片文件
         * fromOrigin true 原图
         * fromOrigin false 普通图
         */
        public void onComplete(File file, String path, boolean fromOrigin);
    }

    /**
     * 处理单张图片结果
     * context 上下文
     * data 数据
     * callback 回调
     */
    public static void onSinglePhotoResult(Context context, Intent data, final UploadCallback callback) {
        // Does nothing when the intent lacks the photo_result extra; if the extra is present but
        // null, an error toast is shown.
        if (data.hasExtra("photo_result")) {
            PhotoResult photoResult = data.getParcelableExtra("photo_result");
            if (photoResult == null) {
                ToastUtils.show(R.string.picker_image_error);
                return;
            }
            String photoPath = photoResult.getUrl();
            // A single picked photo always goes through normal compression.
            uploadPhoto(photoPath, false, callback);
        }
    }

    /**
     * 处理多张图片结果
     * context 上下文
     * data 数据
     * callback 回调
     */

    public static void onMultiPhotoResult(Context context, Intent data, final UploadCallback callback) {
        List<String> paths = AlbumPicker.getSelectedPhotos(data);
        boolean isOriginal = AlbumPicker.isOriginal(data);

        // A null path list shows an error toast; otherwise each path is processed separately, so
        // the callback fires once per photo.
        if (paths == null) {
            ToastUtils.show(R.string.picker_image_error);
            return;
        }
        for (String path : paths) {
            uploadPhoto(path, isOriginal, callback);
        }
    }
}

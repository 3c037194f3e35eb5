package app.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import app.resource.ScreenUtils;
import toast.ToastUtils;

import app.push.actions.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import io.reactivex.annotations.NonNull;

import gesture.ValueReceiver;

import io.reactivex.functions.Consumer;

import appinfo.AppInfo;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Builds QR code bitmaps off the main thread and hands them to a ValueReceiver, captures views as
 * bitmaps, and saves bitmaps to the gallery or a pictures folder. The load* methods form a chain.
 * loadDefaultQrCode passes a width of 165 to loadQrCode. loadQrCode adds a null logo.
 * loadQrCodeWithLogo adds black on white. Each step ends in loadQrCodeAsync, which calls
 * QrCodeEncoder.
 */
public class QrImageUtils {

    public static void loadQrCode(Context mContext, String qrCodeContent, final int imageWidth, final ValueReceiver<Bitmap> callBack) {
        loadQrCodeWithLogo(mContext, qrCodeContent, imageWidth, null, callBack);
    }

    public static void loadQrCodeAsync(final Context mContext, String qrCodeContent, final int imageWidth, final int foreground, final int background, final Bitmap logo, final ValueReceiver<Bitmap> callBack) {
        // Encode on the io scheduler, deliver the bitmap on the main thread
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) {
                // imageWidth is given in dip and converted to pixels here, so the bitmap's side
                // depends on the screen density.
                Bitmap result = QrCodeEncoder.encodeQrCode(qrCodeContent, ScreenUtils.dipIntToPx(mContext, imageWidth), foreground, background, logo);
                // If encoding fails, only onComplete is emitted, so the callback is never called;
                // the caller receives nothing at all, not even null.
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                callBack.onResult(bitmap);
            }
        });
    }

    public static void loadDefaultQrCode(Context mContext, String qrCodeContent, ValueReceiver<Bitmap> callBack) {
        // 165 is passed as dip and converted later, in loadQrCodeAsync.
        loadQrCode(mContext, qrCodeContent, 165, callBack);
    }

    public static void loadQrCodeWithLogo(Context mContext, String qrCodeContent, int imageWidth, Bitmap logo, ValueReceiver<Bitmap> callBack) {
        loadQrCodeAsync(mContext, qrCodeContent, imageWidth, -16777216, -1, logo, callBack);
    }

    public static Bitmap captureView(View v) {
        v.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the view choose its own desired size, which is then used as its layout
        // bounds. This works even for a view that is not attached to a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        v.layout(0, 0, width, height);
        v.buildDrawingCache();
        Bitmap bmp = v.getDrawingCache();
        return Bitmap.createBitmap(bmp);
    }

    public static Bitmap captureViewGroup(ViewGroup viewGroup) {
        // Uses the current measured size, so the group must already have been measured. A zero
        // width or height makes createBitmap throw. RGB_565 stores no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight(), Bitmap.Config.RGB_565);
        viewGroup.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImageToGallery(Context mContext, Bitmap bmp, String description) {
        try {
            // A failure in the insert, the URI parse or the gallery refresh falls to the catch,
            // which shows the "save failed, check storage permission" toast. On success, the
            // "saved" toast is shown.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bmp, description, ""));
            AppInfo.refreshGallery(mContext, uri);
            ToastUtils.getInstance().showSuccess("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showError("保存失败，请检查存储权限是否打开");
        }
    }

    public static boolean saveBitmapToFile(Context mContext, Bitmap bitmap) throws Exception {
        File appDir = new File(FileUtils.getPicturesDir());
        // mkdir creates only the last directory, not any missing parents.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds. Two saves within the same millisecond get
        // the same name, and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Quality 100 is the highest JPEG setting. The stream is closed in the finally block
            // even if compress or flush throws, and the exception then reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        // The gallery is told about the file only after it is closed. The method returns true
        // unless an exception is thrown.
        AppInfo.refreshGalleryFile(mContext, file);
        return true;
    }
}

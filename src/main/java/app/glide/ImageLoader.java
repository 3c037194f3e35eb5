/*
 * Loads images into ImageViews and fetches Bitmaps or Drawables through Glide. Each Glide.with
 * call here gets its context through unwrapContext or unwrapContext2, which replace a destroyed or
 * finishing Activity with its application context. loadImageInternal also skips the load entirely
 * for a null or dead context. String URLs reach loadImageInternal, which tries GIF decoding for
 * URLs that FileUtils marks as GIF and falls back to a plain load if that fails. Object models
 * mostly go through loadObjectWithOptions, which adds a low-resolution thumbnail. The get*Bitmap
 * methods block on Glide's future, and the *Rx methods run that work on RxJava's io scheduler and
 * deliver the single result on the Android main thread.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.nio.ByteBuffer;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import image.ImageUtil;
import app.push.actions.FileUtils;
import app.image.gif.DeviceUtils2;

public class ImageLoader {

    /**
     * Bails out before touching Glide when the view's context is null or a destroyed or finishing
     * Activity, so no request starts for a dead screen. Any exception thrown while building or
     * starting the request is printed and swallowed, so callers get no signal of failure.
     */
    public static void loadImageInternal(ImageView imageView, String url, RequestOptions options) {
        if (isContextDead(imageView.getContext()))
            return;
        try {
            // A GIF-looking URL is first requested as a GifDrawable. If that decode fails, the
            // listener reloads the same URL as an ordinary drawable with the same options.
            if (FileUtils.isGifUrl(url)) {
                GlideFacade.with(unwrapContext(imageView))
                        .asGif()
                        .load(url)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                             boolean isFirstResource) {
                                // Posting defers the retry until Glide's failure callback has
                                // returned. Returning false leaves Glide's own failure handling in
                                // place, such as showing an error drawable from options, until the
                                // retry replaces it.
                                imageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideFacade.with(getViewContext(imageView))
                                                .load(url)
                                                .apply(options)
                                                .into(imageView);
                                    }
                                });
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model,
                                             Target<GifDrawable> target,
                                             DataSource dataSource, boolean isFirstResource) {
                                // False lets Glide put the GIF into the view as usual.
                                return false;
                            }
                        })
                        .apply(options)
                        .into(imageView);
            } else {
                GlideFacade.with(unwrapContext(imageView))
                        .load(url)
                        .apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getViewContext(ImageView imageView) {
        return unwrapContext(imageView);
    }

    public static Context unwrapContext(ImageView imageView) {
        return unwrapContext2(imageView.getContext());
    }

    /**
     * Precedence groups the test as (API 17 or later and destroyed) or finishing, because
     * isDestroyed exists only from API 17; on older devices only isFinishing counts. Example: a
     * finishing Activity yields its application context, a live Activity is returned unchanged,
     * and any non-Activity context, including a ContextWrapper around an Activity, passes through
     * as is.
     */
    public static Context unwrapContext2(Context context) {
        if (!(context instanceof Activity))
            return context;
        else {
            Activity activity = (Activity) context;
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()
                    || activity.isFinishing() ?
                    context.getApplicationContext() : context;
        }
    }

    /**
     * Null counts as dead. Otherwise only an Activity can be dead, judged by the same
     * destroyed-or-finishing test as unwrapContext2, so application and service contexts always
     * count as alive.
     */
    public static boolean isContextDead(Context context) {
        if (context == null) {
            return true;
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                        || activity.isFinishing();
            }
            return false;
        }
    }

    /**
     * Context overload used by the drawable Rx loaders; it behaves exactly like unwrapContext2.
     */
    public static Context unwrapContext(Context context) {
        return unwrapContext2(context);
    }

    /**
     * Empty options mean no placeholder, error image or transform, but the request still gets the
     * GIF handling and the dead-context check of loadImageInternal.
     */
    public static void loadImage(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions();
        loadImageInternal(imageView, url, requestOptions);
    }

    /**
     * This bypasses loadImageInternal, so there is no GIF path, no early return for a dead context
     * and no exception guard. override asks Glide for width x height pixels instead of measuring
     * the view.
     */
    public static void loadImageSized(ImageView imageView, String url, int width, int height) {
        GlideFacade.with(unwrapContext(imageView))
                .load(url)
                .override(width, height)
                .into(imageView);
    }

    public static void loadObjectThumbnail(ImageView imageView, float n, Object obj) {
        GlideFacade.with(unwrapContext(imageView))
                .load(obj)
                .apply(ImageOptions.thumbnailOptions(imageView.getContext(), n))
                .into(imageView);
    }

    public static void loadImageWithRadius(ImageView imageView, int pixels, String url) {
        GlideFacade.with(unwrapContext(imageView))
                .load(url)
                .apply(ImageOptions.radiusOptions(imageView.getContext(), pixels))
                .into(imageView);
    }

    /**
     * Forces GIF decoding with no fallback, so a model that is not a GIF just fails.
     */
    public static void loadGifThumbnail(ImageView imageView, float n, Object obj) {
        GlideFacade.with(unwrapContext(imageView))
                .asGif()
                .load(obj)
                .apply(ImageOptions.thumbnailOptions(imageView.getContext(), n))
                .into(imageView);
    }


    /**
     * Options come from ImageOptions.defaultOptions, and unlike loadObjectWithOptions no thumbnail
     * is requested.
     */
    public static void loadObject(ImageView imageView, Object obj) {
        RequestOptions requestOptions = ImageOptions.defaultOptions(imageView.getContext());
        GlideFacade.with(unwrapContext(imageView))
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Goes through loadObjectWithOptions, so the 0.1 thumbnail is added on top of the size
     * override.
     */
    public static void loadObjectSized(ImageView imageView, Object obj, int overrideWidth,
                                       int overrideHeight) {
        loadObjectWithOptions(imageView, obj, new RequestOptions().override(overrideWidth, overrideHeight));
    }

    public static void loadObjectNoPlaceholder(ImageView imageView, Object obj) {
        GlideFacade.with(unwrapContext(imageView))
                .load(obj)
                .into(imageView);
    }

    /**
     * An Integer model makes Glide treat the value as an Android resource id.
     */
    public static void loadResourceId(ImageView imageView, Integer resId) {
        GlideFacade.with(unwrapContext(imageView))
                .load(resId)
                .into(imageView);
    }

    /**
     * Delegates with useCache true. The request therefore carries only the placeholder and error
     * image, dontAnimate and the thumbnail from loadObjectWithOptions; no transform is added here.
     */
    public static void loadObjectCircle(ImageView imageView, Object obj, int placeholderRes) {
        loadObjectCrossFade(imageView, obj, placeholderRes, true);
    }

    /**
     * Same GIF-then-plain fallback as loadImageInternal, but for a resource id. There is no
     * dead-context check or exception guard, and Glide.with is called directly instead of through
     * GlideFacade. The fallback reuses this same empty options instance.
     */
    public static void loadGifResource(ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions();
        Glide.with(unwrapContext(imageView)).asGif()
                .load(resId)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                     Target<GifDrawable> target, boolean isFirstResource) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideFacade.with(getViewContext(imageView))
                                        .load(resId)
                                        .apply(options)
                                        .into(imageView);
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                     Target<GifDrawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(imageView);
    }

    /**
     * When useCache is false, skipMemoryCache(true) and DiskCacheStrategy.NONE are added to this same options
     * object.
     */
    public static void loadImageOptions(ImageView imageView, String url, int placeholderRes, boolean useCache) {
        // The same image serves as placeholder while loading and as the error image on failure.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        if (!useCache) {
            requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        loadImageInternal(imageView, url, requestOptions);
    }

    public static void loadObjectRounded(ImageView imageView, Object obj, int placeholderRes,
                                         int roundedCornersPx) {
        loadObjectWithOptions(imageView, obj, new RequestOptions().placeholder(placeholderRes).error(placeholderRes).transform(new RoundedCorners(roundedCornersPx)));
    }

    public static void loadObjectCrossFade(ImageView imageView, Object obj, int placeholderRes,
                                           boolean useCache) {
        // dontAnimate turns off the transition Glide would otherwise play when the image arrives.
        // With useCache false the options get the same in-place change as in loadImageOptions.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholderRes).error(placeholderRes).dontAnimate();
        if (!useCache) {
            requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        loadObjectWithOptions(imageView, obj, requestOptions);
    }

    /**
     * With useCache true the options stay empty, leaving only the thumbnail that
     * loadObjectWithOptions adds.
     */
    public static void loadObjectCache(ImageView imageView, Object obj, boolean useCache) {
        RequestOptions requestOptions = new RequestOptions();
        if (!useCache) {
            requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        loadObjectWithOptions(imageView, obj, requestOptions);
    }

    public static void loadImageRadius(ImageView imageView, int placeholderRes, String url) {
        // No transform is applied. The request differs from loadImage(ImageView, String) only by
        // the placeholder and error image.
        loadImageInternal(imageView, url, new RequestOptions().placeholder(placeholderRes).error(placeholderRes));
    }

    /**
     * thumbnail(0.1f) starts a second request for the same model at one tenth of the target size,
     * shown until the full image is ready. Example: a 400 x 300 view first gets a 40 x 30 decode,
     * scaled up, and then the full 400 x 300 image.
     */
    public static void loadObjectWithOptions(ImageView imageView, Object obj, RequestOptions options) {
        GlideFacade.with(unwrapContext(imageView))
                .load(obj)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * roundedCornersPx applies to the bitmap after it is sized. With an override of 200 x 200 and
     * 20 px, the corners take 20 of those 200 pixels.
     */
    public static void loadObjectRoundedSized(ImageView imageView, Object obj, int placeholderRes,
                                              int roundedCornersPx, int overrideWidth,
                                              int overrideHeightPx) {
        loadObjectWithOptions(
                imageView,
                obj,
                new RequestOptions()
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .override(overrideWidth, overrideHeightPx)
                        .transform(new RoundedCorners(roundedCornersPx))
        );
    }

    /**
     * Because this goes through loadImageInternal, a GIF URL gets the same RoundedCorners options,
     * and so does the plain fallback.
     */
    public static void loadImage(ImageView imageView, String url, int radius) {
        loadImageInternal(
                imageView,
                url,
                new RequestOptions().transform(new RoundedCorners(radius))
        );
    }

    /**
     * Blocks until Glide delivers the full-size bitmap, then ImageUtil.scaleBitmap resizes it.
     * Glide never sees width and height here, unlike getTransformedBitmap, which passes them as
     * override. Failures from get() surface as the declared Exception, and since the call blocks,
     * it belongs off the main thread, where the Rx loaders run it.
     */
    public static Bitmap getScaledBitmap(Context context, String imagePath, int width, int height) throws Exception {
        Bitmap bitmap = Glide.with(unwrapContext2(context))
                .asBitmap()
                .load(imagePath)
                .submit()
                .get();
        return ImageUtil.scaleBitmap(bitmap, width, height);
    }

    /**
     * transformation is the RoundedCorners radius in pixels, applied after Glide sizes the image
     * to width x height.
     */
    public static Bitmap getTransformedBitmap(Context context, String imagePath, int width, int height, int transformation) throws Exception {
        return Glide.with(unwrapContext2(context))
                .asBitmap()
                .load(imagePath)
                .override(width, height)
                .transform(new RoundedCorners(transformation))
                .submit()
                .get();
    }

    public static Bitmap getBitmap(Context context, String imagePath) throws Exception {
        return Glide.with(unwrapContext2(context))
                .asBitmap()
                .load(imagePath)
                .submit()
                .get();
    }

    /**
     * The Observable emits exactly one value and never calls onComplete. Work runs on the io
     * scheduler and c runs on the main thread. n1, n2 and n3 become the width, height and corner
     * radius of getTransformedBitmap.
     */
    public static void loadBitmapRx(Context context, String imagePath, int n1, int n2, int n3, io.reactivex.functions.Consumer<Bitmap> c) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> observableEmitter) throws Exception {
                observableEmitter.onNext(getTransformedBitmap(context, imagePath, n1, n2, n3));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(c);
    }

    /**
     * Full-size bitmap with no override or transform, on the same threads as the other
     * loadBitmapRx.
     */
    public static void loadBitmapRx(Context context, String imagePath, io.reactivex.functions.Consumer<Bitmap> c) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> observableEmitter) throws Exception {
                observableEmitter.onNext(getBitmap(context, imagePath));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(c);
    }

    /**
     * n1 and n2 are the width and height given to ImageUtil.scaleBitmap after the full-size load.
     */
    public static void loadScaledBitmapRx(Context context, String imagePath, int n1, int n2, io.reactivex.functions.Consumer<Bitmap> c) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> observableEmitter) throws Exception {
                observableEmitter.onNext(getScaledBitmap(context, imagePath, n1, n2));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(c);
    }

    /**
     * Passes combineTransforms as false, so only rounded corners are applied.
     */
    public static void loadDrawableRx(Context context, String imagePath, int n1, int n2, int n3, io.reactivex.functions.Consumer<Drawable> consumer) {
        loadDrawableRx(context, imagePath, n1, n2, n3, consumer, false);
    }

    /**
     * When combineTransforms is true, CenterCrop and RoundedCorners(n3) are applied together. Otherwise only
     * RoundedCorners(n3) is applied. n1 and n2 go to override in both branches.
     */
    public static void loadDrawableRx(Context context, String imagePath, int n1, int n2, int n3, io.reactivex.functions.Consumer<Drawable> consumer, boolean combineTransforms) {
        // The branches differ only in the transform. CenterCrop and then RoundedCorners(n3) run in
        // that order, so with n1 = n2 = 100 a 400 x 300 image is cropped to a 100 x 100 square
        // before its corners are rounded.
        if (combineTransforms) {
            Observable.create(new ObservableOnSubscribe<Drawable>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Drawable> observableEmitter) throws Exception {
                    observableEmitter.onNext(
                            Glide.with(unwrapContext(context))
                                    .asDrawable()
                                    .load(imagePath)
                                    .override(n1, n2)
                                    .transform(new CenterCrop(), new RoundedCorners(n3))
                                    .submit()
                                    .get()
                    );
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
        } else {
            Observable.create(new ObservableOnSubscribe<Drawable>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Drawable> observableEmitter) throws Exception {
                    observableEmitter.onNext(
                            Glide.with(unwrapContext(context))
                                    .asDrawable()
                                    .load(imagePath)
                                    .override(n1, n2)
                                    .transform(new RoundedCorners(n3))
                                    .submit()
                                    .get()
                    );
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
        }
    }

    /**
     * No override or transform, so submit() asks Glide for the drawable at its original size.
     */
    public static void loadDrawableRx(Context context, String imagePath, io.reactivex.functions.Consumer<Drawable> consumer) {
        Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Drawable> observableEmitter) throws Exception {
                observableEmitter.onNext(
                        Glide.with(unwrapContext(context))
                                .asDrawable()
                                .load(imagePath)
                                .submit()
                                .get()
                );
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * The download is skipped unless FileUtils.requiresWifi is false for the path or DeviceUtils2
     * reports network type code 1. downloadOnly fetches into Glide's disk cache and hands the File
     * to requestListener. submit without get returns at once, and LOW priority lets other loads go
     * first.
     */
    public static void preloadImage(Context context, String imagePath, RequestListener<File> requestListener) {
        if (!FileUtils.requiresWifi(imagePath) || 1 == DeviceUtils2.getNetworkTypeCode(context.getApplicationContext())) {
            GlideFacade.with(unwrapContext2(context))
                    .downloadOnly()
                    .load(imagePath)
                    .listener(requestListener)
                    .priority(Priority.LOW)
                    .submit();
        }
    }

    /**
     * Parses the GIF header from the drawable's buffer, then adds getDelay for each frame index
     * below getFrameCount. The result is the sum of the per-frame delays the decoder reports, in
     * milliseconds for Glide's GIF decoder. Example: three frames of 100, 100 and 50 give 250. A
     * new decoder is built on Glide's shared bitmap pool on every call.
     */
    public static long getGifByteSize(Context con, GifDrawable gifDrawable) {
        long size = 0;

        ByteBuffer byteBuffer = gifDrawable.getBuffer();

        com.bumptech.glide.load.resource.gif.GifBitmapProvider bitmapProvider = new com.bumptech.glide.load.resource.gif.GifBitmapProvider(Glide.get(con).getBitmapPool());

        com.bumptech.glide.gifdecoder.StandardGifDecoder gifDecoder = new com.bumptech.glide.gifdecoder.StandardGifDecoder(bitmapProvider);

        gifDecoder.setData(new com.bumptech.glide.gifdecoder.GifHeaderParser().setData(byteBuffer).parseHeader(), byteBuffer);

        for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
            size += gifDecoder.getDelay(i);
        }

        return size;
    }
}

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
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import h1.p_2;

import java.io.File;
import java.nio.ByteBuffer;

import n70.c0_2;
import n70.z_2;

import app.bitmap.ImageUtil;
import app.files.FileUtils;
import app.image.gif.DeviceUtils2;

/**
 * Static helpers around Glide. Most pass the view's context through unwrapContext, so a finishing
 * or destroyed Activity is replaced by the application context.
 */
public class ImageLoader {

    public static void loadImageInternal(ImageView imageView, String url, RequestOptions options) {
        // Only this entry point gives up on a dead context. The other loaders go on with the
        // application context.
        if (isContextDead(imageView.getContext()))
            return;
        try {
            // A GIF URL gets a listener. On failure it posts a second request for the same URL and
            // options, without a listener, so each failure retries once. Both callbacks return
            // false, so the listener never consumes a result.
            if (FileUtils.isGifUrl(url)) {
                GlideFacade.with(unwrapContext(imageView))
                        .w()
                        .p(url)
                        .m1(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean b(@Nullable GlideException e, Object model, p_2<GifDrawable> target,
                                             boolean isFirstResource) {
                                imageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideFacade.with(getViewContext(imageView))
                                                .p(url)
                                                .a(options)
                                                .k1(imageView);
                                    }
                                });
                                return false;
                            }

                            @Override
                            public boolean c(GifDrawable resource, Object model,
                                             p_2<GifDrawable> target,
                                             DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .a(options)
                        .k1(imageView);
            } else {
                GlideFacade.with(unwrapContext(imageView))
                        .p(url)
                        .a(options)
                        .k1(imageView);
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
     * Non-Activity contexts are returned unchanged. && binds tighter than ||, so finishing alone
     * triggers the fallback on any API level. isDestroyed exists only from API 17.
     */
    public static Context unwrapContext2(Context context) {
        if (!(context instanceof Activity))
            return context;
        else {
            Activity activity = (Activity) context;
            return Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()
                    || activity.isFinishing() ?
                    context.getApplicationContext() : context;
        }
    }

    /**
     * A null context counts as dead. Non-Activity contexts are never dead.
     */
    public static boolean isContextDead(Context context) {
        if (context == null) {
            return true;
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())
                        || activity.isFinishing();
            }
            return false;
        }
    }

    public static Context unwrapContext(Context context) {
        return unwrapContext2(context);
    }

    public static void loadImage(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions();
        loadImageInternal(imageView, url, requestOptions);
    }

    public static void loadImageSized(ImageView imageView, String url, int width, int height) {
        GlideFacade.with(unwrapContext(imageView))
                .p(url)
                .v0(width, height)
                .k1(imageView);
    }

    public static void loadObjectThumbnail(ImageView imageView, float n, Object obj) {
        GlideFacade.with(unwrapContext(imageView))
                .l(obj)
                .a(ImageOptions.thumbnailOptions(imageView.getContext(), n))
                .k1(imageView);
    }

    public static void loadImageWithRadius(ImageView imageView, int pixels, String url) {
        GlideFacade.with(unwrapContext(imageView))
                .p(url)
                .a(ImageOptions.radiusOptions(imageView.getContext(), pixels))
                .k1(imageView);
    }

    public static void loadGifThumbnail(ImageView imageView, float n, Object obj) {
        GlideFacade.with(unwrapContext(imageView))
                .w()
                .l(obj)
                .a(ImageOptions.thumbnailOptions(imageView.getContext(), n))
                .k1(imageView);
    }


    public static void loadObject(ImageView imageView, Object obj) {
        RequestOptions requestOptions = ImageOptions.defaultOptions(imageView.getContext());
        GlideFacade.with(unwrapContext(imageView))
                .l(obj)
                .a(requestOptions)
                .k1(imageView);
    }

    public static void loadObjectSized(ImageView imageView, Object obj, int overrideWidth,
                                       int overrideHeight) {
        loadObjectWithOptions(imageView, obj, new RequestOptions().v0(overrideWidth, overrideHeight));
    }

    public static void loadObjectNoPlaceholder(ImageView imageView, Object obj) {
        GlideFacade.with(unwrapContext(imageView))
                .l(obj)
                .k1(imageView);
    }

    public static void loadResourceId(ImageView imageView, Integer resId) {
        GlideFacade.with(unwrapContext(imageView))
                .o(resId)
                .k1(imageView);
    }

    /**
     * Always passes useCache as true, and placeholderRes serves for both placeholder options.
     */
    public static void loadObjectCircle(ImageView imageView, Object obj, int placeholderRes) {
        loadObjectCrossFade(imageView, obj, placeholderRes, true);
    }

    /**
     * Calls Glide.E directly rather than GlideFacade.with. On failure it retries once, with the
     * same empty options and no listener.
     */
    public static void loadGifResource(ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions();
        Glide.E(unwrapContext(imageView)).w()
                .o(resId)
                .m1(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean b(@Nullable GlideException e, Object model,
                                     p_2<GifDrawable> target, boolean isFirstResource) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideFacade.with(getViewContext(imageView))
                                        .o(resId)
                                        .a(options)
                                        .k1(imageView);
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean c(GifDrawable resource, Object model,
                                     p_2<GifDrawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(options)
                .k1(imageView);
    }

    /**
     * When useCache is false, G0(true) and DiskCacheStrategy.b are added to this same options
     * object.
     */
    public static void loadImageOptions(ImageView imageView, String url, int placeholderRes, boolean useCache) {
        RequestOptions requestOptions = new RequestOptions().w0(placeholderRes).x(placeholderRes);
        if (!useCache) {
            requestOptions.G0(true).r(DiskCacheStrategy.b);
        }
        loadImageInternal(imageView, url, requestOptions);
    }

    public static void loadObjectRounded(ImageView imageView, Object obj, int placeholderRes,
                                         int roundedCornersPx) {
        loadObjectWithOptions(imageView, obj, new RequestOptions().w0(placeholderRes).x(placeholderRes).M0(new b0_2(roundedCornersPx)));
    }

    public static void loadObjectCrossFade(ImageView imageView, Object obj, int placeholderRes,
                                           boolean useCache) {
        RequestOptions requestOptions = new RequestOptions().w0(placeholderRes).x(placeholderRes).s();
        if (!useCache) {
            requestOptions.G0(true).r(DiskCacheStrategy.b);
        }
        loadObjectWithOptions(imageView, obj, requestOptions);
    }

    public static void loadObjectCache(ImageView imageView, Object obj, boolean useCache) {
        RequestOptions requestOptions = new RequestOptions();
        if (!useCache) {
            requestOptions.G0(true).r(DiskCacheStrategy.b);
        }
        loadObjectWithOptions(imageView, obj, requestOptions);
    }

    public static void loadImageRadius(ImageView imageView, int placeholderRes, String url) {
        loadImageInternal(imageView, url, new RequestOptions().w0(placeholderRes).x(placeholderRes));
    }

    /**
     * Every loadObject variant ends here. The view's context is unwrapped, but the options are
     * applied as given.
     */
    public static void loadObjectWithOptions(ImageView imageView, Object obj, RequestOptions options) {
        GlideFacade.with(unwrapContext(imageView))
                .l(obj)
                .a(options)
                .C1(0.1f)
                .k1(imageView);
    }

    public static void loadObjectRoundedSized(ImageView imageView, Object obj, int placeholderRes,
                                              int roundedCornersPx, int overrideWidth,
                                              int overrideHeightPx) {
        loadObjectWithOptions(
                imageView,
                obj,
                new RequestOptions()
                        .w0(placeholderRes)
                        .x(placeholderRes)
                        .v0(overrideWidth, overrideHeightPx)
                        .M0(new b0_2(roundedCornersPx))
        );
    }

    public static void loadImage(ImageView imageView, String url, int radius) {
        loadImageInternal(
                imageView,
                url,
                new RequestOptions().M0(new b0_2(radius))
        );
    }

    /**
     * Exceptions from get() propagate to the caller. The scaling is then done by ImageUtil, after
     * the load.
     */
    public static Bitmap getScaledBitmap(Context context, String imagePath, int width, int height) throws Exception {
        Bitmap bitmap = Glide.E(unwrapContext2(context))
                .t()
                .p(imagePath)
                .A1()
                .get();
        return ImageUtil.scaleBitmap(bitmap, width, height);
    }

    public static Bitmap getTransformedBitmap(Context context, String imagePath, int width, int height, int transformation) throws Exception {
        return Glide.E(unwrapContext2(context))
                .t()
                .p(imagePath)
                .v0(width, height)
                .M0(new b0_2(transformation))
                .A1()
                .get();
    }

    public static Bitmap getBitmap(Context context, String imagePath) throws Exception {
        return Glide.E(unwrapContext2(context))
                .t()
                .p(imagePath)
                .A1()
                .get();
    }

    /**
     * The Rx loaders emit one value through onNext and never call onComplete. The consumer is the
     * only receiver.
     */
    public static void loadBitmapRx(Context context, String imagePath, int n1, int n2, int n3, t70.g_2<Bitmap> c) {
        z_2.create(new c0_2<Bitmap>() {
            @Override
            public void subscribe(n70.b0_2<Bitmap> observableEmitter) throws Exception {
                observableEmitter.onNext(getTransformedBitmap(context, imagePath, n1, n2, n3));
            }
        }).subscribeOn(b80.b_2.d()).observeOn(q70.a_2.c()).subscribe(c);
    }

    public static void loadBitmapRx(Context context, String imagePath, t70.g_2<Bitmap> c) {
        z_2.create(new c0_2<Bitmap>() {
            @Override
            public void subscribe(n70.b0_2<Bitmap> observableEmitter) throws Exception {
                observableEmitter.onNext(getBitmap(context, imagePath));
            }
        }).subscribeOn(b80.b_2.d()).observeOn(q70.a_2.c()).subscribe(c);
    }

    public static void loadScaledBitmapRx(Context context, String imagePath, int n1, int n2, t70.g_2<Bitmap> c) {
        z_2.create(new c0_2<Bitmap>() {
            @Override
            public void subscribe(n70.b0_2<Bitmap> observableEmitter) throws Exception {
                observableEmitter.onNext(getScaledBitmap(context, imagePath, n1, n2));
            }
        }).subscribeOn(b80.b_2.d()).observeOn(q70.a_2.c()).subscribe(c);
    }

    public static void loadDrawableRx(Context context, String imagePath, int n1, int n2, int n3, t70.g_2<Drawable> consumer) {
        loadDrawableRx(context, imagePath, n1, n2, n3, consumer, false);
    }

    /**
     * When combineTransforms is true, l_2 and b0_2(n3) are applied together. Otherwise only
     * b0_2(n3) is applied. n1 and n2 go to v0 in both branches.
     */
    public static void loadDrawableRx(Context context, String imagePath, int n1, int n2, int n3, t70.g_2<Drawable> consumer, boolean combineTransforms) {
        if (combineTransforms) {
            z_2.create(new c0_2<Drawable>() {
                @Override
                public void subscribe(n70.b0_2<Drawable> observableEmitter) throws Exception {
                    observableEmitter.onNext(
                            Glide.E(unwrapContext(context))
                                    .u()
                                    .p(imagePath)
                                    .v0(n1, n2)
                                    .O0(new l_2(), new b0_2(n3))
                                    .A1()
                                    .get()
                    );
                }
            }).subscribeOn(b80.b_2.d()).observeOn(q70.a_2.c()).subscribe(consumer);
        } else {
            z_2.create(new c0_2<Drawable>() {
                @Override
                public void subscribe(n70.b0_2<Drawable> observableEmitter) throws Exception {
                    observableEmitter.onNext(
                            Glide.E(unwrapContext(context))
                                    .u()
                                    .p(imagePath)
                                    .v0(n1, n2)
                                    .M0(new b0_2(n3))
                                    .A1()
                                    .get()
                    );
                }
            }).subscribeOn(b80.b_2.d()).observeOn(q70.a_2.c()).subscribe(consumer);
        }
    }

    public static void loadDrawableRx(Context context, String imagePath, t70.g_2<Drawable> consumer) {
        z_2.create(new c0_2<Drawable>() {
            @Override
            public void subscribe(n70.b0_2<Drawable> observableEmitter) throws Exception {
                observableEmitter.onNext(
                        Glide.E(unwrapContext(context))
                                .u()
                                .p(imagePath)
                                .A1()
                                .get()
                );
            }
        }).subscribeOn(b80.b_2.d()).observeOn(q70.a_2.c()).subscribe(consumer);
    }

    /**
     * Skipped only when FileUtils.requiresWifi is true and the network type is not 1. The request
     * runs at Priority.LOW and its result is discarded, so requestListener is the only way to see
     * the outcome.
     */
    public static void preloadImage(Context context, String imagePath, RequestListener<File> requestListener) {
        if (!FileUtils.requiresWifi(imagePath) || 1 == DeviceUtils2.getNetworkType(context.getApplicationContext())) {
            GlideFacade.with(unwrapContext2(context))
                    .A()
                    .p(imagePath)
                    .m1(requestListener)
                    .y0(Priority.LOW)
                    .A1();
        }
    }

    /**
     * Builds a fresh decoder over the drawable's buffer and sums g(i) for frame indices 0 to f() -
     * 1 in a long. A drawable with no frames yields 0.
     */
    public static long getGifByteSize(Context con, GifDrawable gifDrawable) {
        long size = 0;

        ByteBuffer byteBuffer = gifDrawable.c();

        c1.b_2 bitmapProvider = new c1.b_2(Glide.e(con).h());

        p0.f_2 gifDecoder = new p0.f_2(bitmapProvider);

        gifDecoder.h(new p0.d_2().q(byteBuffer).d(), byteBuffer);

        for (int i = 0; i < gifDrawable.f(); i++) {
            size += gifDecoder.g(i);
        }

        return size;
    }
}

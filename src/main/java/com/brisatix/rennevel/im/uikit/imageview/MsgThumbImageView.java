/*
 * Shows an image thumbnail in a chat conversation, loading a local file through Glide with a
 * center crop and drawing up to three optional layers on top of it. In onDraw, a blend drawable
 * (when set) gives the image its shape. The image is drawn in a second layer that is combined
 * SRC_IN with the blend, so pixels survive only where the blend has alpha. A translucent rounded
 * mask and a centered load-failure icon follow, controlled by maskVisible and loadFailed. The
 * show/hide methods flip those flags and request a redraw only when the value actually changes.
 * BlurTransformation offers a blurred center-crop variant through createRequestOptions.
 */
package com.brisatix.rennevel.im.uikit.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.security.MessageDigest;

import imageutil.FileExtUtils;
import app.util2.DisplayUtils;

/**
 * 聊天会话中图片缩略图控件
 */
public class MsgThumbImageView extends AppCompatImageView {

    //蒙层资源
    public Drawable blendDrawable;
    //蒙层色彩及圆角
    public int foregroundMaskColor = Color.parseColor("#75000000");
    /**
     * Corner radius of the overlay mask in pixels. It is read only in onDraw, so a new value
     * appears at the next draw.
     */
    public int foregroundMaskRadius = DisplayUtils.dp2px(6.0F);
    /**
     * Fill paint for the overlay mask. It takes its color from foregroundMaskColor once, at
     * construction.
     */
    public Paint maskPaint;
    /**
     * Paint with the SRC_IN mode, used as the layer paint that clips the image to the blend
     * drawable.
     */
    public Paint xferPaint;
    //加载失败相关的
    public Bitmap loadFailBitmap;
    /**
     * Pixel size the failure icon is scaled into, whatever the bitmap's own dimensions are.
     */
    public int loadFailWidth;
    public int loadFailHeight;
    public Paint loadFailPaint;
    //重要开关
    public boolean maskVisible;
    /**
     * Set by showLoadFailed from Glide failure callbacks. The icon is drawn only when
     * loadFailBitmap is also non-null.
     */
    public boolean loadFailed;

    public MsgThumbImageView(Context context) {
        this(context, null);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers run after super(), so foregroundMaskColor is already set when
     * initMaskPaint reads it.
     */
    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMaskPaint();
        xferPaint = createMaskPaint();
        loadFailPaint = new Paint();
        loadFailWidth = DisplayUtils.dp2px(24.0F);
        loadFailHeight = DisplayUtils.dp2px(22.0F);
    }

    private void initMaskPaint() {
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(foregroundMaskColor);
        maskPaint.setAntiAlias(true);
    }

    /**
     * With SRC_IN, the layer drawn with this paint keeps its pixels only where the destination has
     * alpha, scaled by that alpha.
     */
    public final Paint createMaskPaint() {
        Paint AlphaPaint = new Paint();
        AlphaPaint.setAntiAlias(true);
        AlphaPaint.setFilterBitmap(true);
        AlphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return AlphaPaint;
    }

    /**
     * The blend layer and the rounded mask can leave transparent pixels, so the view must not be
     * treated as opaque.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }

    /**
     * Below API 17 the input is returned unscaled and unblurred. Otherwise the image is downscaled
     * without filtering to outWidth x outHeight and blurred with ScriptIntrinsicBlur, whose radius
     * must be above 0 and at most 25. A zero output size makes createScaledBitmap throw.
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float radius, int outWidth, int outHeight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return image;
        }
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, outWidth, outHeight, false);
        // Output bitmap of the same size and config, which receives the blurred pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Native RenderScript resources are released only after copyTo has moved the result into
        // outputBitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * 隐藏蒙层
     */
    public void hideMask() {
        // postInvalidate may be called from any thread, so these toggles can run from Glide
        // callbacks.
        if (maskVisible) {
            maskVisible = false;
            postInvalidate();
        }
    }

    /**
     * 隐藏加载失败标记
     */
    public void hideLoadFailed() {
        if (loadFailed) {
            loadFailed = false;
            postInvalidate();
        }
    }

    /**
     * 加载图片（有可能是Gif）
     * @param path 图片本地路径
     * @param targetWidth 目标宽
     * @param targetHeight 目标高
     * @param ext 图片后缀
     */
    @SuppressLint("CheckResult")
    public void loadImage(final String path, int targetWidth, int targetHeight, String ext) {
        // A null or empty path returns at once, leaving the current image and the failure flag as
        // they are.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // One options instance serves the GIF request, its fallback and the bitmap request.
        final RequestOptions options = new RequestOptions().centerCrop();
        // GIF-marked files are first decoded as animated GIFs. If that fails, the fallback below
        // reloads the same path with Glide's default decoding.
        if (FileExtUtils.isGif(ext)) {
            Glide.with(getContext().getApplicationContext())
                .asGif()
                .load(new File(path))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Queues the fallback on the view's message queue instead of starting a
                        // new request inside the failing request's callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                loadApngOrWebp();
                            }
                        });
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    // Loads the path as a string model into a generic Drawable. Only a failure
                    // here shows the failure marker.
                    private void loadApngOrWebp() {
                        Glide.with(getContext().getApplicationContext())
                                .load(path)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        showLoadFailed();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .apply(options)
                                .into(MsgThumbImageView.this);
                    }
                })
                .apply(options)
                .into(MsgThumbImageView.this);
        } else {
            // Non-GIF files are decoded as a bitmap. A successful load does not clear loadFailed,
            // so callers use hideLoadFailed for that.
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(new File(path))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            showLoadFailed();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(options)
                    .into(MsgThumbImageView.this);
        }
    }

    /**
     * The blend drawable is set before the load so the loaded resource is shaped by it in onDraw.
     * A mask of 0 removes any blend.
     */
    public void loadResourceWithMask(int resource, int mask) {
        setBlendDrawable(mask);
        Glide.with(getContext().getApplicationContext())
                .load(resource)
                .into(MsgThumbImageView.this);
    }

    /**
     * These options are not used by loadImage; callers apply them to their own Glide requests to
     * get a blurred thumbnail.
     */
    public RequestOptions createRequestOptions() {
        return RequestOptions.bitmapTransform(new BlurTransformation(getContext()));
    }

    /**
     * Center-crops to the requested size, then blurs a copy scaled to 20% with radius 6. For
     * example, 300x200 gives a 60x40 blurred bitmap, which the ImageView scales back up.
     */
    public class BlurTransformation extends CenterCrop {

        /**
         * Fed to the disk cache key and hashCode, so results of this transform are cached apart
         * from plain center crops.
         */
        private static final String ID = "com.brisatix.rennevel.im.uikit.imageview.MsgThumbImageView.BlurTransformation";

        public Context context;

        public BlurTransformation(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
            return blurBitmap(context, bitmap, 6, (int) (outWidth * 0.2), (int) (outHeight * 0.2));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // All instances count as equal, which matches the constant hashCode and cache key. The
            // stored context therefore never affects cache identity.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        postInvalidate();
    }

    /**
     * 显示蒙层
     */
    public void showMask() {
        if (!maskVisible) {
            maskVisible = true;
            postInvalidate();
        }
    }

    /**
     * 显示加载失败标记
     */
    public void showLoadFailed() {
        if (!loadFailed) {
            loadFailed = true;
            postInvalidate();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        //总的宽高
        int width = getWidth();
        int height = getHeight();
        //如果有这个资源就需要提前叠一层，在不同作用下绘制
        if (blendDrawable != null) {
            // The first layer collects the blend drawable. The second is saved with xferPaint, so
            // restoring it composites the image SRC_IN onto the blend. The outer restore then puts
            // the result on the canvas; the two restores must stay in this order.
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            //蒙层
            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, width, height);
                blendDrawable.draw(canvas);
            }
            canvas.saveLayer(0, 0, width, height, xferPaint, Canvas.ALL_SAVE_FLAG);
            //user bitmap
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        //要不要画个蒙层
        if (maskVisible) {
            // The mask covers the whole view with rounded corners, drawn above the image and any
            // blend shape.
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, foregroundMaskRadius, foregroundMaskRadius, maskPaint);
        }
        //要不要绘制加载失败图片
        if (loadFailed && loadFailBitmap != null) {
            // A right shift by one halves each size. For example, a 200x150 view with a 72x66 icon
            // gives the rect 64,42 to 136,108. Odd sizes lose a pixel from the rounding.
            RectF rectF = new RectF(
                (width >> 1) - (loadFailWidth >> 1),
                (height >> 1) - (loadFailHeight >> 1),
                (width >> 1) + (loadFailWidth >> 1),
                (height >> 1) + (loadFailHeight >> 1)
            );
            canvas.drawBitmap(loadFailBitmap, null, rectF, loadFailPaint);
        }
    }

    /**
     * 设置蒙层
     * @param drawableId 蒙层id
     */
    public void setBlendDrawable(int drawableId) {
        // No invalidate is requested here, so the change shows at the next draw.
        blendDrawable = drawableId != 0 ? ContextCompat.getDrawable(getContext(), drawableId) : null;
    }

    /**
     * 设置蒙层颜色
     * @param foregroundMaskColor 颜色值
     */
    public void setForegroundMaskColor(int foregroundMaskColor) {
        // The paint is updated as well, because it copied the old color when it was created.
        this.foregroundMaskColor = foregroundMaskColor;
        maskPaint.setColor(foregroundMaskColor);
    }

    /**
     * 设置蒙层圆角
     * @param foregroundMaskRadius 圆角值
     */
    public void setForegroundMaskRadius(int foregroundMaskRadius) {
        // No redraw is requested; call refresh() to apply it at once.
        this.foregroundMaskRadius = foregroundMaskRadius;
    }

    /**
     * 设置加载失败图片
     * @param drawableId 加载失败图片id
     */
    public void setLoadFailDrawable(int drawableId) {
        // Decoded synchronously on the calling thread. Passing 0 clears the icon, and then nothing
        // is drawn even while loadFailed is true.
        loadFailBitmap = drawableId != 0 ? BitmapFactory.decodeResource(getResources(), drawableId) : null;
    }
}

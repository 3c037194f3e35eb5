/*
 * Glide transformation that centre-crops a bitmap to the aspect ratio of the requested output size
 * and paints it with rounded corners. The crop keeps the full length of one source side and
 * shortens the other, switching sides when the shortened side would not fit. The corner radius is
 * rescaled from output pixels to crop pixels, and flags set through setCorners paint square
 * patches back over chosen corners.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    /**
     * 圆角大小
     */
    public float radius;
    /**
     * A set flag makes that corner square: a radius-sized rectangle is drawn over it after the
     * rounded rectangle.
     */
    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;


    /**
     * All four corner flags start false, so every corner stays rounded until setCorners is called.
     */
    public RoundedCornersTransform(Context mContext, float radius) {
        bitmapPool = Glide.get(mContext).getBitmapPool();
        this.radius = radius;
    }


    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int width;; // 源图的裁剪大小
        int height;
        // Example: output 200x100 on a 400x300 source gives scale 0.5 and a 400x200 crop. On a
        // 400x150 source the height of 200 does not fit, so height becomes 150 and width 150*2 =
        // 300.
        if (outWidth > outHeight) {
            float scale = outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) (source.getWidth() * scale);
            if (height > source.getHeight()) {
                height = source.getHeight();
                scale = outWidth / (float) outHeight;
                width = (int) (source.getHeight() * scale);
            }
        } else if (outWidth < outHeight) {
            float scale = outWidth / (float) outHeight;
            width = (int) (source.getHeight() * scale);
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                scale = outHeight / (float) outWidth;
                height = (int) (source.getWidth() * scale);
            }
        } else {
            // 输出为正方形，取源图较短的一边
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // Converts the radius from output pixels to crop pixels: radius 10 with a crop height of
        // 200 for an output height of 100 becomes 20.
        float radius = this.radius * height / (float) outHeight;

        // Reuses a pooled ARGB_8888 bitmap of the crop size, or creates one if the pool returns
        // none.
        Bitmap outBitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Integer division happens before the float conversion. For a 400x150 source cropped to
        // 300x150, dx is 50 and dy is 0, so the shader shifts to show the middle of the source.
        float dx = (source.getWidth() - width) / 2;
        float dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // Fills the whole crop through the clamped shader, with all four corners rounded.
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radius, radius, paint);
        if (roundTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * Returns the class name, so every instance gives the same id whatever its radius or corners.
     */
    public String getId() {
        return getClass().getName();
    }

    public void setCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }
}

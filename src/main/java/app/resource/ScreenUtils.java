/*
 * Screen measurement and unit conversion helpers, plus a density override for screen adaptation.
 * On its first call, initScreenAdapt records the device's original density in static fields. It
 * then overwrites density, scaledDensity and densityDpi in the application's and activity's
 * DisplayMetrics, so a design width of 375 maps to the screen and later conversions reading those
 * metrics see the scaled values. Other methods parse margin strings into pixels, locate views on
 * screen, report real and usable screen heights, and query the maximum GL texture size, caching it
 * statically.
 */
package app.resource;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.opengl.GLES10;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import app.image.gif.DeviceUtils;
import amount.AmountFormatter;
import text.StringUtils;

/**
 * <p>Title: ScreenUtil</p>
 * <p>Description: 主要用于获取屏幕相关信息</p>
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ScreenUtils {

    // 0 means not yet queried; getCachedMaxTextureSize fills it.
    public static int maxTextureSize = 0;
    // The original display density, captured by the first initScreenAdapt call; it is 0 until
    // then, and setDensity can change it.
    public static float density;
    public static float scaledDensityBase;
    // Design width in dp that the adapted density maps onto the screen.
    public static float designWidth = 375;
    // The last density computed by initScreenAdapt.
    public static float scaleRatio;

    /**
     * 适配大小屏，自动判断tablet，phone。并计算根据designWidth计算合适的适配density，scaleDensity,修改dpi。
     *
     * @param application application
     * @param activity    当前activity
     */
    public static void initScreenAdapt(@NonNull Application application, @NonNull Activity activity) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The method rewrites appDisplayMetrics.density, so the originals must be captured once,
        // before the first rewrite; a later call would otherwise take already scaled values as its
        // base.
        if (density == 0) {
            density = appDisplayMetrics.density;
            scaledDensityBase = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        float targetDensity;
        // Tablet example: 1600x2560 gives 1600 / 375 ≈ 4.27.
        if(DeviceUtils.isTablet(application)){
            //tablet以宽高中较小的一边为基准。
            targetDensity = Math.min(appDisplayMetrics.widthPixels,appDisplayMetrics.heightPixels) /
                    designWidth;
        }else{
            //phone以宽度为基准。
            targetDensity = appDisplayMetrics.widthPixels /
                    designWidth / 2.0f;
        }
        // Phone example: a width of 1080 gives 1080 / 375 / 2 = 1.44, also stored as scaleRatio.
        scaleRatio = targetDensity;
        // Keeps the user's font scale: with an original density of 3.0 and scaledDensity of 3.3, a
        // target of 1.44 gives 3.3 / 3.0 × 1.44 = 1.584, and densityDpi becomes (int)(160 × 1.44)
        // = 230.
        final float targetScaledDensity = scaledDensityBase / density * targetDensity;
        final int targetDensityDpi = (int) (160 * targetDensity);

        // Writes into the metrics objects returned by getDisplayMetrics, so later reads through
        // those Resources see the change.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's Resources have their own metrics, which are set to the same values.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    public static void setDensity(float density) {
        ScreenUtils.density = density;
    }

    public static float spRounded(Context context,float sp) {
        // The product is computed by AmountFormatter.multiply and narrowed to float.
        return (float) AmountFormatter.multiply(sp, getScaledDensity(context));
    }

    public static float dpRounded(Context context,float dp) {
        return (float) AmountFormatter.multiply(dp, getContextDensity(context));
    }

    /**
     *
     * @param context Context
     * @param values 依次为top、right、bottom、left的margin
     * @return 返回一个数组，数量不为4时返回null，解析失败返回全0
     */
    public static int[] parseMarginValues(Context context, List<String> values) {
        // Any size other than four returns null before any parsing.
        if(values.size() != 4){
            return null;
        }
        String top = values.get(0);
        String right = values.get(1);
        String bottom = values.get(2);
        String left = values.get(3);
        int[] indentedVale = new int[4];
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        try{
        // A numeric entry is taken as dp, e.g. "10" at density 3 gives 30; anything else goes to
        // parseSizeValue as a percentage of a screen dimension.
        if (AmountFormatter.isNumeric(top)) {
            indentedVale[0] = ScreenUtils.dpToPxTruncated(context, Float.parseFloat(top));
        } else {
            indentedVale[0] = parseSizeValue(context, top, screenWidth);
        }

        if (AmountFormatter.isNumeric(right)) {
            indentedVale[1] = ScreenUtils.dpToPxTruncated(context, Float.parseFloat(right));
        } else {
            indentedVale[1] = parseSizeValue(context, right, screenHeight);
        }
        if (AmountFormatter.isNumeric(bottom)) {
            indentedVale[2] = ScreenUtils.dpToPxTruncated(context, Float.parseFloat(bottom));
        } else {
            indentedVale[2] = parseSizeValue(context, bottom, screenWidth);
        }

        if (AmountFormatter.isNumeric(left)) {
            indentedVale[3] = ScreenUtils.dpToPxTruncated(context, Float.parseFloat(left));
        } else {
            indentedVale[3] = parseSizeValue(context, left, screenHeight);
        }
        }catch(Exception e){
            e.printStackTrace();
            // The first invalid entry aborts all four and returns zeros rather than a partial
            // result.
            return new int[]{0,0,0,0};
        }
        return indentedVale;
    }

    /**
     *
     * @param value 需要解析的值
     * @param screenOffset 屏幕长或者宽
     * @return 返回计算后的值
     * @throws Exception  如果没有通过正则验证，就抛出异常
     */
    public static int parseSizeValue(Context context, String value, int screenOffset) throws Exception {
        // Splitting "50%" yields ["50"] because trailing empty strings are dropped, and "50%10"
        // yields ["50", "10"].
        final String[] split = value.split("%");
        // The first part must be an optional plus sign followed by a whole number from 0 to 100,
        // or a decimal whose integer part is 1 to 99, such as 12.5; a second part must be numeric.
        if (split.length > 3 || split.length < 1  ||
                !StringUtils.matches(split[0], "^(\\+?)(\\d|[1-9](\\d)?((\\.\\d{1,})?)|100)$") ||
                (split.length == 2 && !AmountFormatter.isNumeric(split[1]))
                ) {
            throw new Exception("Invalid Parameters");
        }

        //只有一段时，当作百分比来处理
        if(split.length == 1){
            // With screenOffset 1080, "50%" gives 1080 × 50 / 100 = 540.
            return (int)((screenOffset * Float.parseFloat(split[0]))
                    / 100F);
        }else{
            // "50%10" at density 3 adds 10dp truncated to 30, giving 570; the sum is truncated to
            // int at the end.
            return (int)((screenOffset * Float.parseFloat(split[0]))
                    / 100F + dpToPxTruncated(context, Float.parseFloat(split[1])));
        }
    }

    public static float getDensity() {
        return density;
    }

    public static float getScaleRatio() {
        return scaleRatio;
    }

    public static float getScaledDensity(Context context) {
        // Reflects any override made by initScreenAdapt, as do the other density readers below.
        return context.getResources().getDisplayMetrics().scaledDensity;
    }


    public static float spToPx(Context context,float spValue) {
        final float fontScale = getScaledDensity(context);
        return spValue * fontScale;
    }

    public static float dpToPx(float dp, Context context) {
        // Scales by densityDpi / 160, e.g. 10dp at 480 dpi gives 30px. initScreenAdapt truncates
        // densityDpi, so this can differ from dpToPxTruncated: at density 1.44, 100dp gives 143.75
        // here (230 / 160) against 144 there.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /** The same, in whole pixels (truncated), as SUIDivider and its callers take it. */
    public static int dpToPx(Context context, float dp) {
        return (int) dpToPx(dp, context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float pxToDp(Context context, float value) {
        // Inverse of dpToPx: 30px at 480 dpi gives 10dp.
        return value / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dpToPxTruncated(Context context, float dpValue) {
        // The cast truncates toward zero: 10.5dp at density 3 gives 31.
        return (int) (dpValue * getContextDensity(context));
    }

    public static float getContextDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取包含系统装饰在内的真实屏幕高度
     */
    public static int getRealScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // getRealMetrics includes the system decorations that the metrics used by getScreenHeight
        // can leave out.
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getRealScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * @param showStatusBar 为true时清除全屏标志，为false时设置全屏标志
     */
    public static void setFullScreen(Activity activity, boolean showStatusBar) {
        int flags = showStatusBar ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The mask limits the change to FLAG_FULLSCREEN, leaving the other window flags as they
        // are.
        activity.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int[] getViewLocationWithStatusBar(View view,Context context){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // If either coordinate is 0, both are replaced by the top-left corner of the global
        // visible rect.
        if(location[0] == 0 || location[1] == 0){
            Rect viewRect = new Rect();
            view.getGlobalVisibleRect(viewRect);
            location[0] = viewRect.left;
            location[1] = viewRect.top;
        }

        //4.4以下的系统减去状态栏高度。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Only below KitKat; on later versions the screen location is returned as is.
            location[1] -= ScreenUtils.getStatusBarHeight(context);
        }
        return location;
    }

    public static int[] getViewLocationOnScreen(View view){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if(location[0] == 0 || location[1] == 0){
            Rect viewRect = new Rect();
            view.getGlobalVisibleRect(viewRect);
            location[0] = viewRect.left;
            location[1] = viewRect.top;
        }

        return location;
    }

    public static int getMaxTextureSize() {
        int[] maxSize = new int[1];
        // Reads the limit from whatever GL context is current on the calling thread.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    public static int queryMaxTextureSizeEgl() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();

        // Sets up its own EGL display, a 64x64 pbuffer surface and a GLES 1 context, so the query
        // does not depend on a GL context already existing on the thread.
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl10.eglInitialize(display, version);

        int[] attrs = new int[]{
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        EGLConfig[] configs = new EGLConfig[1];
        int[] configsNum = new int[1];
        // Asks for at most one config with an RGB color buffer, level 0 and pbuffer support.
        egl10.eglChooseConfig(display, attrs, configs, 1, configsNum);

        EGLConfig config = configs[0];
        EGLSurface surface = egl10.eglCreatePbufferSurface(display, config, new int[]{
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        });

        // 0x3098: EGL_CONTEXT_CLIENT_VERSION
        EGLContext context = egl10.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{
                0x3098, 1,
                EGL10.EGL_NONE
        });
        egl10.eglMakeCurrent(display, surface, surface, context);

        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Unbinds before destroying the surface and context, then terminates the display, so
        // nothing stays current on the thread.
        egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl10.eglDestroySurface(display, surface);
        egl10.eglDestroyContext(display, context);
        egl10.eglTerminate(display);
        return maxSize[0];
    }


    public static int getCachedMaxTextureSize() {
        // 0 triggers a query; a non-zero cached value is returned without touching GL again.
        if (maxTextureSize != 0) {
            return maxTextureSize;
        }

        // Lollipop and later query through the method's own EGL context; older versions rely on a
        // context that is already current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxTextureSize = queryMaxTextureSizeEgl();
        } else {
            maxTextureSize = getMaxTextureSize();
        }
        // 查询失败时返回默认值，不缓存
        return maxTextureSize == 0 ? 4096 : maxTextureSize;
    }

    public static int dipFloatToPx(Context context, float dip) {
        // applyDimension multiplies by metrics.density; the int cast truncates, e.g. 10.5dp at 3.0
        // gives 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int dipIntToPx(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取可用屏幕高度，存在导航栏时减去导航栏高度
     */
    public static int getUsableScreenHeight(Context context) {
        // From Nougat on, the real height is used, minus the framework navigation_bar_height dimen
        // when hasNavigationBar reports a bar, e.g. 2400 − 126 = 2274; older versions return the
        // display metrics' heightPixels directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (NavigationBarHelper.hasNavigationBar(context)) {
                return getRealScreenHeight(context) - NavigationBarHelper.getNavigationBarHeightRes(context);
            }
        } else {
            return getScreenHeight(context);
        }

        return getRealScreenHeight(context);
    }

    //找不到资源时返回-1
    public static int getStatusBarHeight(Context context) {
        // -1 signals a missing dimen; NotchUtils.getStatusBarHeightCompat checks for a positive
        // value before using it.
        int result = -1;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }
}

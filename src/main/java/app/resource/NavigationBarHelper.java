/*
 * Keeps a content view's height equal to its window's visible display frame, and answers questions
 * about the system navigation bar. An instance registers a global-layout listener on the view. On
 * each layout pass it measures the visible frame and, only when the value changed, writes it into
 * the view's LayoutParams height and requests layout. The static methods decide whether a
 * navigation bar exists from a framework resource, a system property and a settings value. They
 * read its height from the framework dimen or from the gap between the real and reported display
 * heights.
 */
package app.resource;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

/**
 * <p>
 * 显示/隐藏虚拟按键监听器，用于监听虚拟按键的显示和隐藏。帮助类，在创建view后即可获取准确的高度值。
 * </p>
 */
public class NavigationBarHelper {
    /**
     * The view whose height is driven; the listener registered in the constructor keeps this
     * instance alive after attachListener drops its reference.
     */
    public View contentView;
    /**
     * Captured once, right after registering the listener; updateLayoutHeight mutates this same
     * object, so if the view later receives a different LayoutParams object the changes no longer
     * reach it.
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Height last written, starting at 0; comparing against it stops the requestLayout in
     * updateLayoutHeight from causing endless layout passes.
     */
    public int lastHeight;

    public NavigationBarHelper(View contentView, final boolean fullHeight) {
        this.contentView = contentView;
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateLayoutHeight(fullHeight);
            }
        });
        layoutParams = this.contentView.getLayoutParams();
    }

    public final int getVisibleHeight(boolean fullHeight) {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Frame coordinates are in window space: with top 63 and bottom 2274, full height gives
        // 2274 (the area above the frame included) and the other mode gives 2211.
        return fullHeight ? rect.bottom : rect.bottom - rect.top;
    }

    /**
     * @param fullHeight 为true时使用可见区域的bottom作为高度，否则使用可见区域的高度
     */
    public final void updateLayoutHeight(boolean fullHeight) {
        int visualHeight = getVisibleHeight(fullHeight);

        // requestLayout brings another global layout callback; when the visible height hasn't
        // changed, that callback writes nothing, which ends the cycle.
        if (visualHeight != lastHeight) {
            layoutParams.height = visualHeight;
            contentView.requestLayout();
            lastHeight = visualHeight;
        }
    }

    public static void attachListener(View contentView, boolean fullHeight) {
        // The new instance is not kept here; the listener it registers holds it for as long as the
        // view's tree observer does.
        new NavigationBarHelper(contentView, fullHeight);
    }

    public static void attachToContent(Activity activity) {
        //此种情况下，返回的高度是减去了虚拟键的。
        attachToContentWithFlag(activity, false);
    }

    public static void attachToContentWithFlag(Activity activity, boolean fullHeight) {
        // android.R.id.content is the frame holding the activity's content view, so the whole
        // content area follows the visible frame.
        attachListener(activity.findViewById(android.R.id.content), fullHeight);
    }


    /**
     * 存在虚拟按键时返回导航栏高度
     *
     * @param activity activity对象
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        // The framework's navigation_bar_height dimen is returned only when hasNavigationBar
        // reports a bar; otherwise 0.
        return hasNavigationBar(activity) ? getNavigationBarHeightRes(activity) : 0;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 全面屏获取navigation bar高度
     *
     * @return 真实高度与显示高度之差
     */
    public static int getNavBarHeightFromDiff(Context context) {
        boolean hasNavigationBar = hasNavigationBar(context);
        if (hasNavigationBar) {
            //存在虚拟按键
            int screenHeightFull = getRealDisplayHeight(context);
            int screenHeightCompat = getDisplayHeight(context);
            // E.g. a real height of 2400 and a reported 2274 give 126; getRealDisplayHeight gives
            // 0 if its reflective call fails.
            return screenHeightFull - screenHeightCompat;
        }
        return 0;
    }


    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = false;
        // getIdentifier returns 0 when the framework has no such bool, leaving the default false.
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            boolean disappearNavigationBar = false;
            // The navigationbar_is_min setting is read from Settings.System below Lollipop and
            // from Settings.Global from Lollipop on; a missing setting counts as 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                int navigationBarIsMin = android.provider.Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                if (1 == navigationBarIsMin) {
                    disappearNavigationBar = true;
                }
            } else {
                int navigationBarIsMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                if (1 == navigationBarIsMin) {
                    disappearNavigationBar = true;
                }
            }
            // Precedence: a property value of "1" hides the bar, then a setting of 1 hides it,
            // then a property of "0" shows it. Any other property value keeps the resource result,
            // so the setting outranks "0".
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if (disappearNavigationBar) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }
        // Any reflection or settings failure leaves the value taken from the framework resource.
        return hasNavBar;
    }

    /**
     * 从系统资源获取导航栏高度
     *
     * @param context 上下文环境
     * @return 获取导航实际高度
     */
    public static int getNavigationBarHeightRes(Context context) {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        // The dimen is read even if the bar is hidden; the result is 0 only when the framework
        // defines no such dimen.
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    public static int getRealDisplayHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            // Display.getRealMetrics is called reflectively and fills heightPixels with the full
            // height, system decorations included; on any exception the stack trace is printed and
            // 0 is returned.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, metrics);
            realHeight = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }


    public static String getNavigationBarSettingKey() {
        String brandName = Build.BRAND;
        if (TextUtils.isEmpty(brandName)) {
            return "navigationbar_is_min";
        }
        // Build.BRAND is compared case-insensitively against four brand names, which map to three
        // Settings.Global keys; an empty or unlisted brand falls back to navigationbar_is_min.
        if (brandName.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brandName.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brandName.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brandName.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    /**
     * 根据厂商对应的设置项判断导航栏是否被隐藏
     *
     * @param context
     * @return 设置值不为0时为隐藏
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isNavigationBarHidden(Context context) {
        // A missing setting reads as the default 0, meaning not hidden; any non-zero value means
        // hidden.
        return Settings.Global.getInt(context.getContentResolver(), getNavigationBarSettingKey(), 0) != 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getNavigationBarHeightCompat(Context context) {
        // The context must be an Activity or the cast throws ClassCastException; the cast only
        // runs when the setting reports the bar as visible.
        return isNavigationBarHidden(context) ? 0 : getNavigationBarHeight((Activity) context);
    }

    public static void setNavigationBarColor2(Activity activity, @ColorInt int navigationBarColor) {
        // Window.setNavigationBarColor exists from Lollipop on, so older devices see no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    /** The navigation bar in the colour resource colorRes. */
    public static void setNavigationBarColor(Activity activity, @ColorRes int colorRes) {
        // The resource is resolved to a color int with ContextCompat before it is handed to
        // setNavigationBarColor2.
        setNavigationBarColor2(activity, ContextCompat.getColor(activity, colorRes));
    }
}

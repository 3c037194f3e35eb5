/*
 * Detects display notches and adapts windows to them. Vendor detection picks a reflective call, a
 * system feature or a system property according to RomUtils.getRomManufacturer. On Android P and
 * later, listenCutoutInsets instead watches window insets and sets the static hasCutout flag once
 * a DisplayCutout with bounding rectangles arrives. That flag, together with the vendor check
 * returning false, gates enableCutoutFullscreen, disableCutoutFullscreen and the zero result of
 * getStatusBarOrNotchHeight, so the listener must receive insets first. Diagnostic messages are
 * assembled with StringBuilder and discarded without output.
 */
package app.resource;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

import app.util3.RomUtils;

/**
 * 刘海屏相关的工具方法
 */
public class NotchUtils {
	/**
	 * Shared by all callers and activities; it is set through setHasCutout, which
	 * listenCutoutInsets calls with true.
	 */
	public static boolean hasCutout;
	public static String logTag = "e";
	/**
	 * The returned tag is discarded at every call in this class.
	 */
	public static String getLogTag() {
		return logTag;
	}

	public static boolean hasCutout() {
		return hasCutout;
	}

	/**
	 * Returns the value just stored so callers can use it inline.
	 */
	public static boolean setHasCutout(boolean hasCutout) {
		NotchUtils.hasCutout = hasCutout;
		return hasCutout;
	}


	@TargetApi(Build.VERSION_CODES.P)
	public static void listenCutoutInsets(final Activity activity){
		// Runs only when the vendor check finds no notch and the API level is at least P, where
		// DisplayCutout exists.
		if(!hasNotch(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			final View rootView = decorView.findViewById(android.R.id.content).getRootView();
			// setOnApplyWindowInsetsListener replaces any listener already set on the root view.
			rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
				@Override
				public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					DisplayCutout cutout = insets.getDisplayCutout();
					// 日志信息只构建，不输出
					if (cutout == null) {
						getLogTag();
					} else {
						List<Rect> rects = cutout.getBoundingRects();
						if (rects == null || rects.size() == 0) {
							getLogTag();
						} else {
							// At least one bounding rectangle is needed to set the flag; a null
							// cutout or an empty list leaves the flag as it was.
							setHasCutout(true);
							getLogTag();
							new StringBuilder().append("rect size:").append(rects.size());
							for (Rect rect : rects) {
								getLogTag();
								new StringBuilder().append("cutout.getSafeInsetTop():").append(cutout.getSafeInsetTop())
										.append(", cutout.getSafeInsetBottom():").append(cutout.getSafeInsetBottom())
										.append(", cutout.getSafeInsetLeft():").append(cutout.getSafeInsetLeft())
										.append(", cutout.getSafeInsetRight():").append(cutout.getSafeInsetRight())
										.append(", cutout.rects:").append(rect);
							}
						}
					}
					// The insets are returned unchanged, not consumed.
					return insets;
				}
			});
		}

	}



	/**
	 * 窗口flags包含FLAG_FULLSCREEN时启用刘海区域全屏，否则关闭刘海区域全屏。
	 */
	public static void applyCutoutMode(Activity activity){
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Tests the FLAG_FULLSCREEN bit of the window's current flags, so
		// ScreenUtils.setFullScreen or any other flag change must come first for the cutout mode
		// to follow it.
		if((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
			NotchUtils.enableCutoutFullscreen(activity);
		}else{
			NotchUtils.disableCutoutFullscreen(activity);
		}
	}


	@TargetApi(28)
	public static void logCutoutSafeInsets(Activity activity){
		final View decorView = activity.getWindow().getDecorView();
		// Posting defers the inset read until the current UI-thread work has finished, giving the
		// decor view a chance to be attached.
		decorView.post(new Runnable() {
			@Override
			public void run() {
				WindowInsets windowInsets = decorView.getRootWindowInsets();
				DisplayCutout displayCutout = windowInsets.getDisplayCutout();
				// 日志信息只构建，不输出
				if(displayCutout != null) {
					getLogTag();
					new StringBuilder().append("\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u5de6\u8fb9\u7684\u8ddd\u79bb SafeInsetLeft:").append(displayCutout.getSafeInsetLeft());
					getLogTag();
					new StringBuilder().append("\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u53f3\u90e8\u7684\u8ddd\u79bb SafeInsetRight:").append(displayCutout.getSafeInsetRight());
					getLogTag();
					new StringBuilder().append("\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u9876\u90e8\u7684\u8ddd\u79bb SafeInsetTop:").append(displayCutout.getSafeInsetTop());
					getLogTag();
					new StringBuilder().append("\u5b89\u5168\u533a\u57df\u8ddd\u79bb\u5c4f\u5e55\u5e95\u90e8\u7684\u8ddd\u79bb SafeInsetBottom:").append(displayCutout.getSafeInsetBottom());
					List<Rect> rects = displayCutout.getBoundingRects();
					if (rects == null || rects.size() == 0) {
						getLogTag();
					} else {
						getLogTag();
						new StringBuilder().append("\u5218\u6d77\u5c4f\u6570\u91cf:").append(rects.size());
						for (Rect rect : rects) {
							getLogTag();
							new StringBuilder().append("\u5218\u6d77\u5c4f\u533a\u57df\uff1a").append(rect);
						}
					}
				}
			}
		});

	}


	public static int getNotchHeight(Context context) {
		String rom = RomUtils.getRomManufacturer();
		// Manufacturer names are matched exactly and case-sensitively; the last two named cases
		// and any unlisted name return the status_bar_height dimen.
		switch (rom) {
			case "Huawei":
				// Index 1 of the reflected size array is the height; if the reflection fails the
				// array is {0, 0}, giving 0.
				return getHuaweiNotchSize(context)[1];
			case "vivo":
				// Converts vivoNotchWidthDp (27dp) to pixels with truncation, e.g. 81 at density
				// 3.
				return ScreenUtils.dpToPxTruncated(context, vivoNotchWidthDp);
			case "OPPO":
				return getStatusBarHeightRes(context);
			case "Xiaomi":
				return getStatusBarHeightRes(context);
			default:
				return getStatusBarHeightRes(context);
		}
	}

	/**
	 * 获得刘海尺寸：width、height
	 *
	 * @param context
	 * @return
	 */
	public static int[] getHuaweiNotchSize(Context context) {
		// This default is returned unchanged when the class, the method or the call is missing or
		// fails.
		int[] ret = new int[]{0, 0};
		try {
			ClassLoader cl = context.getClassLoader();
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("getNotchSize");
			// getNotchSize is called as a static method, so the Class object passed as the
			// receiver is ignored by invoke.
			ret = (int[]) get.invoke(HwNotchSizeUtil);
		} catch (Exception e) {
		}
		return ret;
	}



	/* 有刘海时返回刘海高度，否则返回状态栏高度 */
	public static int getStatusBarHeightCompat(Context context) {
		int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
		// ScreenUtils.getStatusBarHeight returns -1 without the dimen. The notch lookup therefore
		// needs a positive status bar height, KitKat or later and a vendor-detected notch;
		// otherwise that value, -1 included, is returned.
		if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasNotch(context)) {
			return getNotchHeight(context);
		}

		return statusBarHeight;
	}

	/**
	 * 获取状态栏高度或者刘海高度。一般用于设置之类的需要在状态栏下面显示的内容避免被遮挡来进行padding。
	 *
	 * @param context context
	 * @return 0 ，或者是状态栏高度
	 */
	public static int getStatusBarOrNotchHeight(Context context){
		// Below KitKat the result is always 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return 0;
		}
		if (hasNotch(context)) {
			return getNotchHeight(context);
		}

		//9.0以上检测到刘海区域时返回0。
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasCutoutFlag()){
			return 0;
		}

		// May be -1 when the status_bar_height dimen is absent, unlike getStatusBarHeightRes
		// below, which yields 0.
		return ScreenUtils.getStatusBarHeight(context);
	}


	public static int getStatusBarHeightRes(Context context) {
		int statusBarHeight = 0;
		Resources rs = context.getResources();
		int id = rs.getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			statusBarHeight = rs.getDimensionPixelSize(id);
		}
		return statusBarHeight;
	}


	public static boolean hasHuaweiNotch(Context context) {
		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			// Catches Throwable rather than Exception, so linkage errors from the reflective load
			// also leave false.
			ret = (boolean) get.invoke(HwNotchSizeUtil);
		} catch (Throwable e) {
		}
		return ret;
	}

	/**
	 * 判断OPPO是否有刘海屏
	 */
	public static boolean hasOppoNotch(Context context) {
		// hasSystemFeature reports whether the package manager lists this feature name.
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}




	public static boolean hasVivoNotch(Context context) {
		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class FtFeature = cl.loadClass("android.util.FtFeature");
			Method get = FtFeature.getMethod("isFeatureSupport", int.class);
			// FT_FEATURE_NOTCH (0x20) is passed as the feature argument; the static method ignores
			// the Class receiver.
			ret = (boolean) get.invoke(FtFeature, FT_FEATURE_NOTCH);
		} catch (Exception e) {
		}
		return ret;
	}

	public static int vivoNotchWidthDp = 27;
	public static int vivoNotchHeightDp = 80;
	public final static int FT_FEATURE_NOTCH = 0x00000020;
	public final static int FT_FEATURE_ROUND_CORNER = 0x00000008;

	public static boolean hasXiaomiNotch(Context context) {
		// Only a property value of exactly 1 counts; a missing property reads as the default 0.
		return RomUtils.getSystemPropertyInt("ro.miui.notch", 0) == 1;
	}

	/**
	 * 判断是否有刘海。
	 * @param context
	 * @return
	 */
	public static boolean hasNotch(Context context) {
		boolean ret = false;
		String rom = RomUtils.getRomManufacturer();
		// Unlisted manufacturers return false, which leaves cutout detection to
		// listenCutoutInsets.
		switch (rom) {
			case "Huawei":
				ret = hasHuaweiNotch(context);
				break;
			case "Xiaomi":
				ret = hasXiaomiNotch(context);
				break;
			case "vivo":
				ret = hasVivoNotch(context);
				break;
			case "OPPO":
				ret = hasOppoNotch(context);
				break;
			default:
				break;
		}
		return ret;
	}


	/**
	 * 是否检测到刘海区域（由listenCutoutInsets设置）。
	 * @return 是否检测到刘海区域
	 */
	public static boolean hasCutoutFlag(){
		return hasCutout;
	}

	/**
	 * 进行刘海屏全屏。
	 */
	public static void enableCutoutFullscreen(Activity activity){
		if(!hasNotch(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasCutoutFlag()){
			Window window = activity.getWindow();
			// The two flags lay content out under the status bar and hide it, and SHORT_EDGES lets
			// the window extend into the cutout along the short screen edges.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
					View.SYSTEM_UI_FLAG_FULLSCREEN);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(lp);
		}
	}

	/**
	 * 去除刘海屏全屏设置，即不允许全屏
	 */
	public static void disableCutoutFullscreen(Activity activity){
		// Uses the same guard as enableCutoutFullscreen; NEVER keeps the window out of the cutout
		// area, while the system UI visibility set there is left as it is.
		if(!hasNotch(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasCutoutFlag()){
			Window window = activity.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
			window.setAttributes(lp);
		}
	}

}

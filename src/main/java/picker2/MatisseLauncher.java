/*
 * Collects helper calls for screens: adding and replacing fragments, a tap-to-dismiss full-screen
 * image overlay, window transparency, and launching the AlbumPicker image chooser. Each picker
 * method fills in defaults and hands off until one builder call runs. For example, openPicker
 * passes request code 10003 to openPickerForResult, which turns capture off through
 * openPickerWithOptions, which sets a limit of one image in startPicker. The fragment variants
 * follow the same pattern with their own color and fixed request codes.
 */
package picker2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brisatix.album.MimeType;
import com.brisatix.service.R;

import image.loader.GlideHelperImageLoader;
import router.Router;
import album.AlbumPicker;
import capture.CaptureStrategy;

/**
 * 工具类
 */

public class MatisseLauncher {

    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @NonNull Fragment fragment, int frameId) {
        // commit() schedules the transaction rather than running it at once, and it throws if
        // called after the activity has saved its state. add stacks the fragment over any already
        // in frameId, while replaceFragment removes those first.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    public static <T> void showImageOverlay(final Activity activity, int resId, final String route, final Runnable action) {
        if (activity == null) {
            return;
        }
        final ImageView imageView = new ImageView(activity);
        imageView.setImageResource(resId);
        // Adding a MATCH_PARENT child to the window's root view as its last child makes the image
        // cover the whole window above every other view.
        final ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        decorView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before anything else happens. route wins when both route
                // and action are given, and with both null the tap only dismisses the image.
                decorView.removeView(imageView);
                if (route != null) {
                    Router.getInstance().open(activity, route);
                } else if (action != null) {
                    action.run();
                }
            }
        });
    }

    public static void openPicker(Activity activity) {
        openPickerForResult(activity, 10003);
    }

    public static void openPickerForResult(Activity activity, int requestCode) {
        openPickerWithOptions(activity, false, requestCode);
    }

    public static void openPickerWithLimit(Activity activity, int maxCount, int requestCode) {
        startPicker(activity, false, maxCount, requestCode);
    }

    public static void openPickerWithOptions(Activity activity, boolean capture, int requestCode) {
        startPicker(activity, capture, 1, requestCode);
    }

    public static void startPicker(Activity activity, boolean capture, int maxCount, int requestCode) {
        // The FileProvider authority is the package name plus ".fileprovider", so capture needs a
        // provider declared with that authority. Only images are offered, selections are numbered,
        // and thumbnails load through GlideHelperImageLoader.
        AlbumPicker.fromActivity(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .theme(R.style.Matisse_Brisatix)
                .themeColor("#EE9E00")
                .capture(capture)
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileprovider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideHelperImageLoader()) // 这个可以配置
                .forResult(requestCode);
    }

    public static void openPickerFromFragment(Fragment fragment) {
        openPickerFromFragmentWithOptions(fragment, false);
    }

    public static void openPickerFromFragmentWithOptions(Fragment fragment, boolean capture) {
        openPickerFromFragmentWithLimit(fragment, capture, 1);
    }

    public static void openPickerFromFragmentWithLimit(Fragment fragment, boolean capture, int maxCount) {
        // Uses the same builder as startPicker, but with another theme color and the fixed request
        // code 10003. fragment.getActivity() is dereferenced, so the fragment must be attached to
        // an activity.
        AlbumPicker.fromFragment(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .theme(R.style.Matisse_Brisatix)
                .themeColor("#D9AF5C")
                .capture(capture)
                .captureStrategy(new CaptureStrategy(true, fragment.getActivity().getPackageName() + ".fileprovider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideHelperImageLoader()) // 这个可以配置
                .forResult(10003);
    }

    public static void openPickerFromFragmentDefault(Fragment fragment) {
        // Matches openPickerFromFragmentWithLimit(fragment, false, 1) except that results arrive
        // under request code 10006 instead of 10003.
        AlbumPicker.fromFragment(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Brisatix)
                .themeColor("#D9AF5C")
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, fragment.getActivity().getPackageName() + ".fileprovider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideHelperImageLoader()) // 这个可以配置
                .forResult(10006);
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager,
                                      @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        // Changing the attributes object alone shows nothing; setAttributes applies it. alpha runs
        // from 0.0, fully transparent, to 1.0, opaque, for the whole window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static class Constants {
        public class PageCodes {
            public static final String CODE_FIRST = "10000";
            public static final String CODE_SECOND = "20000";
            public static final String CODE_THIRD = "30000";
        }

        public class GuideKeys {
            public static final String HOME_GUIDE = "GUIDE_HOME";
            public static final String ME_GUIDE = "GUIDE_ME";
            public static final String REAL_NAME_GUIDE = "GUIDE_REAL_NAME";
        }
    }
}

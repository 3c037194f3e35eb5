/*
 * Handles two route schemes for the app cache. One reports the current cache size as a formatted
 * string; the other checks that there is something to clear, asks the user to confirm, and then
 * clears the cache. When clearing, it shows a loading dialog for a fixed delay and a toast when
 * that dialog closes. Both dialogs cast the context to AppCompatActivity, so the route must be
 * called from such an activity.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import storage.CacheManager;
import com.weltanix.ui.widget.dialog.SUIDialog;
import com.weltanix.ui.widget.loading.DialogLauncher;
import com.weltanix.ui.widget.loading.SUILoadingContentDialog;
import com.brisatix.rennevel.R;
import toast.ToastUtils;
import route.BaseComponent;
import route.RouteCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 缓存相关
 */
public class CacheComponent extends BaseComponent {

    // 获取大小
    public final static String CACHE_SIZE_SCHEME = "wosaifunc://app/get/cachesize";
    // 清理缓存
    public final static String CLEAR_CACHE_SCHEME = "wosaifunc://alert/clear/cache";

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(CLEAR_CACHE_SCHEME, CACHE_SIZE_SCHEME);
    }


    @Override
    public String getName() {
        return "appSetting";
    }

    @Override
    public String version() {
        return "6.0.1";
    }

    @Override
    public void handle(Context context, String action, Map<String, Object> params, RouteCallback callback) {
        try {
            switch (action) {
                case CLEAR_CACHE_SCHEME:
                    showClearCacheConfirm(context, params, callback);
                    break;
                case CACHE_SIZE_SCHEME:
                    getCacheSize(context, params, callback);
                    break;
                default:
                    break;
            }
        } finally {

        }
    }

    /**
     * 确认框
     */
    public void showClearCacheConfirm(Context context, Map<String, Object> params, RouteCallback callback) {
        try {

            long cacheSize = CacheManager.getCacheSize(context);
            // A size of zero or less means there is nothing to clear. A toast is shown and the
            // callback is never called, so the caller gets no answer on this path.
            if (cacheSize <= 0) {
                ToastUtils.show(context.getString(R.string.clear_cache_no_cache));
                return;

            }
            // The cast of context to AppCompatActivity below needs an activity. Any other context
            // throws inside the try, and the exception is only printed.
            new SUIDialog().setTopMessage(context.getString(R.string.clear_cache_title))
                    .setMessage(context.getString(R.string.clear_cache_content))
                    .setButtonTexts(context.getString(R.string.sui_cancel), context.getString(R.string.enter))
                    .setListener(new SUIDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SUIDialog suiDialog, View v, int position) {
                            // Position 1 is the second button text, the confirm label. Position 0,
                            // the cancel label, only dismisses the dialog.
                            if (position == 1) {
                                clearCacheAndShowLoading(context, params, callback);
                            }
                            suiDialog.dismiss();
                        }
                    })
                    .show(((AppCompatActivity) context).getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清理缓存 展示loading
     */
    public void clearCacheAndShowLoading(Context context, Map<String, Object> params, RouteCallback callback) {
        try {
            if (callback != null) {
                // The caller is answered with 1 before the clearing starts, so this response does
                // not mean the clear has finished.
                callback.onResponse(1);
            }
            CacheManager.clearCacheAll(context);
            // The loading dialog only marks a fixed wait. Its dismiss listener is what shows the
            // finished toast.
            SUILoadingContentDialog suiLoadingContentDialog = DialogLauncher.showContentDialogWithText(
                    (AppCompatActivity) context, 0, context.getString(R.string.clear_cache_loading), new SUILoadingContentDialog.EmptyDismissListener() {
                        @Override
                        public void onDismissed() {
                            ToastUtils.show(context.getString(R.string.clear_cache_finish));

                        }
                    });
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. The dialog is dismissed 2000 ms later, which then shows the toast.
            Handler handler = new Handler();
            handler.postDelayed(suiLoadingContentDialog::dismiss, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存大小
     */
    public void getCacheSize(Context context, Map<String, Object> params, RouteCallback callback) {
        try {
            // The byte count is turned into a display string, and that string, not the number, is
            // the response. An exception leaves the callback unanswered.
            String format = CacheManager.formatSize(CacheManager.getCacheSize(context));
            if (callback != null) {
                callback.onResponse(format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

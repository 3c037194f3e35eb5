/*
 * Page container contract; PageManager keys skin handlers by its page id and hooks its Activity's
 * layout inflater.
 */
package app.page;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * 页面宿主接口
 */
public interface PageHost {

    boolean isPageVisible();

    int getPageMode();

    boolean isPageCacheable();

    /**
     * @return 页面对应的 Activity
     */
    @NonNull
    Activity getActivity();

    /**
     * @return 页面唯一标识符
     */
    @NonNull
    String getPageId();
}

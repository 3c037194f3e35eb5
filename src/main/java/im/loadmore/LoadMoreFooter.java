/*
 * Base for list load-more footers: subclasses supply a layout and three view ids, and this class
 * keeps the current status and toggles those views in a BaseViewHolder to match. A caller sets the
 * status with setLoadMoreStatus and then calls showStatus with the footer's holder, which shows at
 * most one of the loading, failed and end views. An end view id of 0 means the footer has no end
 * view: visibility calls skip it and canHideFooter returns true.
 */
package im.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.brisatix.rennevel.im.session.module.list.recyclerview.holder.BaseViewHolder;

/**
 * 加载更多Footer基类
 */
public abstract class LoadMoreFooter {

    /**
     * showStatus handles only these four codes; any other number leaves the views as they were.
     */
    public static final int STATUS_IDLE         = 1;
    public static final int STATUS_LOADING      = 2;
    public static final int STATUS_FAILED       = 3;
    public static final int STATUS_END          = 4;

    public int     loadMoreStatus   = STATUS_IDLE;
    /**
     * Read by canHideFooter only when the footer has an end view.
     */
    public boolean loadMoreEndGone  = false;

    public void showStatus(BaseViewHolder holder) {
        // Each case sets all three views, so the result never depends on what was visible before;
        // IDLE hides all three.
        switch (loadMoreStatus) {
            case STATUS_LOADING: {
                setLoadingViewVisible(holder, true);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;
            }
            case STATUS_FAILED: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, true);
                setEndViewVisible(holder, false);
                break;
            }
            case STATUS_END: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, true);
                break;
            }
            case STATUS_IDLE: {
                setLoadingViewVisible(holder, false);
                setFailViewVisible(holder, false);
                setEndViewVisible(holder, false);
                break;

            }
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getEndViewId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getFailViewId();

    /**
     * Gets load more status
     */
    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }
    /**
     * 是否开启数据为空时隐藏加载更多
     */
    @Deprecated
    public boolean isLoadMoreEndGone() {
        return loadMoreEndGone;
    }

    /**
     * Example: an end view id of 0 gives true whatever the flag says. A real id with
     * loadMoreEndGone false gives false, so the footer stays to show its end view.
     */
    public final boolean canHideFooter() {
        if (getEndViewId() == 0) {
            return true;
        }
        return loadMoreEndGone;
    }

    /**
     * 设置是否开启数据为空时隐藏加载更多
     */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    /**
     * Sets the load more status
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public final void setEndViewVisible(BaseViewHolder holder, boolean visible) {
        int endViewId = getEndViewId();
        // Unlike the fail and loading setters, only this one treats id 0 as "no view", so those
        // other two ids must be real.
        if (endViewId == 0) {
            return;
        }
        holder.setVisible(endViewId, visible);
    }

    public final void setFailViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getFailViewId(), visible);
    }

    public final void setLoadingViewVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }
}

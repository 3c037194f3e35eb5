/*
 * Footer variant that uses the fetch-style load-more layout while taking its end, loading and fail
 * view ids from another module's R class. Status switching is inherited from LoadMoreFooter.
 */
package im.loadmore;

import com.brisatix.rennevel.R;

/**
 * 加载更多Footer
 */
public final class FetchLoadMoreFooter extends LoadMoreFooter {

    @Override
    public int getLayoutId() {
        return R.layout.im_msg_list_fetch_load_more;
    }

    @Override
    public int getEndViewId() {
        return com.beez.bayarlah.R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadingViewId() {
        return com.beez.bayarlah.R.id.load_more_loading_view;
    }

    @Override
    public int getFailViewId() {
        return com.beez.bayarlah.R.id.load_more_load_fail_view;
    }

}

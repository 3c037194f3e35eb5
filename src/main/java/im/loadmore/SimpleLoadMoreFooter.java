/*
 * Footer variant with the simple load-more layout. It returns the same end, loading and fail view
 * ids as the fetch footer, so only getLayoutId differs between them.
 */
package im.loadmore;

import com.brisatix.rennevel.R;

public final class SimpleLoadMoreFooter extends LoadMoreFooter {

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

    @Override
    public int getLayoutId() {
        return R.layout.im_simple_load_more;
    }
}

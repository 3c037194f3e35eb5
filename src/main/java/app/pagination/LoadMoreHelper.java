package app.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;

import callback.Callback;

/**
 * Decides, after layout, whether a list at its end shows a blank footer (all its rows on screen) or
 * the no-more words.
 */
public class LoadMoreHelper {


   /*自动加载更多或者自动显示没有更多*/

    public static void autoLoadMore(RecyclerView recyclerView, BaseRenneVelLoadMoreAdapter adapter) {
        autoLoadMoreWithCallbacks(recyclerView,adapter,null,null);
    }
        /**
         * Both callbacks may be null. The layout manager must be a LinearLayoutManager or a
         * subclass; the cast fails here, before anything is posted.
         */
        public static void autoLoadMoreWithCallbacks(RecyclerView recyclerView, BaseRenneVelLoadMoreAdapter adapter, Callback emptyCallback, Callback loadMoreCallback) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager ;
        linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Delayed 100 ms so the positions below are read after the new items are laid out.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();


                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                // Read once; the delayed recheck compares against this same count.
                final int itemCount = adapter.getItemCount();


                // 判断滚动位置是否同时满足：列表滑动到最后、列表顶部在第一项，即所有数据都完全可见。
                if (lastVisibleItemPosition >= itemCount - 1 && firstVisibleItemPosition == 0) {
                    //显示空提示布局
                    adapter.showEmptyState();
                    if (emptyCallback !=null ) {
                        emptyCallback.call();
                    }
                    //延迟后再次检查最后一项是否完全可见
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Showing the empty state can push the last item out of full view; if
                            // so, the footer says that the list has ended.
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < itemCount - 1) {

                                adapter.showNoMoreData();
                                if (loadMoreCallback!=null) {
                                    loadMoreCallback.call();
                                }
                            }
                        }
                    }, 100L);

                } else {
                    //显示没有更多
                    adapter.showNoMoreData();
                    if (loadMoreCallback!=null) {
                        loadMoreCallback.call();
                    }
                }

            }

        }, 100L);

      }
}

/*
 * Scrolls a RecyclerView so that a chosen position ends up at the top. scrollToPosition picks one
 * of three cases from the first and last visible positions; when the target lies past the last
 * visible item it smooth-scrolls there and records a pending position. The scroll listener set up
 * in the constructor repeats the call once scrolling goes idle, which then aligns the item's top.
 */
package ui.view;

import androidx.recyclerview.widget.RecyclerView;

import aop.AopCase;

public class ScrollPositionHelper implements AopCase {

    public RecyclerView recyclerView;
    /**
     * Set only when a scroll past the visible range is running, and cleared before the retry so it
     * repeats just once.
     */
    public boolean pendingScroll;
    public int pendingPosition;

    public ScrollPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At idle the target is normally in view, so the retry takes the in-range branch
                // and aligns its top.
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScroll = false;
                    scrollToPosition(pendingPosition);
                }
            }
        });
    }


    //让目标item紧挨着顶部，需要手动计算留白的距离，计算公式为：itemview的top属性值
    // scrollBy(0,view.top)即可
    public void scrollToPosition(int position) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(
                recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(
                recyclerView.getChildAt(
                        recyclerView.getChildCount() - 1));
        // A target before the first visible item is only smooth-scrolled into view, with no later
        // alignment.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前,使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            // smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // Example: first visible 10 and target 13 give child index 3, and scrolling by that
            // child's top brings it to the top edge.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后,则先调用smoothScrollToPosition,滚动停止后在onScrollStateChanged中再调用当前方法
            recyclerView.smoothScrollToPosition(position);
            //记住要跳转的位置
            pendingPosition = position;
            // Set after the scroll starts; the listener reads it when the scroll state turns idle.
            pendingScroll = true;
        }
    }
}

/*
 * Ties the player to a RecyclerView. notifyDataChanged redraws the whole adapter, and a scroll
 * listener registered in the constructor releases the player when the playing item under this
 * class's TAG scrolls out of the visible range, then redraws the adapter.
 */
package app.videoplayer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerVideoPlayer extends ContextVideoPlayer {
    public final Context context2;
    public RecyclerView recyclerView;

    public RecyclerVideoPlayer(Context context,RecyclerView recyclerView) {
        super(context);
        this.context2 = context;
        this.recyclerView = recyclerView;
        // recyclerView must be non-null by this point, even though notifyDataChanged checks it for
        // null.
        addScrollListener();
    }

    @Override
    public void notifyDataChanged() {
        if (recyclerView != null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public final void addScrollListener(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisible;
            public int lastVisible;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取可见item的第一个和最后一个位置
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast above requires a LinearLayoutManager or a subclass such as
                // GridLayoutManager. Any other manager throws a ClassCastException.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // -1 means nothing is playing. For example, with items 3 to 7 visible, position 8
                // is released and position 5 keeps playing.
                if (getVideoHelper().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = getVideoHelper().getPlayPosition();
                    //对应的播放列表TAG
                    if (getVideoHelper().getPlayTAG().equals(TAG)
                            && (position < firstVisible || position > lastVisible)) {

                        //播放项滑出可见范围时释放播放器
                        getVideoHelper().releaseVideoPlayer();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }
}

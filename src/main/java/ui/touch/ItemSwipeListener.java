/*
 * Callback contract for item drag and swipe gestures in a RecyclerView: selection, clearing, a
 * finished swipe with its flag, and child drawing with the current offsets.
 */
package ui.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {

    void onItemSelected(RecyclerView.ViewHolder srcViewHolder, int dragViewHole);

    void onItemCleared(RecyclerView.ViewHolder srcViewHolder, int dropViewHole);

    void onItemSwiped(RecyclerView.ViewHolder srcViewHolder, int swipeFlag);

    void onChildDraw(Canvas c, RecyclerView.ViewHolder srcViewHolder, float dX,
                     float dY, boolean isCurrentlyActive);
}

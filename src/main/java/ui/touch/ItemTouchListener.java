/*
 * Callback contract for drag-and-drop reordering in a RecyclerView: an item is picked up, moved
 * onto a target holder, then released at its drop position.
 */
package ui.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchListener {

    void onItemSelected(RecyclerView.ViewHolder srcViewHolder, int dragViewHole);

    void onItemMoved(RecyclerView.ViewHolder srcViewHolder, int dragViewHole,
                     RecyclerView.ViewHolder targetViewHolder, int dropViewHole);

    void onItemReleased(RecyclerView.ViewHolder srcViewHolder, int dropViewHole);
}

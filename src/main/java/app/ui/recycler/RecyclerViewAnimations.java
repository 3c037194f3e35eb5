/*
 * Turns RecyclerView change animations on or off when the view's animator is a SimpleItemAnimator;
 * with any other animator, or none, nothing changes.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewAnimations {

    public static void setChangeAnimationsEnabled(RecyclerView recyclerView, boolean isOpen) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(isOpen);
        }
    }
}

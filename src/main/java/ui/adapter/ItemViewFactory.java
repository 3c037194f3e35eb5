/*
 * Contract for building an item view by view type and binding data at a position.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ItemViewFactory {

    View createView(Context context, ViewGroup parent, int viewType);

    void bindViewHolder(ViewGroup viewGroup, int position);

}

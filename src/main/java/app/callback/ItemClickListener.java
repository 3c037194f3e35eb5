/*
 * Callback contract for item clicks by title and position, and for lists of feed items once
 * loaded.
 */
package app.callback;

import android.view.View;

import app.feed.ResourceItem;

import java.util.List;

public interface ItemClickListener {
    void onItemClick(View view, String title, int position);
    void onListLoaded(View view, List<ResourceItem> feedItems);
}

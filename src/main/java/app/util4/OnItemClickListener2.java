package app.util4;

import android.view.View;

/**
 * Told which highlighted item of a text was clicked, by its position in the highlight list.
 */
public interface OnItemClickListener2 {
    void onItemClick(View view, int position);
}

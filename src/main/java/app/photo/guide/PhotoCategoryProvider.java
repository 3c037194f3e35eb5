/*
 * Declares what a photo upload slot shows and what happens when it is clicked, per position.
 */
package app.photo.guide;

import android.view.View;

public interface PhotoCategoryProvider {

    String getTitle();

    Object getIcon(int position);

    View.OnClickListener getClickListener(int position);

    String getHint(int position);
}

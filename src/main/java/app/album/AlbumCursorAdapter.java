/*
 * Binds album rows from a Cursor into list items. newView inflates the item layout, and bindView
 * turns the current row into an Album, fills in its name and media count, and asks the shared
 * image engine to load the cover thumbnail. A placeholder drawable is read once from the theme and
 * shown while the cover loads.
 */
package app.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.album.R;
import com.brisatix.album.entity.Album;

import text.TextTranslator;

import selection.SelectionConfig;

public class AlbumCursorAdapter extends CursorAdapter {

    public final Drawable placeholder;

    public AlbumCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // Both constructors read the theme's album_thumbnail_placeholder attribute. The TypedArray
        // is recycled right away, so only the Drawable is kept.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
    }

    public AlbumCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Any exception while reading the row or binding is printed and swallowed. The item keeps
        // whatever its views held up to the failing step, and the list does not crash.
        try {
            Album album = Album.fromCursor(cursor);
            // A missing display name becomes an empty string. The literal 全部 is swapped for its
            // TextTranslator text.
            String albumName = !TextUtils.isEmpty(album.getDisplayName(context)) ? album.getDisplayName(context) : "";
            if (!TextUtils.isEmpty(albumName) && albumName.equals("全部")){
                albumName = TextTranslator.getInstance().getString("全部");
            }
            ((TextView) view.findViewById(R.id.album_name)).setText(albumName);
            ((TextView) view.findViewById(R.id.album_media_count)).setText(String.valueOf(album.getCount()));

            // The thumbnail is requested at the media_grid_size dimension, in pixels.
            SelectionConfig.getInstance().imageEngine.loadThumbnail(context, context.getResources().getDimensionPixelSize(R.dimen.media_grid_size), placeholder,
                    ((ImageView) view.findViewById(R.id.album_cover)), album.getCoverUri());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // The view is inflated without attaching it to the parent. CursorAdapter attaches it and
        // then calls bindView to fill it.
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, viewGroup, false);
    }

}

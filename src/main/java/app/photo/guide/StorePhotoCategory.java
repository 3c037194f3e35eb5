/*
 * Supplies store photo slots by position: positions 10, 9 and 8 each get a sample image URL and a
 * hint. Clicks at any position go to the listener given at construction. The category string only
 * passes through to PhotoCategory, and the title is the base default.
 */
package app.photo.guide;

import android.view.View;

public class StorePhotoCategory extends PhotoCategory {

    public View.OnClickListener commitListener;

    public StorePhotoCategory(String category, View.OnClickListener commitListener) {
        super(category);
        this.commitListener = commitListener;
    }

    @Override
    public View.OnClickListener getClickListener(int position) {
        return commitListener;
    }

    @Override
    public Object getIcon(int position) {
        // Any other position returns the empty string here, while getHint returns null for those
        // same positions, so callers must handle both.
        String iconUrl = "";
        switch (position) {
            case 10:
                iconUrl = "http://assets.example/icon/checkstand.jpg";
                break;
            case 9:
                iconUrl = "http://assets.example/icon/indoor.jpg";
                break;
            case 8:
                iconUrl = "http://assets.example/icon/outdoor.jpg";
                break;
        }
        return iconUrl;
    }

    @Override
    public String getHint(int position) {
        String hint = null;
        switch (position) {
            case 10:
                hint = "要求结算人站立在收银台内合照，可见大部分收银台";
                break;
            case 9:
                hint = "要求可见实际经营内容场景";
                break;
            case 8:
                hint = "要求清晰可见完整门头，及结算人与门头的合照";
                break;
        }
        return hint;
    }

}

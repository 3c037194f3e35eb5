package placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brisatix.rennevel.data.model.AppPlaceHolder;

/**
 * Shows a placeholder's icon (loaded from its url) in its view; a hidden placeholder or one
 * without an icon hides the view.
 */
public class ImagePlaceholderBinder {
    private final ImageView view;
    private final AppPlaceHolder placeholder;

    public ImagePlaceholderBinder(ImageView view, AppPlaceHolder placeholder) {
        this.view = view;
        this.placeholder = placeholder;
    }

    public void bind(Context context) {
        if (view == null) {
            return;
        }
        if (placeholder == null || placeholder.getDisplay() != AppPlaceHolder.VISIBLE || TextUtils.isEmpty(placeholder.getIcon())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(context).load(placeholder.getIcon()).into(view);
    }
}

package skin.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One skinnable attribute of a view: the attribute name (textColor, background, src) and the
 * resource it takes. apply sets the resource on the view again (after a theme or night-mode
 * change the resource resolves to the current value).
 */
public class ResourceRef {
    public final String attrName;
    public final int resId;
    public final String entryName;
    public final String typeName;

    public ResourceRef(String attrName, int resId, String entryName, String typeName) {
        this.attrName = attrName;
        this.resId = resId;
        this.entryName = entryName;
        this.typeName = typeName;
    }

    public void apply(View view) {
        if (view == null || resId == 0) {
            return;
        }
        try {
            switch (attrName) {
                case "textColor":
                    if (view instanceof TextView) {
                        ColorStateList colors = ContextCompat.getColorStateList(view.getContext(), resId);
                        if (colors != null) {
                            ((TextView) view).setTextColor(colors);
                        }
                    }
                    break;
                case "background":
                    if ("color".equals(typeName)) {
                        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), resId));
                    } else {
                        view.setBackgroundResource(resId);
                    }
                    break;
                case "src":
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageResource(resId);
                    }
                    break;
                default:
                    break;
            }
        } catch (Resources.NotFoundException e) {
            // A resource that is gone leaves the view as it is.
        }
    }

    /** Night and day resolve through the current configuration, so the resource is applied again. */
    public void applyNightMode(View view, boolean night) {
        apply(view);
    }
}

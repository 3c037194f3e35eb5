package placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.data.model.AppPlaceHolder;

import router.Router;

/**
 * Shows a placeholder's text (a notice slot configured on the server) in its view; a hidden or
 * empty placeholder hides the view. With clickable, a tap opens the placeholder's destination.
 */
public class TextPlaceholderBinder {
    private final TextView view;
    private final AppPlaceHolder placeholder;

    public TextPlaceholderBinder(TextView view, AppPlaceHolder placeholder) {
        this.view = view;
        this.placeholder = placeholder;
    }

    public void bind(Context context) {
        bind(context, false);
    }

    public void bind(final Context context, boolean clickable) {
        if (view == null) {
            return;
        }
        if (placeholder == null || placeholder.getDisplay() != AppPlaceHolder.VISIBLE || TextUtils.isEmpty(placeholder.getText())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(placeholder.getText());
        if (clickable && !TextUtils.isEmpty(placeholder.getDest())) {
            view.setOnClickListener(v -> Router.getInstance().build(placeholder.getDest()).navigation(context));
        }
    }
}

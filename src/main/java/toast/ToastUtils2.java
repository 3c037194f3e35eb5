/*
 * Inflates layout_toast, fills its content text and icon, and shows it as a short toast with a
 * custom view. A null context shows nothing.
 */
package toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatix.rennevel.R;

/**
 * Toasts with an icon above the text (layout_toast).
 */
public class ToastUtils2 {

    public static void showIconToast(Context context, String msg, int iconResId) {
        if (context == null) {
            return;
        }
        // No parent is passed, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        ((TextView) view.findViewById(R.id.content)).setText(msg);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconResId);
        // The toast is built on the application context, while the view was inflated with the
        // given context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}

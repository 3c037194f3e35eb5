package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.OnDialogButtonClickListener;

/**
 * A message box: a title, a content text and a row of buttons, button i calling listener i. Style
 * 1 centres the texts; other styles keep them at the start.
 */
public class MessageDialog extends Dialog {
    private int style;
    private String title;
    private String content;
    private int buttonCount;
    private String[] buttonTexts = new String[0];
    private OnDialogButtonClickListener[] listeners = new OnDialogButtonClickListener[0];

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog style(int style) {
        this.style = style;
        return this;
    }

    public MessageDialog title(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog content(String content) {
        this.content = content;
        return this;
    }

    public MessageDialog buttonCount(int buttonCount) {
        this.buttonCount = buttonCount;
        return this;
    }

    public MessageDialog buttonTexts(String... buttonTexts) {
        this.buttonTexts = buttonTexts;
        return this;
    }

    public void setOnButtonClickListeners(OnDialogButtonClickListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        int gravity = style == 1 ? Gravity.CENTER : Gravity.START;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 36, 48, 24);
        if (title != null) {
            root.addView(text(title, 18, Color.BLACK, gravity));
        }
        if (content != null) {
            root.addView(text(content, 15, 0xFF4A4A4A, gravity));
        }
        LinearLayout buttons = new LinearLayout(getContext());
        for (int i = 0; i < buttonCount && i < buttonTexts.length; i++) {
            TextView button = text(buttonTexts[i], 16, 0xFFEE9E00, Gravity.CENTER);
            final OnDialogButtonClickListener listener = i < listeners.length ? listeners[i] : null;
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButtonClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
        super.show();
    }

    private TextView text(String value, int sp, int color, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(gravity);
        view.setPadding(0, 16, 0, 16);
        return view;
    }
}

/*
 * Builds a bottom sheet in code: an optional gray title row, a red action row and a cancel row set
 * apart by a top margin, inside a gray column over a transparent window. The caller sets the title
 * and the action listener through the chaining setters before showing; the title is read when the
 * dialog is first created, while the listener is read at each tap. Both the action and the cancel
 * row dismiss the dialog.
 */
package chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sheet a long press on a conversation opens: the conversation's name, one action (delete
 * the conversation) and cancel. Tapping the action calls its listener and closes the sheet.
 */
public class ActionSheetDialog extends Dialog {
    public static final String ACTION_TEXT = "删除会话";

    public String title;
    public View.OnClickListener onActionClickListener;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog setOnActionClickListener(View.OnClickListener listener) {
        this.onActionClickListener = listener;
        return this;
    }

    /**
     * Every row is a centered white 16 sp text with 14 dp padding on each side, converted to
     * pixels with the display's density.
     */
    public TextView row(String text, int color, final View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, getContext().getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EFEFEF"));
        // Without a title the sheet starts with the action row.
        if (title != null) {
            root.addView(row(title, Color.GRAY, null));
        }
        root.addView(row(ACTION_TEXT, Color.parseColor("#E64340"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, so a listener that opens another
                // dialog or leaves the screen does so with the sheet already gone.
                dismiss();
                if (onActionClickListener != null) {
                    onActionClickListener.onClick(v);
                }
            }
        }));
        TextView cancel = row("取消", Color.DKGRAY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp gap lets the gray root background show between the action row and the cancel
        // row.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getContext().getResources().getDisplayMetrics());
        root.addView(cancel, params);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent background, bottom gravity and full width make the window show only
            // the column, anchored at the bottom and as wide as the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

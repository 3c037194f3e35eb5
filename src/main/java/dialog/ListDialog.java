package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import listener.OnDialogItemClickListener;

/** A list of options under an optional title; a tap on one goes to the item listener. */
public class ListDialog extends Dialog {
    private final String[] items;
    private String title;
    private OnDialogItemClickListener listener;

    public ListDialog(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public ListDialog title(String title) {
        this.title = title;
        return this;
    }

    public void setOnItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(48, 36, 48, 24);
            root.addView(titleView);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        root.addView(list);
        setContentView(root);
        super.show();
    }
}

/*
 * Builds a bottom sheet of options. Chainable setters fill the look fields before the dialog is
 * shown, and onCreate reads them once to build the views in code. The layout has a rounded panel
 * holding an optional title and a list of items, then a separate rounded cancel button, in a
 * transparent, full-width window pinned to the bottom. Clicks on items go to the listener and do
 * not close the dialog by themselves. Only the cancel button calls dismiss.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import listener.OnDialogItemClickListener;

/**
 * A sheet of options at the bottom of the screen, with an optional title and a cancel button;
 * each look setting is chainable. Sizes are in dp, text sizes in sp.
 */
public class ActionSheetDialog extends Dialog {
    public final String[] items;
    public final View animateView;
    /**
     * In dp; rounded converts it for each background.
     */
    public float cornerRadius = 5f;
    public int titleBgColor = Color.WHITE;
    public int listBgColor = Color.WHITE;
    public int dividerColor = Color.LTGRAY;
    /**
     * In dp and may be fractional; onCreate keeps it at least 1 px.
     */
    public float dividerHeight = 0.8f;
    public int itemTextColor = Color.DKGRAY;
    public float itemTextSize = 17f;
    public float itemHeight = 48f;
    public String cancelText = "取消";
    public int cancelTextColor = Color.GRAY;
    public float cancelTextSize = 17f;
    public LayoutAnimationController layoutAnimation;
    public String title = "提示";
    public boolean showTitle = true;
    /**
     * While null, item clicks do nothing.
     */
    public OnDialogItemClickListener onItemClickListener;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // A null array becomes an empty one, so the adapter always gets a list.
        this.items = items != null ? items : new String[0];
        this.animateView = animateView;
    }

    public ActionSheetDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ActionSheetDialog titleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public ActionSheetDialog listBgColor(int listBgColor) {
        this.listBgColor = listBgColor;
        return this;
    }

    public ActionSheetDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public ActionSheetDialog dividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog itemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public ActionSheetDialog itemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheetDialog cancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController layoutAnimation) {
        this.layoutAnimation = layoutAnimation;
        return this;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public void setOnItemClickListener(OnDialogItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The cast truncates: 0.8dp at density 1.0 gives 0 px, and at density 2.0 gives 1 px.
     */
    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Each call makes a new drawable, so the panel and the cancel button never share one.
     */
    public GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(cornerRadius));
        return drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window still reserves a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(listBgColor));
        if (showTitle) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            // The title's size and color are fixed, not set by the chainable fields.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            titleView.setTextColor(Color.GRAY);
            titleView.setBackgroundColor(titleBgColor);
            titleView.setPadding(dp(12), dp(12), dp(12), dp(12));
            sheet.addView(titleView);
        }
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(dividerColor));
        // Math.max stops a small dp value from truncating to a 0 px, invisible divider.
        listView.setDividerHeight(Math.max(1, dp(dividerHeight)));
        listView.setLayoutAnimation(layoutAnimation);
        // simple_list_item_1 has a TextView as its root, which the cast in getView relies on.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Styling is applied again on each call because super may hand back a recycled
                // view.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(itemTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                view.setMinHeight(dp(itemHeight));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so one set after the dialog is shown still
                // works.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(listView);
        root.addView(sheet);

        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(cancelTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        // Uses itemHeight so the cancel button matches the rows above it.
        cancel.setMinHeight(dp(itemHeight));
        cancel.setBackground(rounded(listBgColor));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent background hides the default dialog frame, so the root padding shows
            // as a margin around the rounded parts.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT widens the window past the narrower width a dialog gets by default.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

/*
 * Shows a list of PopupAction entries in a popup placed below an anchor view, optionally dimming
 * the Activity window meanwhile. addAction and clearActions only edit the list and set dirty;
 * showAtOffset pushes the list to actionAdapter when dirty, then shows the popup. Picking an entry
 * dismisses the popup before calling itemClickListener, and dismissal runs notifyDismiss through
 * the wrapped listener to undo the dim. The style setters need the adapter that the constructor
 * builds.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ViewTypeItem;
import app.resource.ScreenUtils;

import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.main.home.popup.ShortEntryPopupAdapter;
import com.brisatix.rennevel.ui.main.home.popup.ShortEntryPopupViewHolder;

import java.util.ArrayList;

import window.WindowUtils;

public class ActionPopupWindow extends PopupWindow {

    public interface OnItemClickListener2 {

        void onItemClick(PopupAction action, int position);

    }

    public final int maxItems = 10;

    public Context context;

    public int screenHeight;

    public int screenWidth;

    /**
     * Reused on each show to hold the anchor's screen position.
     */
    public final int[] location = new int[2];

    public Rect anchorRect = new Rect();

    /**
     * With RIGHT gravity, showAtLocation measures x from the right edge of the screen.
     */
    public int gravity = Gravity.TOP | Gravity.RIGHT;

    public ArrayList<PopupAction> actions = new ArrayList<>();

    public ShortEntryPopupAdapter adapter;

    public ActionAdapter<PopupAction> actionAdapter;

    public OnItemClickListener2 itemClickListener;

    public RecyclerView recyclerView;

    /**
     * Set by any change to actions and cleared when showAtOffset hands the list to the adapter, so
     * an unchanged list is not resent.
     */
    public boolean dirty;

    public float fontSize = 15;

    public int fontColor = Color.parseColor("#666666");

    public int itemWidth;

    public int itemHeight;

    public boolean showMask = true;

    public ActionPopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionPopupWindow(Context context, int width, int height) {

        super();

        this.context = context;

        // Focusable and outside-touchable together let a touch outside the popup dismiss it.
        setFocusable(true);

        setTouchable(true);

        setOutsideTouchable(true);

        // Captured once here, so showAtOffset does not see later changes of screen size.
        screenWidth = ScreenUtils.getScreenWidth(this.context);

        screenHeight = ScreenUtils.getScreenHeight(this.context);

        setWidth(width);

        setHeight(height);

        View contentView = LayoutInflater.from(this.context)
                .inflate(com.brisatix.rennevel.R.layout.popup_me_title, null);

        setContentView(contentView);

        // Runs inside the constructor, so the adapter gets the field values of that moment. Later
        // calls to setItemWidth, setItemHeight, setFontSize or setFontColor hand theirs on.
        initRecyclerView();

        setOnDismissListener(null);
    }

    private void notifyDismiss(PopupWindow.OnDismissListener listener) {

        // With showMask on, context must be an Activity or this cast throws. A null listener is
        // skipped.
        if (showMask) {
            WindowUtils.setWindowAlpha((Activity) context, 1f);
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Null is ignored and duplicates are kept; the new entry appears only at the next
     * showAtOffset.
     */
    public void addAction(PopupAction action) {

        if (action == null) {
            return;
        }

        actions.add(action);

        dirty = true;
    }

    public void clearActions() {

        // Clearing an empty list leaves dirty alone, so no needless refresh follows.
        if (actions.isEmpty()) {
            return;
        }

        actions.clear();

        dirty = true;
    }

    public PopupAction getAction(int index) {

        // An out-of-range index gives null rather than an exception.
        if (index < 0 || index >= actions.size()) {
            return null;
        }

        return actions.get(index);
    }

    public final void initRecyclerView() {

        // Relies on setContentView having run, since the list is looked up inside the content
        // view.
        View contentView = getContentView();

        recyclerView = contentView.findViewById(com.beez.bayarlah.R.id.popup_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ItemDecoration(context, ContextCompat.getColor(context, com.brisatix.ui.R.color.cef), 32.0F)
                .setEndInset(16.0F));

        actionAdapter = new ActionAdapter<PopupAction>(context) {

            @Override
            public void onActionSelected(PopupAction action, int position) {

                // Dismiss comes first, so the dim is already undone when the listener runs.
                dismiss();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(action, position);
                }
            }
        };

        // One view type, key 0, mapping the item layout to its holder class.
        SparseArray<ViewTypeItem> array = new SparseArray<>();

        array.put(0,
                new ViewTypeItem(com.brisatix.rennevel.R.layout.module_home_popup, ShortEntryPopupViewHolder.class));

        adapter = new ShortEntryPopupAdapter(actionAdapter, array);

        // At construction these are the field defaults: width and height 0, font size 15 and the
        // initial font color.
        adapter.setItemWidth(itemWidth);

        adapter.setItemHeight(itemHeight);

        adapter.setFontSize(fontSize);

        adapter.setFontColor(fontColor);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Each style setter stores the value, forwards it to the adapter at once and returns this for
     * chaining.
     */
    public ActionPopupWindow setFontColor(int fontColor) {

        this.fontColor = fontColor;

        adapter.setFontColor(fontColor);

        return this;
    }

    public ActionPopupWindow setFontSize(float fontSize) {

        this.fontSize = fontSize;

        adapter.setFontSize(fontSize);

        return this;
    }

    public ActionPopupWindow setItemHeight(int itemHeight) {

        this.itemHeight = itemHeight;

        adapter.setItemHeight(itemHeight);

        return this;
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemOnClickListener) {

        this.itemClickListener = onItemOnClickListener;
    }

    public ActionPopupWindow setItemWidth(int itemWidth) {

        this.itemWidth = itemWidth;

        adapter.setItemWidth(itemWidth);

        return this;
    }

    /**
     * Show and dismiss each read this at their own time, so set it before showing to keep the dim
     * and the restore paired.
     */
    public ActionPopupWindow setShowMask(boolean showMaskView) {

        this.showMask = showMaskView;

        return this;
    }

    public void showAt(View anchorView) {
        // The default offset places the popup 20 pixels below the anchor, with no horizontal
        // shift.
        showAtOffset(anchorView, new Point(0, 20));
    }

    public void showAtOffset(View anchorView, Point offset) {

        if (showMask) {
            // Half alpha dims the window; context must be an Activity for this cast to succeed.
            WindowUtils.setWindowAlpha((Activity) context, 0.5f);
        }

        int[] anchorViewLocation = ScreenUtils.getViewLocationWithStatusBar(anchorView, anchorView.getContext());

        location[0] = anchorViewLocation[0];

        location[1] = anchorViewLocation[1];

        anchorRect.set(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());

        if (dirty) {

            dirty = false;

            actionAdapter.onListResponse(actions);
        }

        // x = screenWidth minus the anchor's right edge lines the popup's right edge up with the
        // anchor's. On a 1080-wide screen, an anchor ending at 1000 gives x 80. y is the anchor's
        // bottom plus the offset.
        showAtLocation(anchorView, gravity, screenWidth - anchorRect.right + offset.x, anchorRect.bottom + offset.y);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {

        // The alpha is restored only through this wrapper. The constructor installs it with no
        // listener, so the dim is cleared even if no dismiss listener is set.
        super.setOnDismissListener(() -> notifyDismiss(onDismissListener));
    }
}

/*
 * Shows a dialog whose body is a vertical, scrollable list of strings, with an optional title,
 * message text and confirm button. The constructor builds the inner adapter from the given strings
 * and wires it, a layout manager and a divider into the recycler view, so recyclerView must
 * already be bound when the superclass constructor returns. Each row reports its string and
 * position to the item click listener, which is read only when the row is tapped. The confirm
 * button dismisses the dialog and then calls its own listener, and each setter returns the dialog
 * so calls can be chained.
 */
package com.brisatix.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.ui.R;
import com.brisatix.ui.R2;
import com.brisatix.ui.adapter.BaseAdapter;
import com.brisatix.ui.widget.viewholder.ViewHolder;

import java.util.List;

import app.dialog.SilentDialogHandle;

public class ListDialog extends SilentDialogHandle {

    @BindView(R2.id.dialog_list_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.dialog_common_bottom_confirm)
    public TextView btnConfirm;
    @BindView(R2.id.dialog_common_bottom_cancel)
    public TextView btnCancel;
    @BindView(R2.id.dialog_common_tips_title)
    public TextView tvTitle;
    @BindView(R2.id.dialog_common_text_body)
    public TextView tvBody;
    @BindView(R2.id.dialog_common_bottom_divider)
    public View divider;

    /**
     * Read at click time, so it may be set or replaced after the rows are bound; while it is null,
     * row taps do nothing.
     */
    public ItemClickListener itemClickListener;
    public final ListAdapter adapter;

    public ListDialog(Context context, List<String> bodyContent, boolean isCenter) {
        this(context, bodyContent, isCenter, null);
    }

    public ListDialog(Context context, List<String> bodyContent, boolean isCenter, Drawable itemDecoration) {
        super(context, R.style.WBaseDialog);
        adapter = new ListAdapter(isCenter);
        // setItems keeps the caller's list object itself, so the adapter shows that same list.
        adapter.setItems(bodyContent);
        // A null or empty list hides the recycler view, so the dialog has no list area.
        if (bodyContent == null || bodyContent.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(false);
        // The divider follows the layout manager's orientation, vertical for this
        // LinearLayoutManager, and a non-null drawable replaces the default divider look.
        DividerItemDecoration onDividerDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        if (itemDecoration != null) {
            onDividerDecoration.setDrawable(itemDecoration);
        }
        recyclerView.addItemDecoration(onDividerDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Makes the message text visible as well as setting it.
     */
    public ListDialog setBodyText(CharSequence body) {
        tvBody.setText(body);
        tvBody.setVisibility(View.VISIBLE);
        return this;
    }

    public ListDialog setConfirmButton(String confirm, final View.OnClickListener listener) {
        btnConfirm.setText(confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the listener runs; the listener is not null-checked, so it must
                // not be null.
                dismiss();
                listener.onClick(view);
            }
        });
        btnConfirm.setVisibility(View.VISIBLE);
        return this;
    }

    public ListDialog setTitle(String title) {
        return setTitleAndStyle(title, true);
    }

    public ListDialog setTitleAndStyle(String title, boolean hasIcon) {
        // Passing false removes any icon set earlier by setTitleIcon; unlike BaseDialog, the body
        // text style is left untouched.
        if (!hasIcon) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ListDialog setTitleIcon(@DrawableRes int resID) {
        Drawable left = ContextCompat.getDrawable(tvTitle.getContext(), resID);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        return this;
    }

    public class ListAdapter extends BaseAdapter<String> {

        /**
         * Set once at construction, it picks the layout for every row this adapter creates.
         */
        public boolean centered;

        public ListAdapter(boolean center) {
            this.centered = center;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            // The string and position are captured when the row is bound and handed to the
            // listener when the row is tapped.
            final String content = getItem(position);
            bodyViewHolder.imgLabel.setText(content);
            bodyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(content, position);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored because isHeader always returns false, so every row is a body
            // row, built from either the centered or the plain item layout.
            if (centered) {
                return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item_center, parent, false));
            } else {
                return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, parent, false));
            }
        }

        @Override
        public boolean isHeader(int position) {
            return false;
        }

        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Holds one list row; imgLabel shows that row's string.
         */
        public class BodyViewHolder extends ViewHolder {

            @BindView(R2.id.dialog_list_item_label)
            public TextView imgLabel;

            public BodyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Receives the tapped row's string and the position it was bound at; a row tap does not
     * dismiss the dialog.
     */
    public interface ItemClickListener {
        void onItemClick(String body, int position);
    }
}

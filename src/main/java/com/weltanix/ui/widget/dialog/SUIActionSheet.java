/*
 * Shows a list of text items in a dialog pinned to the bottom of the screen, with an optional
 * title and a cancel button. Chained setters only store values in fields. createContentView,
 * called from the base dialog's onCreateView, inflates the layout, and setupViews and updateTitle
 * copy those fields onto the views, so configuration belongs before the dialog is shown. onStart
 * then makes the window full width, content height and bottom-aligned, using the
 * SUI_ActionSheet_Animation window animations. ActionSheetAdapter binds one row per item and
 * reports taps through OnItemClickListener2, while the cancel button runs its listener and then
 * dismisses.
 */
package com.weltanix.ui.widget.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltanix.ui.R;

import java.util.List;

import text.StringUtils;

/**
 *
 * 底部弹出的操作选择列表
 *
 */
public class SUIActionSheet extends SUIBaseDialog {

    /**
     * Receives the sheet itself, the tapped row's index in items and that row's text; an item tap
     * does not dismiss the sheet, so the callback must dismiss it if needed.
     */
    public interface OnItemClickListener2 {
        /**
         * @param dialog 底部选择弹窗
         * @param position 点击item 的索引
         * @param text 点击的item文本
         */
        void onItemClick(SUIActionSheet dialog, int position, String text);
    }

    public View.OnClickListener cancelListener;
    public String cancelText;
    public @StringRes int cancelTextRes = R.string.sui_cancel;
    /**
     * -1 means unset and falls back to cancelColorRes; because opaque white 0xFFFFFFFF is also -1
     * as an int, passing white picks the resource color instead.
     */
    public @ColorInt int cancelTextColor = -1;
    public @ColorRes int cancelColorRes = R.color.sui_color_n7;
    public List<String> items;
    /**
     * Same -1 convention as cancelTextColor, falling back to itemColorRes.
     */
    public @ColorInt int itemTextColor = -1;
    public @ColorRes int itemColorRes = R.color.sui_color_b;
    public OnItemClickListener2 itemClickListener;
    public boolean cancelVisible = true;
    public View contentView2;
    public RecyclerView recyclerView;
    public TextView cancelButton;
    public String title;
    public TextView titleView;
    public View titleDivider;
    /**
     * Derived by setTitle from whether the title is empty; read by updateTitle and by the adapter
     * to pick the first row's background.
     */
    public boolean hasTitle = false;
    public ActionSheetAdapter adapter;

    @Override
    public View createContentView() {
        // The views looked up here are the ones setupViews and updateTitle write to.
        contentView2 = View.inflate(getActivity(), R.layout.sui_action_sheet, null);
        recyclerView = contentView2.findViewById(R.id.action_sheet_list);
        cancelButton = contentView2.findViewById(R.id.action_sheet_bottom_cancel);
        titleView = contentView2.findViewById(R.id.title);
        titleDivider = contentView2.findViewById(R.id.title_divider);

        // setupViews reads the configuration fields once here; later setter calls only change
        // fields, not these views.
        setupViews();

        return contentView2;
    }

    @Override
    public int getStyleRes() {
        return R.style.SUI_Dialog;
    }

    public void setupViews() {
        adapter = new ActionSheetAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // cancel button 逻辑
        if(StringUtils.isEmpty(cancelText))
        {
            cancelButton.setText(cancelTextRes);
        }
        else
        {
            cancelButton.setText(cancelText);
        }
        if(cancelTextColor != -1)
        {
            cancelButton.setTextColor(cancelTextColor);
        }
        else
        {
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), cancelColorRes));
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, while the dialog is still showing, and dismiss
                // follows in every case.
                if(cancelListener != null)
                    cancelListener.onClick(v);
                dismiss();
            }
        });
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space.
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);

        updateTitle();
    }

    public SUIActionSheet setCancelListener(View.OnClickListener cancelListener)
    {
        this.cancelListener = cancelListener;
        return this;
    }

    public SUIActionSheet setCancelButton(String cancelText, View.OnClickListener cancelListener){
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    public SUIActionSheet setCancelTextRes(@StringRes int cancelTextRes) {
        this.cancelTextRes = cancelTextRes;
        return this;
    }

    public SUIActionSheet setCancelColorRes(@ColorRes int cancelColorRes) {
        this.cancelColorRes = cancelColorRes;
        return this;
    }

    public SUIActionSheet setCancelTextColor(@ColorInt int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public SUIActionSheet setItems(List<String> items){
        this.items = items;
        return this;
    }

    public SUIActionSheet setItemColorRes(@ColorRes int itemColorRes){
        this.itemColorRes = itemColorRes;
        return this;
    }

    public SUIActionSheet setItemTextColor(@ColorInt int itemTextColor){
        this.itemTextColor = itemTextColor;
        return this;
    }

    public SUIActionSheet setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public SUIActionSheet setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setWindowAnimations(R.style.SUI_ActionSheet_Animation);
        }
    }

    /**
     * Call this again after setTitle once the views exist; setTitle by itself only updates title
     * and hasTitle.
     */
    public final void updateTitle() {
        if(hasTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }
        titleView.setText(title);
    }

    public SUIActionSheet setTitle(String title) {
        this.title = title;
        // An empty title sets hasTitle false, so updateTitle hides both the title view and its
        // divider.
        hasTitle = !StringUtils.isEmpty(title);
        return this;
    }

    public class ActionSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BodyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.sui_action_sheet_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
            final BodyViewHolder holder = (BodyViewHolder) holder1;
            // Without a title the first row sits at the top edge and gets the top-corner
            // background; every other row, including the first row under a title, uses the plain
            // selector.
            if(position == 0 && !hasTitle) {
                holder.itemView.setBackgroundResource(R.drawable.sui_btn_white_selector_with_top_corner);
            }
            else {
                holder.itemView.setBackgroundResource(R.drawable.sui_btn_white_selector);
            }
            // items is read at bind time with no adapter notification, so replacing items after
            // rows are bound does not refresh them.
            final String item = items.get(position);
            holder.label.setText(item);
            if(itemTextColor != -1) {
                holder.label.setTextColor(itemTextColor);
            }
            else {
                holder.label.setTextColor(ContextCompat.getColor(getContext(), itemColorRes));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are the values captured when this row was bound.
                    if(itemClickListener != null)
                        itemClickListener.onItemClick(SUIActionSheet.this, position, item);
                }
            });
        }



        @Override
        public int getItemCount() {
            // A null list shows an empty sheet rather than failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }


        public class BodyViewHolder extends RecyclerView.ViewHolder
        {
            public TextView label;
            /**
             * Holds the same view as the inherited itemView.
             */
            public View itemView;
            public BodyViewHolder(final View itemView) {
                super(itemView);
                this.itemView = itemView;
                label = itemView.findViewById(R.id.item_label);
            }
        }


    }


}

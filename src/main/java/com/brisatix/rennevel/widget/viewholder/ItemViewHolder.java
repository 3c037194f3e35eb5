/*
 * Base holder for a pick-list row that supports single or multiple choice. onSingleResponse fills
 * the text from the item and installs a click listener that calls the subclass's onChoose; a true
 * result closes the hosting activity with the stay and slide_down animations. setMultipleChoice
 * picks the mode and shows or hides the multiple-choice icon. setNormal and setPressed then
 * restyle either that icon or the text and single check icon, depending on the mode.
 */
package com.brisatix.rennevel.widget.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;

public abstract class ItemViewHolder<T> extends BaseRenneVelViewHolder<T> {

    private Context mContext;
    /**
     * Starts false, so rows act as single choice until setMultipleChoice(true) is called; it also
     * decides which views setNormal and setPressed change.
     */
    private boolean multipleChoice;

    @BindView(R.id.adapter_select_item_text)
    public TextView tvText;

    @BindView(R.id.adapter_select_item_img)
    public SUIIcon imgSelected;

    @BindView(R.id.adapter_multiple_select_item_img)
    public SUIIcon imgMultipleSelected;

    public ItemViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        mContext = itemView.getContext();
    }

    /**
     * The item view's context must be an AppCompatActivity, otherwise the cast throws
     * ClassCastException; the transition is set right after finish so it applies to this close.
     */
    private void finishChoose(final Context context) {
        final AppCompatActivity activity = (AppCompatActivity) context;
        activity.finish();
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * 用item（比如String）来填充view
     * 默认用来填充TextView
     */
    public void fillViewByItem(T item) {
        tvText.setText(fromItemToText(item));
    }

    public boolean isMultipleChoice() {
        return multipleChoice;
    }

    @Override
    public void onSingleResponse(final T item) {
        fillViewByItem(item);
        // The listener captures this item, and each rebind replaces it, so a recycled row always
        // acts on the item it last showed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final boolean choose = onChoose(item);
                if (choose) finishChoose(mContext);
            }
        });
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
        imgMultipleSelected.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);
    }

    public void setNormal() {
        if (multipleChoice) {
            imgMultipleSelected.setIconFont("bi-b-circle");
            imgMultipleSelected.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_n6));
        } else {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.sui_color_b));
            // Fake bold is cleared here and set in setPressed, so a reused row does not keep the
            // selected weight.
            tvText.getPaint().setFakeBoldText(false);
            imgSelected.setVisibility(View.INVISIBLE);
        }
    }

    public void setPressed() {
        if (multipleChoice) {
            imgMultipleSelected.setIconFont("bi-b-chosen-fill");
            imgMultipleSelected.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
        } else {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.sui_color_mr));
            tvText.getPaint().setFakeBoldText(true);
            // Only the single-choice branch shows the check icon; in multiple-choice mode the
            // selection is shown by swapping the icon font instead.
            imgSelected.setVisibility(View.VISIBLE);
        }
    }

    public abstract String fromItemToText(T item);

    public String getIconPathFromItem(T item) {
        return null;
    }

    public void setTextColor(@ColorRes int colorId) {
        tvText.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    /**
     * 点击item时回调，返回true则关闭当前页面
     */
    public abstract boolean onChoose(T item);

}

/*
 * Holds one proof row's views and switches them between an add slot and an uploaded image. Clicks
 * are forwarded as the bound position to callbacks that the adapter installs.
 */
package ws.bankcard.change;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beez.bayarlah.R;
import com.brisatix.rennevel.ui.finance.card.domain.model.AssistProofInfo;

import callback.Callback2;
import app.glide.ImageLoader;

public class AssistProofViewHolder extends RecyclerView.ViewHolder {
    public final ImageView detailImage;
    public final View deleteButton;
    public final ImageView addButton;
    public Callback2<Integer> addCallBack;
    public Callback2<Integer> deleteCallBack;


    public AssistProofViewHolder(@NonNull View itemView) {
        super(itemView);
        detailImage = itemView.findViewById(R.id.iv_detail);
        deleteButton = itemView.findViewById(R.id.iv_dele);
        addButton = itemView.findViewById(R.id.iv_add);
    }

    /**
     * Reads the callback at click time, so a callback set after bind still fires; a null callback
     * makes the click a no-op.
     */
    private void onAddClick(int position, View view) {
        if (addCallBack != null) {
            addCallBack.call(position);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (deleteCallBack != null) {
            deleteCallBack.call(position);
        }
    }

    /**
     * The position is captured in the listener at bind time, so the row reports the index it had
     * at its last bind. A null item leaves the row's previous views and listeners untouched.
     */
    public void bind(AssistProofInfo item,int position) {
        if (item == null) {
            return;
        }

        // 类型 0 为添加占位
        if (item.getType() == 0) {
            addButton.setOnClickListener(view -> onAddClick(position,view));
            addButton.setVisibility(View.VISIBLE);
            // Clearing the delete listener stops a recycled image row from firing delete while it
            // shows the add slot.
            deleteButton.setOnClickListener(null);
            deleteButton.setVisibility(View.GONE);
        } else {
            // Any type other than 0 is treated as an uploaded image and loaded from its URL.
            ImageLoader.loadObjectNoPlaceholder(detailImage,item.getUrl());
            deleteButton.setOnClickListener(view -> onDeleteClick(position,view));
            addButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);

        }
    }


    public AssistProofViewHolder setAddCallBack(Callback2<Integer> addCallBack) {
        this.addCallBack = addCallBack;
        return this;
    }

    public AssistProofViewHolder setDeleteCallBack(Callback2<Integer> deleCallBack) {
        this.deleteCallBack = deleCallBack;
        return this;
    }

}

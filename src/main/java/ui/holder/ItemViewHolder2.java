/*
 * Holds the avatar and label of a list item, sends clicks on the label's parent to a callback, and
 * takes its Context from the label.
 */
package ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import callback.Callback2;

public class ItemViewHolder2 implements ItemHolderContract {

    public final ImageView avatar;

    public final TextView label;

    public ItemViewHolder2(ImageView avatar, TextView label, final Callback2<View> callback) {
        this.avatar = avatar;
        this.label = label;
        // The label must already sit in a ViewGroup parent, or this cast or the next call fails;
        // clicks register on the whole parent, not only on the label.
        ViewGroup parent = (ViewGroup) this.label.getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(v);
            }
        });
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public TextView getLabel() {
        return label;
    }

    @Override
    public Context getContext() {
        return label.getContext();
    }
}

/*
 * Binds one R.layout.adapter_must_normal_card item: a LinearLayout root holding a single
 * PackageNormalGoodsCardView. The inflate overloads build the tree and pass its root to bind. bind
 * requires the card view's id to be present and throws a NullPointerException naming that id when
 * it is absent.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.ui.view.PackageNormalGoodsCardView;

public final class AdapterMustNormalCardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child bound here; code that fills the item works through this view.
     */
    @NonNull
    public final PackageNormalGoodsCardView nomalGooodsView;

    private AdapterMustNormalCardBinding(@NonNull LinearLayout rootView,
            @NonNull PackageNormalGoodsCardView nomalGooodsView) {
        this.rootView = rootView;
        this.nomalGooodsView = nomalGooodsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMustNormalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMustNormalCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate always gets false, so parent only supplies layout params; addView attaches when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_must_normal_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMustNormalCardBinding bind(@NonNull View rootView) {
        int id;
        // id stays set when the lookup fails, so the code after the block can name it.
        missingId: {
            id = R.id.nomal_gooods_view;
            PackageNormalGoodsCardView nomalGooodsView = rootView.findViewById(id);
            if (nomalGooodsView == null) {
                break missingId;
            }

            // The root is cast only after the child is found; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new AdapterMustNormalCardBinding((LinearLayout) rootView, nomalGooodsView);
        }
        // Converts the saved id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

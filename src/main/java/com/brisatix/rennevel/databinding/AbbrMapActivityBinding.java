/*
 * Binds the abbr_map_activity layout by inflating it or by taking an already inflated root, then
 * looks up nine child views by id and keeps them in final public fields next to the LinearLayout
 * root. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so a returned binding holds a non-null view in every field. If any required id is
 * absent under the root, bind throws a NullPointerException naming that id rather than returning a
 * partial binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public final class AbbrMapActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llMap;

    /**
     * refreshLayout and srvpSearch have the same pull-layout type and are told apart only by the
     * ids refresh_layout and srvp_search.
     */
    @NonNull
    public final SwipeWithRecyclerViewPullLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final SwipeWithRecyclerViewPullLayout srvpSearch;

    @NonNull
    public final TextView tvCancel;

    private AbbrMapActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivSearch, @NonNull LinearLayout llMap,
            @NonNull SwipeWithRecyclerViewPullLayout refreshLayout,
            @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rv,
            @NonNull RecyclerView rvSearch, @NonNull SwipeWithRecyclerViewPullLayout srvpSearch,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.llMap = llMap;
        this.refreshLayout = refreshLayout;
        this.rlSearch = rlSearch;
        this.rv = rv;
        this.rvSearch = rvSearch;
        this.srvpSearch = srvpSearch;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AbbrMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without parent-generated layout params and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AbbrMapActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still handed to the inflater so the root gets layout params from it, but
        // attach is false so that inflate returns the layout root itself, which bind needs,
        // instead of the parent.
        View root = inflater.inflate(R.layout.abbr_map_activity, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent
        // or a NullPointerException is thrown here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AbbrMapActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // Lookups run in field order and stop at the first absent view; for example, if et_search
        // is found but iv_search is not, id holds R.id.iv_search at the break and the seven later
        // views are never searched.
        missingId: {
            id = R.id.et_search;
            // findChildViewById searches the children of rootView, not rootView itself, and gives
            // null when nothing matches.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_map;
            LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
            if (llMap == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeWithRecyclerViewPullLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_search;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.srvp_search;
            SwipeWithRecyclerViewPullLayout srvpSearch = ViewBindings.findChildViewById(rootView, id);
            if (srvpSearch == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new AbbrMapActivityBinding((LinearLayout) rootView, etSearch, ivSearch, llMap,
                    refreshLayout, rlSearch, rv, rvSearch, srvpSearch, tvCancel);
        }
        // Turns the numeric id back into its resource name, so the message names the view, for
        // example one ending in id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

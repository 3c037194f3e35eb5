/*
 * Binds device_search_fragment: inflate creates the tree from the layout and passes its
 * LinearLayout root to bind. bind resolves eight child views by id and wraps them, together with
 * the root, in final public fields. Binding stops at the first absent id in lookup order and
 * throws NullPointerException naming that id. So callers either get a holder with every view
 * present or no holder at all.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WSearchView;

public final class DeviceSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final LinearLayout llSearchView;

  @NonNull
  public final RelativeLayout rlInfoEmpty;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvDeviceType;

  @NonNull
  public final WSearchView searchView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfoEmpty;

  /**
   * The constructor is private, so every instance comes from bind after all eight views have been
   * found.
   */
  private DeviceSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceType, @NonNull LinearLayout llSearchView,
      @NonNull RelativeLayout rlInfoEmpty, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvDeviceType, @NonNull WSearchView searchView,
      @NonNull TextView tvCancel, @NonNull TextView tvInfoEmpty) {
    this.rootView = rootView;
    this.llDeviceType = llDeviceType;
    this.llSearchView = llSearchView;
    this.rlInfoEmpty = rlInfoEmpty;
    this.rvDevice = rvDevice;
    this.rvDeviceType = rvDeviceType;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
    this.tvInfoEmpty = tvInfoEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates a detached root with no parent layout params, and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind. A non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.device_search_fragment, parent, false);
    if (attachToParent) {
      // This runs only for a true attachToParent, and then parent must not be null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed check leaves the block with id set to the id that failed. For example, if
    // ll_search_view is absent, the second check breaks with id equal to R.id.ll_search_view, and
    // the lookups from rl_info_empty onward never run.
    missingId: {
      id = R.id.ll_device_type;
      LinearLayout llDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceType == null) {
        break missingId;
      }

      id = R.id.ll_search_view;
      LinearLayout llSearchView = ViewBindings.findChildViewById(rootView, id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.rl_info_empty;
      RelativeLayout rlInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoEmpty == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_device_type;
      RecyclerView rvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceType == null) {
        break missingId;
      }

      id = R.id.search_view;
      WSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_info_empty;
      TextView tvInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, after all eight
      // lookups have already succeeded.
      return new DeviceSearchFragmentBinding((LinearLayout) rootView, llDeviceType, llSearchView,
          rlInfoEmpty, rvDevice, rvDeviceType, searchView, tvCancel, tvInfoEmpty);
    }
    // The message carries the resource name rather than the raw int, for example one ending in
    // ":id/tv_cancel" when the cancel text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

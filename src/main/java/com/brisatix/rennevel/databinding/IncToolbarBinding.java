/*
 * Binds a toolbar layout whose views are inflated straight into a parent the caller supplies, and
 * that parent then serves as the binding's root. The single inflate method adds the layout to
 * parent and runs bind on that parent. bind finds the search view, toolbar and container beneath
 * it and throws a NullPointerException naming the first absent one.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.BrisatixToolbar;

import java.util.Objects;

public final class IncToolbarBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller passed, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialSearchView incSearchView;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private IncToolbarBinding(@NonNull View rootView, @NonNull MaterialSearchView incSearchView,
      @NonNull BrisatixToolbar incToolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.incSearchView = incSearchView;
    this.incToolbar = incToolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the layout's views are inflated into parent.
   */
  @NonNull
  public static IncToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before the inflater is called.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.inc_toolbar, parent);
    // Binds against parent, so getRoot returns parent, which may also hold children unrelated to
    // this layout.
    return bind(parent);
  }

  @NonNull
  public static IncToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.inc_search_view;
      MaterialSearchView incSearchView = ViewBindings.findChildViewById(rootView, id);
      if (incSearchView == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new IncToolbarBinding(rootView, incSearchView, incToolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

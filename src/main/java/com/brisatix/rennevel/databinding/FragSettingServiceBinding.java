/*
 * Builds the view binding for frag_setting_service: a LinearLayout root holding a WTRView and a
 * TextView, found by id. Both inflate overloads funnel into bind. bind either returns a binding
 * with both fields set or throws NullPointerException naming the first id it could not find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTRView;

public final class FragSettingServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under frag_setting_service_concise_accountbook; the lookup's result is
   * assigned to a WTRView, so a view of another class there throws ClassCastException.
   */
  @NonNull
  public final WTRView fragSettingServiceConciseAccountbook;

  @NonNull
  public final TextView fragSettingServiceConciseAccountbookTip;

  private FragSettingServiceBinding(@NonNull LinearLayout rootView,
      @NonNull WTRView fragSettingServiceConciseAccountbook,
      @NonNull TextView fragSettingServiceConciseAccountbookTip) {
    this.rootView = rootView;
    this.fragSettingServiceConciseAccountbook = fragSettingServiceConciseAccountbook;
    this.fragSettingServiceConciseAccountbookTip = fragSettingServiceConciseAccountbookTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. Attaching happens through addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_setting_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.frag_setting_service_concise_accountbook;
      WTRView fragSettingServiceConciseAccountbook = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingServiceConciseAccountbook == null) {
        break missingId;
      }

      // If this lookup fails, id now holds R.id.frag_setting_service_concise_accountbook_tip, so
      // the message names the tip view and not the one found before it.
      id = R.id.frag_setting_service_concise_accountbook_tip;
      TextView fragSettingServiceConciseAccountbookTip = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingServiceConciseAccountbookTip == null) {
        break missingId;
      }

      // Both views were found; the root must still be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragSettingServiceBinding((LinearLayout) rootView,
          fragSettingServiceConciseAccountbook, fragSettingServiceConciseAccountbookTip);
    }
    // getResourceName maps the int id to package:id/entry so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

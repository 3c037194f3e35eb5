/*
 * Binds the font_setting_fragment layout, rooted in a LinearLayout, to four child views, among
 * them a SUIButton and a FontScaleView. Both inflate overloads end in bind. bind finds btn_finish,
 * font_scale, rv and tv_tips in that order and throws a NullPointerException naming the first one
 * not found.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.common.font.FontScaleView;

public final class FontSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIButton btnFinish;

  @NonNull
  public final FontScaleView fontScale;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTips;

  /**
   * Private; bind supplies every argument after a successful lookup.
   */
  private FontSettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull SUIButton btnFinish,
      @NonNull FontScaleView fontScale, @NonNull RecyclerView rv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.fontScale = fontScale;
    this.rv = rv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but does not attach, so bind receives the
    // LinearLayout root. Attaching, if asked, happens on the next line and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.font_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps out of this block with id still holding the missing view's id.
    missingId: {
      id = R.id.btn_finish;
      SUIButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.font_scale;
      FontScaleView fontScale = ViewBindings.findChildViewById(rootView, id);
      if (fontScale == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is handed a root of a different
      // type.
      return new FontSettingFragmentBinding((LinearLayout) rootView, btnFinish, fontScale, rv,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

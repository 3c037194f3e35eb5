/*
 * Binds the fragment_voice_diagnosis layout to a LinearLayout root with nine typed children: two
 * buttons, a spacer, an icon and five text views. inflate parses the layout and hands the root to
 * bind. bind resolves each ID in field order and returns a holder with fields that never change.
 * Callers use getRoot as the fragment's view and reach the buttons and labels through the fields.
 * A layout that drops any of these IDs makes bind throw on first use.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragmentVoiceDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccessibility;

  @NonNull
  public final Button btnFloatWindow;

  /**
   * Held only because it has an ID in the layout. It is an androidx.legacy Space, so the layout
   * must use that class, not the framework one.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ImageView voiceDiagnosisIvIcon;

  @NonNull
  public final TextView voiceDiagnosisTvLabel;

  @NonNull
  public final TextView voiceDiagnosisTvOptimize;

  @NonNull
  public final TextView voiceDiagnosisTvSubLabel;

  @NonNull
  public final TextView voiceDiagnosisTvTip;

  @NonNull
  public final TextView voiceDiagnosisTvUnableReceive;

  /**
   * Only bind calls this constructor, after checking that each of the nine views is non-null.
   */
  private FragmentVoiceDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccessibility, @NonNull Button btnFloatWindow, @NonNull Space space,
      @NonNull ImageView voiceDiagnosisIvIcon, @NonNull TextView voiceDiagnosisTvLabel,
      @NonNull TextView voiceDiagnosisTvOptimize, @NonNull TextView voiceDiagnosisTvSubLabel,
      @NonNull TextView voiceDiagnosisTvTip, @NonNull TextView voiceDiagnosisTvUnableReceive) {
    this.rootView = rootView;
    this.btnAccessibility = btnAccessibility;
    this.btnFloatWindow = btnFloatWindow;
    this.space = space;
    this.voiceDiagnosisIvIcon = voiceDiagnosisIvIcon;
    this.voiceDiagnosisTvLabel = voiceDiagnosisTvLabel;
    this.voiceDiagnosisTvOptimize = voiceDiagnosisTvOptimize;
    this.voiceDiagnosisTvSubLabel = voiceDiagnosisTvSubLabel;
    this.voiceDiagnosisTvTip = voiceDiagnosisTvTip;
    this.voiceDiagnosisTvUnableReceive = voiceDiagnosisTvUnableReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips container layout params; prefer the three-argument form inside a
    // known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes the parent's layout params, then adds it
    // manually if asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_voice_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceDiagnosisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. If, for example, btn_float_window is absent, the
    // break leaves id at R.id.btn_float_window, and the seven later lookups never run.
    missingId: {
      id = R.id.btn_accessibility;
      Button btnAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibility == null) {
        break missingId;
      }

      id = R.id.btn_float_window;
      Button btnFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatWindow == null) {
        break missingId;
      }

      id = R.id.space;
      // The view with ID space must be the androidx.legacy Space type; a different class throws
      // ClassCastException at this assignment.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_iv_icon;
      ImageView voiceDiagnosisIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisIvIcon == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_label;
      TextView voiceDiagnosisTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvLabel == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_optimize;
      TextView voiceDiagnosisTvOptimize = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvOptimize == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_sub_label;
      TextView voiceDiagnosisTvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvSubLabel == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_tip;
      TextView voiceDiagnosisTvTip = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvTip == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_unable_receive;
      TextView voiceDiagnosisTvUnableReceive = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvUnableReceive == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException unless the
      // layout root is a LinearLayout.
      return new FragmentVoiceDiagnosisBinding((LinearLayout) rootView, btnAccessibility,
          btnFloatWindow, space, voiceDiagnosisIvIcon, voiceDiagnosisTvLabel,
          voiceDiagnosisTvOptimize, voiceDiagnosisTvSubLabel, voiceDiagnosisTvTip,
          voiceDiagnosisTvUnableReceive);
    }
    // getResourceName gives the package:id/name form of the missing ID, which the thrown
    // NullPointerException carries as its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

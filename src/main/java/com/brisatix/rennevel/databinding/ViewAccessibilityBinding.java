/*
 * Binds the view_accessibility layout: a LinearLayout root with a loading ImageView, a ProgressBar
 * and two TextViews. Both inflate overloads end in bind, which is also usable alone on a view that
 * is already inflated. bind resolves the four children in a fixed order and either returns a
 * binding holding all of them or throws NullPointerException for the first one it cannot find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout {@code view_accessibility}.
 */
public final class ViewAccessibilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoiceDiagnosisLoading;

  @NonNull
  public final ProgressBar voiceDiagnosisProgress;

  @NonNull
  public final TextView voiceDiagnosisTvLabel;

  @NonNull
  public final TextView voiceDiagnosisTvTip;

  /**
   * Reached only from bind, after every child lookup has succeeded, so no field is ever null.
   */
  private ViewAccessibilityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVoiceDiagnosisLoading, @NonNull ProgressBar voiceDiagnosisProgress,
      @NonNull TextView voiceDiagnosisTvLabel, @NonNull TextView voiceDiagnosisTvTip) {
    this.rootView = rootView;
    this.ivVoiceDiagnosisLoading = ivVoiceDiagnosisLoading;
    this.voiceDiagnosisProgress = voiceDiagnosisProgress;
    this.voiceDiagnosisTvLabel = voiceDiagnosisTvLabel;
    this.voiceDiagnosisTvTip = voiceDiagnosisTvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false, which yields a
    // root with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params during inflation. Attaching is done
    // afterwards with addView, so with attachToParent true a null parent fails on that call.
    View root = inflater.inflate(R.layout.view_accessibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccessibilityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below. The local id
    // carries the failing id out of the block, because the view variables declared inside are out
    // of scope there.
    missingId: {
      id = R.id.iv_voice_diagnosis_loading;
      ImageView ivVoiceDiagnosisLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceDiagnosisLoading == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_progress;
      ProgressBar voiceDiagnosisProgress = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisProgress == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_label;
      TextView voiceDiagnosisTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvLabel == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_tip;
      TextView voiceDiagnosisTvTip = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout, matching the field type.
      return new ViewAccessibilityBinding((LinearLayout) rootView, ivVoiceDiagnosisLoading,
          voiceDiagnosisProgress, voiceDiagnosisTvLabel, voiceDiagnosisTvTip);
    }
    // Example: if the loading image and progress bar are found but the label TextView is not, id
    // is R.id.voice_diagnosis_tv_label and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

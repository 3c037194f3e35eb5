/*
 * Binds the fragment_sound_guide layout to a LinearLayout root with two typed children, a guide
 * image and a text view. inflate parses the layout and passes its root to bind. bind checks that
 * both IDs exist before building the holder.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragmentSoundGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voiceDiagnosisIvGuide;

  @NonNull
  public final TextView voiceDiagnosisTvKnown;

  private FragmentSoundGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voiceDiagnosisIvGuide, @NonNull TextView voiceDiagnosisTvKnown) {
    this.rootView = rootView;
    this.voiceDiagnosisIvGuide = voiceDiagnosisIvGuide;
    this.voiceDiagnosisTvKnown = voiceDiagnosisTvKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through the manual addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sound_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the guide image is missing, the message names
    // voice_diagnosis_iv_guide and the text view is never searched.
    missingId: {
      id = R.id.voice_diagnosis_iv_guide;
      ImageView voiceDiagnosisIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisIvGuide == null) {
        break missingId;
      }

      id = R.id.voice_diagnosis_tv_known;
      TextView voiceDiagnosisTvKnown = ViewBindings.findChildViewById(rootView, id);
      if (voiceDiagnosisTvKnown == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's top element.
      return new FragmentSoundGuideBinding((LinearLayout) rootView, voiceDiagnosisIvGuide,
          voiceDiagnosisTvKnown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

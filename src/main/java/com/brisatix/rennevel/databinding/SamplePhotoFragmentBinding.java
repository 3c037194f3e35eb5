/*
 * Binds the sample_photo_fragment layout, whose root is a ScrollView, to four typed child fields:
 * a Button, an ImageView and two TextViews. The no-parent inflate overload forwards null and false
 * to the full one, which inflates, optionally attaches to the parent, and hands the root to bind.
 * bind resolves the four ids in a fixed order and throws on the first absent one, so a returned
 * binding never has a missing view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class SamplePhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView ivVerificationDoorSample;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerificationDoorInfo;

  private SamplePhotoFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnCommit,
      @NonNull ImageView ivVerificationDoorSample, @NonNull TextView tvTitle,
      @NonNull TextView tvVerificationDoorInfo) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivVerificationDoorSample = ivVerificationDoorSample;
    this.tvTitle = tvTitle;
    this.tvVerificationDoorInfo = tvVerificationDoorInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SamplePhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamplePhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than by the inflater; a true value with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.sample_photo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamplePhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If btn_commit and iv_verification_door_sample are found but tv_title is not, the break
    // leaves id at tv_title and the message names it. In that case tv_verification_door_info is
    // never checked.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.iv_verification_door_sample;
      ImageView ivVerificationDoorSample = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationDoorSample == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification_door_info;
      TextView tvVerificationDoorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationDoorInfo == null) {
        break missingId;
      }

      // getRoot returns this same ScrollView; the cast fails with ClassCastException if the layout
      // root is another type.
      return new SamplePhotoFragmentBinding((ScrollView) rootView, btnCommit,
          ivVerificationDoorSample, tvTitle, tvVerificationDoorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

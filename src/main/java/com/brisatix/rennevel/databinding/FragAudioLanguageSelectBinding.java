/*
 * Binds the frag_audio_language_select layout, rooted in a LinearLayout, to its single
 * WRecyclerView child rv. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the rv id if that child is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WRecyclerView;

public final class FragAudioLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WRecyclerView rv;

  private FragAudioLanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull WRecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAudioLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the LinearLayout root that bind
    // expects. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_audio_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioLanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // The result must be a WRecyclerView; a view of another class under this id throws
      // ClassCastException on assignment.
      WRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root type other than LinearLayout.
      return new FragAudioLanguageSelectBinding((LinearLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

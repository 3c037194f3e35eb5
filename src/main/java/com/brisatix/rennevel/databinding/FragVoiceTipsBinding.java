/*
 * Binds the voice-tips layout: a commit button, an editable problem field inside its
 * RelativeLayout container, a permissions row and its wrapper, and a dialect row with its icon.
 * Both inflate overloads funnel into bind, which resolves the seven ids in a fixed order. It
 * builds the binding only when every id resolves, so all fields stay non-null for the binding's
 * lifetime.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragVoiceTipsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the incoming view to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragVoiceTipsCommit;

  @NonNull
  public final LinearLayout fragVoiceTipsPermissions;

  @NonNull
  public final LinearLayout fragVoiceTipsPermissionsLayout;

  @NonNull
  public final EditText fragVoiceTipsProblem;

  @NonNull
  public final RelativeLayout fragVoiceTipsProblemLayout;

  @NonNull
  public final ImageView ivDialect;

  @NonNull
  public final LinearLayout llDialect;

  private FragVoiceTipsBinding(@NonNull LinearLayout rootView, @NonNull Button fragVoiceTipsCommit,
      @NonNull LinearLayout fragVoiceTipsPermissions,
      @NonNull LinearLayout fragVoiceTipsPermissionsLayout,
      @NonNull EditText fragVoiceTipsProblem, @NonNull RelativeLayout fragVoiceTipsProblemLayout,
      @NonNull ImageView ivDialect, @NonNull LinearLayout llDialect) {
    this.rootView = rootView;
    this.fragVoiceTipsCommit = fragVoiceTipsCommit;
    this.fragVoiceTipsPermissions = fragVoiceTipsPermissions;
    this.fragVoiceTipsPermissionsLayout = fragVoiceTipsPermissionsLayout;
    this.fragVoiceTipsProblem = fragVoiceTipsProblem;
    this.fragVoiceTipsProblemLayout = fragVoiceTipsProblemLayout;
    this.ivDialect = ivDialect;
    this.llDialect = llDialect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVoiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVoiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is requested, so root is the layout's
    // top view rather than the parent, and bind searches within it.
    View root = inflater.inflate(R.layout.frag_voice_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVoiceTipsBinding bind(@NonNull View rootView) {
    int id;
    // Seven sequential lookups share one id variable, and whichever fails first breaks out with id
    // pointing at it. If the dialect icon is missing, the first five succeed, id is left as the
    // iv_dialect id, and the dialect row is never looked up.
    missingId: {
      id = R.id.frag_voice_tips_commit;
      Button fragVoiceTipsCommit = ViewBindings.findChildViewById(rootView, id);
      if (fragVoiceTipsCommit == null) {
        break missingId;
      }

      id = R.id.frag_voice_tips_permissions;
      LinearLayout fragVoiceTipsPermissions = ViewBindings.findChildViewById(rootView, id);
      if (fragVoiceTipsPermissions == null) {
        break missingId;
      }

      id = R.id.frag_voice_tips_permissions_layout;
      LinearLayout fragVoiceTipsPermissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragVoiceTipsPermissionsLayout == null) {
        break missingId;
      }

      id = R.id.frag_voice_tips_problem;
      EditText fragVoiceTipsProblem = ViewBindings.findChildViewById(rootView, id);
      if (fragVoiceTipsProblem == null) {
        break missingId;
      }

      id = R.id.frag_voice_tips_problem_layout;
      RelativeLayout fragVoiceTipsProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragVoiceTipsProblemLayout == null) {
        break missingId;
      }

      id = R.id.iv_dialect;
      ImageView ivDialect = ViewBindings.findChildViewById(rootView, id);
      if (ivDialect == null) {
        break missingId;
      }

      id = R.id.ll_dialect;
      LinearLayout llDialect = ViewBindings.findChildViewById(rootView, id);
      if (llDialect == null) {
        break missingId;
      }

      return new FragVoiceTipsBinding((LinearLayout) rootView, fragVoiceTipsCommit,
          fragVoiceTipsPermissions, fragVoiceTipsPermissionsLayout, fragVoiceTipsProblem,
          fragVoiceTipsProblemLayout, ivDialect, llDialect);
    }
    // Reached only after a break; the resource name lets the thrown message identify which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

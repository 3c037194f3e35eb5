/*
 * Binds the activity_pos_activate layout into one object holding the ConstraintLayout root and six
 * child views: a button, two text views, an image, an edit text and a plain View. Callers either
 * inflate the layout here or hand an inflated root to bind, and both paths share the same checks.
 * The object keeps no other state, since every field is final and set once in the private
 * constructor.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityPosActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activateConfirm;

  @NonNull
  public final TextView activationCodeInput;

  @NonNull
  public final TextView getActivationCode;

  @NonNull
  public final ImageView icShouqianbaLogoPos;

  @NonNull
  public final EditText inputActivationCode;

  @NonNull
  public final View inputLine;

  /**
   * Private, so instances come only from bind after every view has been found, and the fields
   * therefore never hold null.
   */
  private ActivityPosActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activateConfirm, @NonNull TextView activationCodeInput,
      @NonNull TextView getActivationCode, @NonNull ImageView icShouqianbaLogoPos,
      @NonNull EditText inputActivationCode, @NonNull View inputLine) {
    this.rootView = rootView;
    this.activateConfirm = activateConfirm;
    this.activationCodeInput = activationCodeInput;
    this.getActivationCode = getActivationCode;
    this.icShouqianbaLogoPos = icShouqianbaLogoPos;
    this.inputActivationCode = inputActivationCode;
    this.inputLine = inputLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand
    // below, after the parent has supplied its layout params.
    View root = inflater.inflate(R.layout.activity_pos_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosActivateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null jumps to the throw with id still set to that
    // view's id. For example, if input_activation_code is absent but all earlier views exist, the
    // message names input_activation_code even when input_line is missing too.
    missingId: {
      id = R.id.activate_confirm;
      Button activateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activateConfirm == null) {
        break missingId;
      }

      id = R.id.activation_code_input;
      TextView activationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeInput == null) {
        break missingId;
      }

      id = R.id.get_activation_code;
      TextView getActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (getActivationCode == null) {
        break missingId;
      }

      id = R.id.ic_shouqianba_logo_pos;
      ImageView icShouqianbaLogoPos = ViewBindings.findChildViewById(rootView, id);
      if (icShouqianbaLogoPos == null) {
        break missingId;
      }

      id = R.id.input_activation_code;
      EditText inputActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputActivationCode == null) {
        break missingId;
      }

      id = R.id.input_line;
      // Declared as View, so any widget type under input_line is accepted here without a cast
      // failure.
      View inputLine = ViewBindings.findChildViewById(rootView, id);
      if (inputLine == null) {
        break missingId;
      }

      return new ActivityPosActivateBinding((ConstraintLayout) rootView, activateConfirm,
          activationCodeInput, getActivationCode, icShouqianbaLogoPos, inputActivationCode,
          inputLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

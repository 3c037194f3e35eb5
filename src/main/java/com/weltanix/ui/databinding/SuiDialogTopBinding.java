/*
 * Binds the sui_dialog_top layout, exposing its image and text children as final fields next to
 * the LinearLayout root. Both inflate overloads end in bind, and the one-argument form inflates
 * with no parent and no attaching. bind looks up the image first, then the text, and throws as
 * soon as one is absent.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiDialogTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogTopImage;

  @NonNull
  public final TextView dialogTopText;

  private SuiDialogTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogTopImage,
      @NonNull TextView dialogTopText) {
    this.rootView = rootView;
    this.dialogTopImage = dialogTopImage;
    this.dialogTopText = dialogTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiDialogTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiDialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the root exists before bind runs either way. With
    // attachToParent true the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.sui_dialog_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiDialogTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_top_image;
      ImageView dialogTopImage = rootView.findViewById(id);
      if (dialogTopImage == null) {
        break missingId;
      }

      id = R.id.dialog_top_text;
      TextView dialogTopText = rootView.findViewById(id);
      // A missing text view reports dialog_top_text even though the image was found, since id was
      // reassigned before this lookup.
      if (dialogTopText == null) {
        break missingId;
      }

      return new SuiDialogTopBinding((LinearLayout) rootView, dialogTopImage, dialogTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the merchant store verification layout, a LinearLayout root, to typed references for its
 * children: a CardView, a Button, a TagFlowLayout, six TextViews, an inner LinearLayout and three
 * RoundedImageViews. inflate builds the view tree from
 * R.layout.merchant_verification_store_fragment and hands its root to bind, and bind can also wrap
 * a root inflated elsewhere. bind resolves the thirteen children by id in a fixed order and stops
 * at the first one missing, throwing a NullPointerException with that id's resource name. Every
 * field is final and assigned once in the private constructor, so each view reference stays fixed
 * for the life of the binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class MerchantVerificationStoreFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(). It is typed as LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCommit;

  @NonNull
  public final Button fragAuthenticityVerificationCommit;

  @NonNull
  public final TagFlowLayout fragAuthenticityVerificationOtherPhotos;

  @NonNull
  public final TextView fragAuthenticityVerificationTip;

  @NonNull
  public final TextView fragAuthenticityVerificationTip2;

  @NonNull
  public final LinearLayout llErrorTip;

  @NonNull
  public final RoundedImageView storeCounterPicture;

  @NonNull
  public final TextView storeCounterTitle;

  @NonNull
  public final RoundedImageView storeDoorPicture;

  @NonNull
  public final TextView storeDoorTitle;

  @NonNull
  public final RoundedImageView storeInnerPicture;

  @NonNull
  public final TextView storeInnerTitle;

  @NonNull
  public final TextView storeOtherTitle;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private MerchantVerificationStoreFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCommit, @NonNull Button fragAuthenticityVerificationCommit,
      @NonNull TagFlowLayout fragAuthenticityVerificationOtherPhotos,
      @NonNull TextView fragAuthenticityVerificationTip,
      @NonNull TextView fragAuthenticityVerificationTip2, @NonNull LinearLayout llErrorTip,
      @NonNull RoundedImageView storeCounterPicture, @NonNull TextView storeCounterTitle,
      @NonNull RoundedImageView storeDoorPicture, @NonNull TextView storeDoorTitle,
      @NonNull RoundedImageView storeInnerPicture, @NonNull TextView storeInnerTitle,
      @NonNull TextView storeOtherTitle) {
    this.rootView = rootView;
    this.cvCommit = cvCommit;
    this.fragAuthenticityVerificationCommit = fragAuthenticityVerificationCommit;
    this.fragAuthenticityVerificationOtherPhotos = fragAuthenticityVerificationOtherPhotos;
    this.fragAuthenticityVerificationTip = fragAuthenticityVerificationTip;
    this.fragAuthenticityVerificationTip2 = fragAuthenticityVerificationTip2;
    this.llErrorTip = llErrorTip;
    this.storeCounterPicture = storeCounterPicture;
    this.storeCounterTitle = storeCounterTitle;
    this.storeDoorPicture = storeDoorPicture;
    this.storeDoorTitle = storeDoorTitle;
    this.storeInnerPicture = storeInnerPicture;
    this.storeInnerTitle = storeInnerTitle;
    this.storeOtherTitle = storeOtherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantVerificationStoreFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantVerificationStoreFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. The parent, when given, only shapes layout
    // parameters, and the manual addView below attaches the root, so the returned root is the
    // layout's own root and not the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.merchant_verification_store_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantVerificationStoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to one shared error path, and because
    // id is reassigned before every lookup, it holds the id of the missing view. Example: if
    // store_door_picture is absent, the lookups stop there, the four views after it are never
    // searched, and the message names store_door_picture.
    missingId: {
      id = R.id.cv_commit;
      CardView cvCommit = ViewBindings.findChildViewById(rootView, id);
      if (cvCommit == null) {
        break missingId;
      }

      id = R.id.frag_authenticity_verification_commit;
      Button fragAuthenticityVerificationCommit = ViewBindings.findChildViewById(rootView, id);
      if (fragAuthenticityVerificationCommit == null) {
        break missingId;
      }

      id = R.id.frag_authenticity_verification_other_photos;
      TagFlowLayout fragAuthenticityVerificationOtherPhotos = ViewBindings.findChildViewById(rootView, id);
      if (fragAuthenticityVerificationOtherPhotos == null) {
        break missingId;
      }

      id = R.id.frag_authenticity_verification_tip;
      TextView fragAuthenticityVerificationTip = ViewBindings.findChildViewById(rootView, id);
      if (fragAuthenticityVerificationTip == null) {
        break missingId;
      }

      id = R.id.frag_authenticity_verification_tip_2;
      TextView fragAuthenticityVerificationTip2 = ViewBindings.findChildViewById(rootView, id);
      if (fragAuthenticityVerificationTip2 == null) {
        break missingId;
      }

      id = R.id.ll_error_tip;
      LinearLayout llErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (llErrorTip == null) {
        break missingId;
      }

      id = R.id.store_counter_picture;
      RoundedImageView storeCounterPicture = ViewBindings.findChildViewById(rootView, id);
      if (storeCounterPicture == null) {
        break missingId;
      }

      id = R.id.store_counter_title;
      TextView storeCounterTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeCounterTitle == null) {
        break missingId;
      }

      id = R.id.store_door_picture;
      RoundedImageView storeDoorPicture = ViewBindings.findChildViewById(rootView, id);
      if (storeDoorPicture == null) {
        break missingId;
      }

      id = R.id.store_door_title;
      TextView storeDoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeDoorTitle == null) {
        break missingId;
      }

      id = R.id.store_inner_picture;
      RoundedImageView storeInnerPicture = ViewBindings.findChildViewById(rootView, id);
      if (storeInnerPicture == null) {
        break missingId;
      }

      id = R.id.store_inner_title;
      TextView storeInnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeInnerTitle == null) {
        break missingId;
      }

      id = R.id.store_other_title;
      TextView storeOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeOtherTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the supplied root is some other type.
      return new MerchantVerificationStoreFragmentBinding((LinearLayout) rootView, cvCommit,
          fragAuthenticityVerificationCommit, fragAuthenticityVerificationOtherPhotos,
          fragAuthenticityVerificationTip, fragAuthenticityVerificationTip2, llErrorTip,
          storeCounterPicture, storeCounterTitle, storeDoorPicture, storeDoorTitle,
          storeInnerPicture, storeInnerTitle, storeOtherTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

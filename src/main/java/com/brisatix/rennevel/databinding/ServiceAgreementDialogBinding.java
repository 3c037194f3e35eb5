/*
 * Binds the service_agreement_dialog layout. inflate creates the view tree, and bind resolves nine
 * child views plus the root into public final fields. Lookups run in field order and stop at the
 * first absent view, which is reported by resource name in a NullPointerException. The root is
 * cast rather than searched for, so both rootView and rlRoot hold that same RelativeLayout.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ServiceAgreementDialogBinding implements ViewBinding {
  /**
   * Holds the same object as rlRoot. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainProtocol;

  @NonNull
  public final TextView mainProtocolAgree;

  @NonNull
  public final TextView mainProtocolDisagree;

  @NonNull
  public final ImageView mainProtocolImage;

  /**
   * Never looked up by id: bind assigns the root view here, so rlRoot and getRoot() always return
   * the same layout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView secondProtocol;

  @NonNull
  public final RecyclerView serviceAgreementListview;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked every looked-up argument for null
   * before calling it.
   */
  private ServiceAgreementDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mainProtocol, @NonNull TextView mainProtocolAgree,
      @NonNull TextView mainProtocolDisagree, @NonNull ImageView mainProtocolImage,
      @NonNull RelativeLayout rlRoot, @NonNull TextView secondProtocol,
      @NonNull RecyclerView serviceAgreementListview, @NonNull TextView tvContent,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mainProtocol = mainProtocol;
    this.mainProtocolAgree = mainProtocolAgree;
    this.mainProtocolDisagree = mainProtocolDisagree;
    this.mainProtocolImage = mainProtocolImage;
    this.rlRoot = rlRoot;
    this.secondProtocol = secondProtocol;
    this.serviceAgreementListview = serviceAgreementListview;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout parameters until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent shape the root's layout
    // parameters. The addView below then attaches it, and that call requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.service_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAgreementDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with exactly that id. For
      // example, if main_protocol is found but main_protocol_agree is not, the message names
      // main_protocol_agree, and the seven later views are never searched.
      id = R.id.main_protocol;
      FrameLayout mainProtocol = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocol == null) {
        break missingId;
      }

      id = R.id.main_protocol_agree;
      TextView mainProtocolAgree = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolAgree == null) {
        break missingId;
      }

      id = R.id.main_protocol_disagree;
      TextView mainProtocolDisagree = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolDisagree == null) {
        break missingId;
      }

      id = R.id.main_protocol_image;
      // The found view is cast to the declared type on assignment. A view that carries this id but
      // has a different class throws ClassCastException instead of breaking out.
      ImageView mainProtocolImage = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolImage == null) {
        break missingId;
      }

      // The root is cast here and id is left unchanged. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before second_protocol and the later views are looked
      // up.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.second_protocol;
      TextView secondProtocol = ViewBindings.findChildViewById(rootView, id);
      if (secondProtocol == null) {
        break missingId;
      }

      id = R.id.service_agreement_listview;
      RecyclerView serviceAgreementListview = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementListview == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlRoot. Five arguments are TextViews, so
      // their order must match the constructor's parameter order; a swap would still compile.
      return new ServiceAgreementDialogBinding((RelativeLayout) rootView, mainProtocol,
          mainProtocolAgree, mainProtocolDisagree, mainProtocolImage, rlRoot, secondProtocol,
          serviceAgreementListview, tvContent, tvHint, tvTitle);
    }
    // getResourceName resolves the stored id to its package:type/entry name. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the collect_fragment screen: inflate builds the view tree and hands its LinearLayout root
 * to bind. bind resolves nineteen child views by id and stores them, with the root, in final
 * public fields. The lookups run in the same order as the constructor's parameters. One missing
 * view aborts the whole binding, so an instance is only ever created with every field set.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.BrisatixMarqueeView;
import com.brisatix.ui.widget.WInputView;

public final class CollectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectAdd;

  @NonNull
  public final TextView collectCollection;

  /**
   * Unlike the text fields around it, this one is a RelativeLayout, so code that reaches it must
   * treat it as a container and cannot set text on it.
   */
  @NonNull
  public final RelativeLayout collectDel;

  @NonNull
  public final TextView collectEight;

  @NonNull
  public final TextView collectFive;

  @NonNull
  public final TextView collectFour;

  @NonNull
  public final TextView collectInfix;

  @NonNull
  public final WInputView collectInput;

  @NonNull
  public final BrisatixMarqueeView collectMarqueeView;

  @NonNull
  public final TextView collectNine;

  @NonNull
  public final RelativeLayout collectNoticeContainer;

  @NonNull
  public final ImageView collectNoticeIcon;

  @NonNull
  public final TextView collectOne;

  @NonNull
  public final TextView collectPoint;

  @NonNull
  public final TextView collectSeven;

  @NonNull
  public final TextView collectSix;

  @NonNull
  public final TextView collectThree;

  @NonNull
  public final TextView collectTwo;

  @NonNull
  public final TextView collectZero;

  /**
   * The constructor is private, so instances come only from bind, and bind has already proved
   * every argument non-null before calling it.
   */
  private CollectFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView collectAdd,
      @NonNull TextView collectCollection, @NonNull RelativeLayout collectDel,
      @NonNull TextView collectEight, @NonNull TextView collectFive, @NonNull TextView collectFour,
      @NonNull TextView collectInfix, @NonNull WInputView collectInput,
      @NonNull BrisatixMarqueeView collectMarqueeView, @NonNull TextView collectNine,
      @NonNull RelativeLayout collectNoticeContainer, @NonNull ImageView collectNoticeIcon,
      @NonNull TextView collectOne, @NonNull TextView collectPoint, @NonNull TextView collectSeven,
      @NonNull TextView collectSix, @NonNull TextView collectThree, @NonNull TextView collectTwo,
      @NonNull TextView collectZero) {
    this.rootView = rootView;
    this.collectAdd = collectAdd;
    this.collectCollection = collectCollection;
    this.collectDel = collectDel;
    this.collectEight = collectEight;
    this.collectFive = collectFive;
    this.collectFour = collectFour;
    this.collectInfix = collectInfix;
    this.collectInput = collectInput;
    this.collectMarqueeView = collectMarqueeView;
    this.collectNine = collectNine;
    this.collectNoticeContainer = collectNoticeContainer;
    this.collectNoticeIcon = collectNoticeIcon;
    this.collectOne = collectOne;
    this.collectPoint = collectPoint;
    this.collectSeven = collectSeven;
    this.collectSix = collectSix;
    this.collectThree = collectThree;
    this.collectTwo = collectTwo;
    this.collectZero = collectZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated root without layout params from any parent and
    // attaches it nowhere. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's own LinearLayout root,
    // which bind needs. Attaching is done separately below and only when asked for.
    View root = inflater.inflate(R.layout.collect_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches this call and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup uses break to leave the block, which skips the constructor and falls
    // through to the throw. At that point id still holds the id that failed. The checks run in
    // alphabetical order of id name, so if both collect_five and collect_zero were absent, only
    // collect_five would be reported.
    missingId: {
      id = R.id.collect_add;
      TextView collectAdd = ViewBindings.findChildViewById(rootView, id);
      if (collectAdd == null) {
        break missingId;
      }

      id = R.id.collect_collection;
      TextView collectCollection = ViewBindings.findChildViewById(rootView, id);
      if (collectCollection == null) {
        break missingId;
      }

      id = R.id.collect_del;
      RelativeLayout collectDel = ViewBindings.findChildViewById(rootView, id);
      if (collectDel == null) {
        break missingId;
      }

      id = R.id.collect_eight;
      TextView collectEight = ViewBindings.findChildViewById(rootView, id);
      if (collectEight == null) {
        break missingId;
      }

      id = R.id.collect_five;
      TextView collectFive = ViewBindings.findChildViewById(rootView, id);
      if (collectFive == null) {
        break missingId;
      }

      id = R.id.collect_four;
      TextView collectFour = ViewBindings.findChildViewById(rootView, id);
      if (collectFour == null) {
        break missingId;
      }

      id = R.id.collect_infix;
      TextView collectInfix = ViewBindings.findChildViewById(rootView, id);
      if (collectInfix == null) {
        break missingId;
      }

      id = R.id.collect_input;
      // A lookup that finds a view of a different type than the declared local variable fails with
      // ClassCastException rather than the missing-view NullPointerException.
      WInputView collectInput = ViewBindings.findChildViewById(rootView, id);
      if (collectInput == null) {
        break missingId;
      }

      id = R.id.collect_marqueeView;
      BrisatixMarqueeView collectMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (collectMarqueeView == null) {
        break missingId;
      }

      id = R.id.collect_nine;
      TextView collectNine = ViewBindings.findChildViewById(rootView, id);
      if (collectNine == null) {
        break missingId;
      }

      id = R.id.collect_notice_container;
      RelativeLayout collectNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectNoticeContainer == null) {
        break missingId;
      }

      id = R.id.collect_notice_icon;
      ImageView collectNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectNoticeIcon == null) {
        break missingId;
      }

      id = R.id.collect_one;
      TextView collectOne = ViewBindings.findChildViewById(rootView, id);
      if (collectOne == null) {
        break missingId;
      }

      id = R.id.collect_point;
      TextView collectPoint = ViewBindings.findChildViewById(rootView, id);
      if (collectPoint == null) {
        break missingId;
      }

      id = R.id.collect_seven;
      TextView collectSeven = ViewBindings.findChildViewById(rootView, id);
      if (collectSeven == null) {
        break missingId;
      }

      id = R.id.collect_six;
      TextView collectSix = ViewBindings.findChildViewById(rootView, id);
      if (collectSix == null) {
        break missingId;
      }

      id = R.id.collect_three;
      TextView collectThree = ViewBindings.findChildViewById(rootView, id);
      if (collectThree == null) {
        break missingId;
      }

      id = R.id.collect_two;
      TextView collectTwo = ViewBindings.findChildViewById(rootView, id);
      if (collectTwo == null) {
        break missingId;
      }

      id = R.id.collect_zero;
      TextView collectZero = ViewBindings.findChildViewById(rootView, id);
      if (collectZero == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a LinearLayout. That can only
      // happen after all nineteen lookups have passed.
      return new CollectFragmentBinding((LinearLayout) rootView, collectAdd, collectCollection,
          collectDel, collectEight, collectFive, collectFour, collectInfix, collectInput,
          collectMarqueeView, collectNine, collectNoticeContainer, collectNoticeIcon, collectOne,
          collectPoint, collectSeven, collectSix, collectThree, collectTwo, collectZero);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // missing collect_point yields a message ending in ":id/collect_point".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

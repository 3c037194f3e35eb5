/*
 * Binds the record-person-sound layout: it inflates the layout, then resolves eighteen required
 * child views by id into public final fields, so callers reach each view without their own
 * lookups. Control flows from inflate to bind to the private constructor, and bind is the only
 * place an instance is made, so every instance holds non-null references to all eighteen views. If
 * any id is absent from the tree, bind throws instead of returning a partly filled binding. The
 * root must be a RelativeLayout, because bind casts the passed view to that type.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.setting.sound.dialet.RecordPersonSound.RecordPersonSoundFingerView;
import com.brisatix.rennevel.widget.progress.CircularProgressView;

public final class DialectRecordPersonSoundFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final CircularProgressView cpv;

  @NonNull
  public final ImageView ivLeadRead;

  @NonNull
  public final ImageView ivLeadTrail;

  @NonNull
  public final ImageView ivReRecord;

  @NonNull
  public final ImageView ivRecordFinish;

  @NonNull
  public final RelativeLayout rlLeadRead;

  @NonNull
  public final RelativeLayout rlLeadTrail;

  @NonNull
  public final RelativeLayout rlReRecord;

  @NonNull
  public final RelativeLayout rlRecordFinish;

  @NonNull
  public final RelativeLayout rlRecordFinishView;

  @NonNull
  public final RelativeLayout rlRecordFinishViewTop;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPreRecording;

  @NonNull
  public final TextView tvRecordDetail;

  @NonNull
  public final TextView tvRecordDetailTip;

  @NonNull
  public final TextView tvRecordFinish;

  @NonNull
  public final TextView tvRecordResourceStatus;

  /**
   * The only field typed as a screen-specific custom view; bind looks it up last, so a layout
   * missing it fails only after the other seventeen ids were found.
   */
  @NonNull
  public final RecordPersonSoundFingerView vRecordSound;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the parameter order must match the argument order in the bind call.
   */
  private DialectRecordPersonSoundFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressView cpv, @NonNull ImageView ivLeadRead,
      @NonNull ImageView ivLeadTrail, @NonNull ImageView ivReRecord,
      @NonNull ImageView ivRecordFinish, @NonNull RelativeLayout rlLeadRead,
      @NonNull RelativeLayout rlLeadTrail, @NonNull RelativeLayout rlReRecord,
      @NonNull RelativeLayout rlRecordFinish, @NonNull RelativeLayout rlRecordFinishView,
      @NonNull RelativeLayout rlRecordFinishViewTop, @NonNull TextView tvPage,
      @NonNull TextView tvPreRecording, @NonNull TextView tvRecordDetail,
      @NonNull TextView tvRecordDetailTip, @NonNull TextView tvRecordFinish,
      @NonNull TextView tvRecordResourceStatus,
      @NonNull RecordPersonSoundFingerView vRecordSound) {
    this.rootView = rootView;
    this.cpv = cpv;
    this.ivLeadRead = ivLeadRead;
    this.ivLeadTrail = ivLeadTrail;
    this.ivReRecord = ivReRecord;
    this.ivRecordFinish = ivRecordFinish;
    this.rlLeadRead = rlLeadRead;
    this.rlLeadTrail = rlLeadTrail;
    this.rlReRecord = rlReRecord;
    this.rlRecordFinish = rlRecordFinish;
    this.rlRecordFinishView = rlRecordFinishView;
    this.rlRecordFinishViewTop = rlRecordFinishViewTop;
    this.tvPage = tvPage;
    this.tvPreRecording = tvPreRecording;
    this.tvRecordDetail = tvRecordDetail;
    this.tvRecordDetailTip = tvRecordDetailTip;
    this.tvRecordFinish = tvRecordFinish;
    this.tvRecordResourceStatus = tvRecordResourceStatus;
    this.vRecordSound = vRecordSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, so changes made through it show in
    // the bound screen.
    return rootView;
  }

  @NonNull
  public static DialectRecordPersonSoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the returned
    // tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialectRecordPersonSoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but attachToRoot
    // is false so the inflated root itself is returned; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialect_record_person_sound_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still throws even when the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each id under rootView with ViewBindings.findChildViewById in a fixed order, setting
   * id before each lookup so a null result can break out carrying it. For example, if cpv and the
   * four ImageViews are found but rl_lead_read is not, id holds R.id.rl_lead_read at the break,
   * the remaining twelve lookups never run, and the exception names only that id.
   */
  @NonNull
  public static DialectRecordPersonSoundFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.cpv;
      CircularProgressView cpv = ViewBindings.findChildViewById(rootView, id);
      if (cpv == null) {
        break missingId;
      }

      id = R.id.iv_lead_read;
      ImageView ivLeadRead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeadRead == null) {
        break missingId;
      }

      id = R.id.iv_lead_trail;
      ImageView ivLeadTrail = ViewBindings.findChildViewById(rootView, id);
      if (ivLeadTrail == null) {
        break missingId;
      }

      id = R.id.iv_re_record;
      ImageView ivReRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivReRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_finish;
      ImageView ivRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFinish == null) {
        break missingId;
      }

      id = R.id.rl_lead_read;
      RelativeLayout rlLeadRead = ViewBindings.findChildViewById(rootView, id);
      if (rlLeadRead == null) {
        break missingId;
      }

      id = R.id.rl_lead_trail;
      RelativeLayout rlLeadTrail = ViewBindings.findChildViewById(rootView, id);
      if (rlLeadTrail == null) {
        break missingId;
      }

      id = R.id.rl_re_record;
      RelativeLayout rlReRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlReRecord == null) {
        break missingId;
      }

      id = R.id.rl_record_finish;
      RelativeLayout rlRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordFinish == null) {
        break missingId;
      }

      id = R.id.rl_record_finish_view;
      RelativeLayout rlRecordFinishView = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordFinishView == null) {
        break missingId;
      }

      id = R.id.rl_record_finish_view_top;
      RelativeLayout rlRecordFinishViewTop = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordFinishViewTop == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_pre_recording;
      TextView tvPreRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvPreRecording == null) {
        break missingId;
      }

      id = R.id.tv_record_detail;
      TextView tvRecordDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDetail == null) {
        break missingId;
      }

      id = R.id.tv_record_detail_tip;
      TextView tvRecordDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_record_finish;
      TextView tvRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFinish == null) {
        break missingId;
      }

      id = R.id.tv_record_resource_status;
      TextView tvRecordResourceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordResourceStatus == null) {
        break missingId;
      }

      id = R.id.v_record_sound;
      RecordPersonSoundFingerView vRecordSound = ViewBindings.findChildViewById(rootView, id);
      if (vRecordSound == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new DialectRecordPersonSoundFragmentBinding((RelativeLayout) rootView, cpv, ivLeadRead,
          ivLeadTrail, ivReRecord, ivRecordFinish, rlLeadRead, rlLeadTrail, rlReRecord,
          rlRecordFinish, rlRecordFinishView, rlRecordFinishViewTop, tvPage, tvPreRecording,
          tvRecordDetail, tvRecordDetailTip, tvRecordFinish, tvRecordResourceStatus, vRecordSound);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

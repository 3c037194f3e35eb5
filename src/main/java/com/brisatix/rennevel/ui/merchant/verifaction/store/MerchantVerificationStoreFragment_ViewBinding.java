/*
 * Connects MerchantVerificationStoreFragment's view fields to the views of an inflated layout. The
 * constructor looks up each id under the given root and stores the typed view in the matching
 * field, and unbind() later sets every one of those fields back to null. The constructor must run
 * after the layout exists, and unbind() may run only once per binding.
 */
package com.brisatix.rennevel.ui.merchant.verifaction.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import ui.common.ViewFinder;

public class MerchantVerificationStoreFragment_ViewBinding implements Unbinder {
    public MerchantVerificationStoreFragment target;

    @UiThread
    public MerchantVerificationStoreFragment_ViewBinding(MerchantVerificationStoreFragment target, View source) {
        this.target = target;

        target.ivDoor = ViewFinder.findRequiredViewAsType(source, R.id.store_door_picture, "field 'ivDoor'", RoundedImageView.class);
        target.ivInner = ViewFinder.findRequiredViewAsType(source, R.id.store_inner_picture, "field 'ivInner'", RoundedImageView.class);
        target.ivCounter = ViewFinder.findRequiredViewAsType(source, R.id.store_counter_picture, "field 'ivCounter'", RoundedImageView.class);
        target.tvCounter = ViewFinder.findRequiredViewAsType(source, R.id.store_counter_title, "field 'tvCounter'", TextView.class);
        target.tflOtherPhotos = ViewFinder.findRequiredViewAsType(source, R.id.frag_authenticity_verification_other_photos, "field 'tflOtherPhotos'", TagFlowLayout.class);
        target.btnCommit = ViewFinder.findRequiredViewAsType(source, R.id.frag_authenticity_verification_commit, "field 'btnCommit'", Button.class);
        target.cvCommit = ViewFinder.findRequiredViewAsType(source, R.id.cv_commit, "field 'cvCommit'", CardView.class);
        target.tvTip = ViewFinder.findRequiredViewAsType(source, R.id.frag_authenticity_verification_tip, "field 'tvTip'", TextView.class);
        target.llErrorTip = ViewFinder.findRequiredViewAsType(source, R.id.ll_error_tip, "field 'llErrorTip'", LinearLayout.class);
        target.tvTip2 = ViewFinder.findRequiredViewAsType(source, R.id.frag_authenticity_verification_tip_2, "field 'tvTip2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantVerificationStoreFragment target = this.target;
        // A null target means unbind() already ran, so a second call fails with
        // IllegalStateException instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the fragment,
        // and the guard above trips on any repeat call.
        this.target = null;

        target.ivDoor = null;
        target.ivInner = null;
        target.ivCounter = null;
        target.tvCounter = null;
        target.tflOtherPhotos = null;
        target.btnCommit = null;
        target.cvCommit = null;
        target.tvTip = null;
        target.llErrorTip = null;
        target.tvTip2 = null;
    }
}

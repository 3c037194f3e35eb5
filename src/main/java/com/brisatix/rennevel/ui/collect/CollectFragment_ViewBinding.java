/*
 * Binds each annotated view field of a CollectFragment from the inflated layout and releases those
 * fields again. The constructor looks up every id in source and writes the view into the fragment;
 * a missing view, or one of the wrong type, fails the lookup with the quoted field name in its
 * message. unbind nulls the same fields and forgets the target, so each binding can be released
 * only once. The fragment's views must not be touched between unbind and the next binding.
 */
package com.brisatix.rennevel.ui.collect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.BrisatixMarqueeView;
import com.brisatix.ui.widget.WInputView;

import ui.common.ViewFinder;

public class CollectFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as already cleared.
     */
    public CollectFragment target;

    @UiThread
    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        this.target = target;

        target.tvSeven = ViewFinder.findRequiredViewAsType(source, R.id.collect_seven, "field 'tvSeven'", TextView.class);
        target.tvEight = ViewFinder.findRequiredViewAsType(source, R.id.collect_eight, "field 'tvEight'", TextView.class);
        target.tvNine = ViewFinder.findRequiredViewAsType(source, R.id.collect_nine, "field 'tvNine'", TextView.class);
        // The delete and zero keys are declared as plain View, so they are looked up without a
        // type check. For that reason the fragment's digit listener checks instanceof TextView
        // before reading a label.
        target.tvDel = ViewFinder.findRequiredView(source, R.id.collect_del, "field 'tvDel'");
        target.tvFour = ViewFinder.findRequiredViewAsType(source, R.id.collect_four, "field 'tvFour'", TextView.class);
        target.tvFive = ViewFinder.findRequiredViewAsType(source, R.id.collect_five, "field 'tvFive'", TextView.class);
        target.tvSix = ViewFinder.findRequiredViewAsType(source, R.id.collect_six, "field 'tvSix'", TextView.class);
        target.tvAdd = ViewFinder.findRequiredViewAsType(source, R.id.collect_add, "field 'tvAdd'", TextView.class);
        target.tvOne = ViewFinder.findRequiredViewAsType(source, R.id.collect_one, "field 'tvOne'", TextView.class);
        target.tvTwo = ViewFinder.findRequiredViewAsType(source, R.id.collect_two, "field 'tvTwo'", TextView.class);
        target.tvThree = ViewFinder.findRequiredViewAsType(source, R.id.collect_three, "field 'tvThree'", TextView.class);
        target.tvCollection = ViewFinder.findRequiredViewAsType(source, R.id.collect_collection, "field 'tvCollection'", TextView.class);
        target.tvZero = ViewFinder.findRequiredView(source, R.id.collect_zero, "field 'tvZero'");
        target.tvPoint = ViewFinder.findRequiredViewAsType(source, R.id.collect_point, "field 'tvPoint'", TextView.class);
        target.inputView = ViewFinder.findRequiredViewAsType(source, R.id.collect_input, "field 'inputView'", WInputView.class);
        target.tvInfix = ViewFinder.findRequiredViewAsType(source, R.id.collect_infix, "field 'tvInfix'", TextView.class);
        target.marqueeView = ViewFinder.findRequiredViewAsType(source, R.id.collect_marqueeView, "field 'marqueeView'", BrisatixMarqueeView.class);
        target.noticeContainer = ViewFinder.findRequiredViewAsType(source, R.id.collect_notice_container, "field 'noticeContainer'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectFragment target = this.target;
        // A second call throws rather than doing nothing, so double unbinding shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above fails on every later call.
        this.target = null;

        target.tvSeven = null;
        target.tvEight = null;
        target.tvNine = null;
        target.tvDel = null;
        target.tvFour = null;
        target.tvFive = null;
        target.tvSix = null;
        target.tvAdd = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvCollection = null;
        target.tvZero = null;
        target.tvPoint = null;
        target.inputView = null;
        target.tvInfix = null;
        target.marqueeView = null;
        target.noticeContainer = null;
    }
}

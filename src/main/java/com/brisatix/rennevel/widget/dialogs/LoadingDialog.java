/*
 * Shows a loading dialog the user cannot cancel, with a Lottie animation and an optional message.
 * Nested show calls are counted, so only the matching number of hide calls dismisses it. show
 * raises the count and starts the animation on the first display only. hideLoading lowers the
 * count and, once it reaches zero or below, posts the animation cancel and the dismiss onto the
 * animation view's queue.
 */
package com.brisatix.rennevel.widget.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.brisatix.refactoring.R;

import app.dialog.SilentDialogHandle;

import app.ui.loading.LoadingView;

import logging.Logger;

public class LoadingDialog extends SilentDialogHandle implements LoadingView {

    @BindView(R.id.widget_progress_content)
    public TextView tvContent;
    @BindView(R.id.view_lottie_animation)
    public LottieAnimationView lottieAnimationView;


    /**
     * True from any show until the count reaches zero, so a hide still counts when the dialog is
     * not yet showing.
     */
    public boolean loading;


    public LoadingDialog(Context context) {
        super(context, R.style.WProgressDialog);
        // The user cannot cancel it, so the count only drops through hideLoading.
        dialog.setCancelable(false);
    }


    @Override
    public void showMessage(String message) {
        if (tvContent != null) {
            tvContent.setVisibility(!TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(message)) {
                tvContent.setText(message);
            }
        }
        show();
    }

    @Override
    public void hideLoading() {


        if (!isShowing() && !loading) {
            return;
        }

        // Example: two shows raise the count to 2. The first hide leaves 1 and the dialog stays,
        // and the second reaches 0 and dismisses it.
        instanceCount--;

        Logger.log("instanceCount:" + instanceCount);


        try {

            if (instanceCount <= 0) {

                loading = false;
                Logger.log("hideLoading");

                lottieAnimationView.post(new Runnable() {
                    @Override
                    public void run() {


                        lottieAnimationView.cancelAnimation();

                        dismiss();

                    }
                });


            }


        } catch (Exception e) {

        }


    }


    /**
     * Number of show calls not yet matched by a hideLoading call.
     */
    public int instanceCount = 0;


    @Override
    public int getLayoutId() {
        return R.layout.sui_xqq_loading_lottie_layout;
    }

    @Override
    public void show() {
        loading = true;

        instanceCount++;

        Logger.log("instanceCount:" + instanceCount);

        // While already visible, a repeated show only raises the count.
        if (isShowing()) {
            return;
        }


        try {


            Logger.log("showLoading");

            super.show();

            lottieAnimationView.playAnimation();

        } catch (Exception e) {

        }


    }


    @Override
    public void showLoading() {
        show();
    }
}

/*
 * Shows the amount of one Alipay CSB payment and runs its screen. After the view is inflated,
 * onViewCreated reads the total_amount and remark arguments, displays the amount and asks the
 * presenter to submit the payment, then gets the view model and wires the buttons: finish closes
 * the activity, and the help link and close icon show and hide the help panel. An expiry dialog is
 * built once and reused until the activity is closed.
 */
package com.brisatix.rennevel.ui.collect.alipay;

import app.dialog.DialogBuilder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collect2.AlipayCSBPresenter;
import app.util4.AmountFormatUtil;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

public class AlipayCSBFragment extends BaseRenneVelFragment<AlipayCSBPresenter>{

    @BindView(R.id.alipay_csb_img)
    public ImageView imgQRCode;//二维码展示

    @BindView(R.id.alipay_csb_amount)
    public TextView tvAmount;//金额展示

    @BindView(R.id.alipay_csb_finish)
    public RelativeLayout layoutFinish;

    @BindView(R.id.alipay_csb_help_close)
    public ImageView imgClose;

    @BindView(R.id.alipay_csb_help)
    public RelativeLayout layoutHelp;

    @BindView(R.id.alipay_csb_btn_help)
    public TextView tvHelp;

    /**
     * Created lazily by showExpiredDialog and kept for reuse; null until the first expiry.
     */
    public DialogBuilder dialog;
    public AlipayCSBViewModel viewModel;

    public static AlipayCSBFragment newInstance() {
        return new AlipayCSBFragment();
    }

    @Override
    public AlipayCSBPresenter bindPresenter() {
        return new AlipayCSBPresenter(this);
    }

    /**
     * Static form of dismissDialog for callers that hold only the fragment.
     */
    public static void dismissDialogOf(AlipayCSBFragment fragment){
        fragment.dismissDialog();
    }

    public final void dismissDialog() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public final void bindListeners() {
        layoutFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityCompact().finish();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelp.setVisibility(View.GONE);
            }
        });

        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelp.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void showExpiredDialog() {
        // The dialog is built once; later calls only show it again if it is hidden, so repeated
        // expiry events never stack dialogs.
        if (dialog == null) {
            dialog = new DialogBuilder(getActivity())
                    .setTitle("提示")
                    .setMessage("二维码已过期")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses first, then closes the host activity, so confirming the
                            // expiry always leaves the screen.
                            dismissDialog();
                            getActivityCompact().finish();
                        }
                    });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    public final void initView() {
        Bundle bundle = getArguments();
        // With a missing or empty total_amount nothing is shown and no payment is submitted. The
        // value is taken as cents: "1250" becomes 12.5 before formatting, while the presenter gets
        // the raw "1250" string.
        if (!TextUtils.isEmpty(bundle.getString("total_amount"))) {
            String amountText = AmountFormatUtil
                    .formatAmount(Double.parseDouble(bundle.getString("total_amount")) / 100);

            tvAmount.setText("￥" + amountText);

            getPresenter().submitPayment(bundle.getString("total_amount"),bundle.getString("remark"));
        }
    }

    public final void initViewModel() {
        viewModel = getViewModelProvider().get(AlipayCSBViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alipay_csb_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the view exists because initView and bindListeners write to the bound views.
        initView();

        initViewModel();

        bindListeners();
    }
}

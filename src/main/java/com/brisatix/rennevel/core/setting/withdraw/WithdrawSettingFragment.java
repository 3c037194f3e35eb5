/*
 * Shows the withdraw settings: a split switch, an auto withdraw switch with its hint, and a notice
 * switch with its tip. Switch changes go to the presenter, which answers through the View2
 * callbacks. The texts for the auto switch arrive through showAutoText and are kept for the
 * dialogs. One BaseDialog is built on first use and reused for both the explanation and the
 * confirmation, so each use resets its title, body and buttons. Leaving the screen posts
 * EventWithdrawSettingChanged on RxBus.
 */
package com.brisatix.rennevel.core.setting.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.core.LightFragment;
import com.brisatix.rennevel.data.model.NoticeSetting;
import com.brisatix.rennevel.data.model.WithdrawAutoShow;
import com.brisatix.rennevel.data.model.WithdrawAutoText;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.events.EventWithdrawSettingChanged;
import com.brisatix.ui.dialog.BaseDialog;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.util.rx.RxBus;

import router.Router;
import app.util4.EventTracker;

public class WithdrawSettingFragment extends LightFragment<WithdrawSettingContract.Presenter> implements WithdrawSettingContract.View2 {

    @BindView(R.id.frag_setting_withdraw_split)
    public WTRView wtrSplit;
    @BindView(R.id.frag_setting_withdraw_auto)
    public WTRView wtrAuto;
    @BindView(R.id.frag_setting_withdraw_auto_hint)
    public TextView tvAutoHint;

    @BindView(R.id.frag_setting_service_notice)
    public WTRView wtrNotice;
    @BindView(R.id.frag_setting_service_notice_tip)
    public TextView tvNoticeTip;


    /**
     * Null until a dialog is first needed.
     */
    public BaseDialog dialog;
    /**
     * Set by showAutoText; the dialogs read their strings from it, and showAutoCloseConfirm does
     * nothing while it is null.
     */
    public WithdrawAutoText withdrawAutoText;
    @Override
    public int getLayoutId() {
        return R.layout.frag_setting_withdraw;
    }

    @Override
    public void refreshAutoCheck(boolean auto, boolean needShowDialog) {
        wtrAuto.setCheck(auto);
        // Without the flag only the switch moves, as on the first load through
        // loadUserWithdrawMode(false).
        if (!needShowDialog) {
            return;
        }
        if (dialog == null) {
            dialog = new BaseDialog<>(getContext());
        }
        dialog.setTitle("提示");
        // The body follows the new state: true picks the after-open text, false the after-close
        // text.
        dialog.setBodyText(auto ? withdrawAutoText.getTextAfterOpen() : withdrawAutoText.getTextAfterClose());
        dialog.setConfirmButton("我知道了", v->onKnowClick(v));
        // The confirmation path makes the cancel button visible, so it is hidden again here.
        dialog.btnCancel.setVisibility(View.GONE);
        dialog.btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.ccd));
        dialog.show();
    }

    @Override
    public void showAutoText(WithdrawAutoText withdrawAutoText) {
        this.withdrawAutoText = withdrawAutoText;
        if (withdrawAutoText != null) {
            wtrAuto.setText(withdrawAutoText.getSwitchName());
            tvAutoHint.setText(withdrawAutoText.getTextDesc());
        }
    }

    @Override
    public void showSplitConfig(WithdrawSplitConfig withdrawSplitConfig) {
        // 0 不是自动拆单， 1是自动拆单
        switch (withdrawSplitConfig.getStatus()){
            case 0:
                wtrSplit.setCheck(false);
                break;
            case 1:
                wtrSplit.setCheck(true);
                break;
        }
    }

    @Override
    public void showNoticeSetting(NoticeSetting noticeSetting) {
        // The tracker event fires each time the notice row is shown, not when it is hidden.
        if (noticeSetting.isShow()) {
            wtrNotice.setCheck(noticeSetting.isPush());
            wtrNotice.setVisibility(View.VISIBLE);
            tvNoticeTip.setVisibility(View.VISIBLE);
            EventTracker.trackDispWithdrawSms();
        } else {
            wtrNotice.setVisibility(View.GONE);
            tvNoticeTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAutoShow(WithdrawAutoShow withdrawAutoShow) {
        if (withdrawAutoShow.isResult()) {
            wtrAuto.setVisibility(View.VISIBLE);
            tvAutoHint.setVisibility(View.VISIBLE);
            // The check comes from the cached merchant rather than from this response: withdraw
            // mode 1 counts as on.
            wtrAuto.setCheck(UserSessionCache.getInstance().getUser().getMerchant().getWithdraw_mode() == 1);
        } else {
            wtrAuto.setVisibility(View.GONE);
            tvAutoHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSplitChecked(boolean split) {
        wtrSplit.setCheck(split);
    }



    @Override
    public void onContentViewReady(View root) {
        super.onContentViewReady(root);
        toolbar.setTitleRes(R.string.setting_withdraw);
        wtrSplit.setOnCheckListener(isOn -> onSplitCheckChanged(isOn));
        wtrAuto.setOnCheckListener(isOn -> showAutoCloseConfirm(isOn));
        wtrAuto.setActionOnly(true);
        wtrNotice.setOnCheckListener(isOn -> onNoticeCheckChanged(isOn));
    }

    @Override
    public void onDestroy() {
        // Posted on every destroy, whether or not a setting changed.
        RxBus.getDefault().post(new EventWithdrawSettingChanged());
        super.onDestroy();
    }

    /**
     * The split switch goes through the presenter's onSplitCheckChanged, which opens or closes split.
     */
    private void onSplitCheckChanged(boolean check) {
        presenter.onSplitCheckChanged(check);
    }

    /**
     * Runs from the auto switch listener. When isAutoOn is true it asks for confirmation: the
     * confirm button opens the change manager password page and the cancel button puts the switch
     * back to checked. When false it asks the presenter for withdraw mode 1 directly.
     */
    public final void showAutoCloseConfirm(boolean isAutoOn) {
        if (withdrawAutoText == null) {
            return;
        }
        if (isAutoOn) {
            if (dialog == null) {
                dialog = new BaseDialog<>(getContext());
            }
            dialog.setTitle(withdrawAutoText.getTitleBeforeClose());
            dialog.setBodyText(withdrawAutoText.getTextBeforeClose());
            dialog.btnCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.ccd));
            dialog.btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.c9b));
            dialog.setConfirmButton(withdrawAutoText.getConfirmButtonBeforeClose(), v-> onNavigateChangePasswordClick(v));
            dialog.btnCancel.setVisibility(View.VISIBLE);
            dialog.setCancelButton(withdrawAutoText.getCancelButtonBeforeClose(), v-> onConfirmUsualAlertClick(v));
            dialog.show();

            EventTracker.trackAlert("PopUpUsualAlert", "关闭灵活自助体现弹窗");
        } else {
            presenter.changeWithdrawMode(1);
        }
    }

    private void onConfirmUsualAlertClick(View v) {
        dialog.dismiss();
        // Restores the checked state, since no mode change is requested on this path.
        wtrAuto.setCheck(true);
        EventTracker.trackAlert("ConfirmUsualAlert", "关闭灵活自助体现弹窗");
    }

    private void onNavigateChangePasswordClick(View v) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("from", "switchWithdrawMode");
        EventTracker.trackAlert("CancelUsualAlert", "关闭灵活自助体现弹窗");
        Router.getInstance().build("/page/setting/changeManagerPwd").with(bundle).navigation();
    }

    private void onNoticeCheckChanged(boolean check) {
        // The switch keeps the user's state; the presenter does not update the view after this
        // request.
        presenter.setPushNotice(check);
    }

    private void onKnowClick(View v) {
        dialog.dismiss();
    }
}

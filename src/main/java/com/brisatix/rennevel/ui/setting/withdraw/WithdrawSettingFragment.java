/*
 * A settings screen for split payment, automatic withdrawal and service notices. init gets a
 * WithdrawSettingViewModel, registers LiveData observers bound to the view lifecycle, wires the
 * three switch rows and then starts the fetches. Each result returns through an observer that
 * updates one row. The split and auto switches send changes through the view model, and the notice
 * switch sends them through WithdrawSettingController. autoText gates both auto-withdraw dialogs,
 * which share one lazily created BaseDialog. Destroying the fragment posts
 * EventWithdrawSettingChanged on RxBus.
 */
package com.brisatix.rennevel.ui.setting.withdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;
import com.brisatix.rennevel.events.EventWithdrawSettingChanged;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.NoticeSetting;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoShow;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoText;
import com.brisatix.refactoring.R;
import com.brisatix.ui.dialog.BaseDialog;
import com.brisatix.ui.widget.WTRView;
import com.brisatix.util.rx.RxBus;

import router.Router;
import app.mivonex.WithdrawSettingController;

public class WithdrawSettingFragment extends BaseRenneVelFragment<WithdrawSettingController> {

    @BindView(R.id.frag_setting_withdraw_auto_hint)
    public TextView tvAutoHint;

    @BindView(R.id.frag_setting_service_notice_tip)
    public TextView tvNoticeTip;

    @BindView(R.id.frag_setting_withdraw_split)
    public WTRView wtrSplit;

    @BindView(R.id.frag_setting_withdraw_auto)
    public WTRView wtrAuto;

    @BindView(R.id.frag_setting_service_notice)
    public WTRView wtrNotice;

    /**
     * Shared by showWithdrawModeDialog and confirmAutoWithdraw. Each of them sets again the title,
     * body, button visibility and colours it relies on, because the other caller changes them.
     */
    public BaseDialog dialog;

    public WithdrawSettingViewModel viewModel;

    /**
     * Null until the auto-text observer delivers a value. While it is null, neither auto-withdraw
     * dialog opens.
     */
    public WithdrawAutoText autoText;

    public static WithdrawSettingFragment newInstance(){
        return new WithdrawSettingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * 更新自动提现开关状态并根据参数弹出弹窗
     * @param check 是否打开
     * @param showDialog 是否弹出弹窗
     */
    public void showWithdrawModeDialog(boolean check, boolean showDialog) {
        // The switch follows check even when the dialog is skipped, whether because showDialog is
        // false or because autoText has not loaded.
        wtrAuto.setCheck(check);
        if (!showDialog || autoText == null){
            return;
        }
        if(dialog== null){
            dialog = new BaseDialog(getContext());
        }
        dialog.setTitle("提示");
        // For example, a user whose withdraw mode is 1 arrives as check true and gets the
        // after-open text; any other mode gets the after-close text.
        dialog.setBodyText(check ? autoText.getTextAfterOpen() : autoText.getTextAfterClose());
        dialog.setConfirmButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.btnCancel.setVisibility(View.GONE);
        dialog.btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.ccd));
        dialog.showDialog();
    }

    /**
     * 更新服务通知开关状态
     */
    public void updateNotice(NoticeSetting noticeSetting){
        // When the notice is hidden, the switch's checked state is left as it was.
        if (noticeSetting.isShow()){
            wtrNotice.setCheck(noticeSetting.isPush());
            wtrNotice.setVisibility(View.VISIBLE);
            tvNoticeTip.setVisibility(View.VISIBLE);
        } else {
            wtrNotice.setVisibility(View.GONE);
            tvNoticeTip.setVisibility(View.GONE);
        }
    }


    @Override
    public WithdrawSettingController bindPresenter() {
        return new WithdrawSettingController(this);
    }

    /**
     * A true value does nothing until the auto text has loaded, then opens a confirmation dialog
     * whose confirm button routes to the
     * change-manager-password page with from=switchWithdrawMode. A false value sends mode 1, which
     * updateAutoShow and the user observers show as checked.
     */
    public final void confirmAutoWithdraw(boolean checked){
        if(checked){
            if(autoText == null){
                return;
            }
            if(dialog==null){
                dialog = new BaseDialog(getContext());
            }
            dialog.setTitle(autoText.getTitleBeforeClose());
            dialog.setBodyText(autoText.getTextBeforeClose());
            dialog.btnCancel.setTextColor(ContextCompat.getColor(getContext(), R.color.ccd));
            dialog.btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.c9b));
            dialog.setConfirmButton(autoText.getConfirmButtonBeforeClose(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到修改管理密码页面
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "switchWithdrawMode");
                    Router.getInstance().build("/page/setting/changeManagerPwd")
                            .withBundle(bundle)
                            .navigate();
                }
            });
            // Cancel is made visible here because showWithdrawModeDialog hides it on the same
            // shared dialog.
            dialog.btnCancel.setVisibility(View.VISIBLE);
            dialog.setCancelButton(autoText.getCancelButtonBeforeClose(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wtrAuto.setCheck(true);
                }
            });
            dialog.showDialog();
        } else {
            viewModel.changeWithdrawMode(1, getLoadingView());
        }
    }

    /**
     * 更新自动提现详情文字
     * @param autoText 自动提现详情文字实体
     */
    public void updateAutoText(WithdrawAutoText autoText){
        // Stored even when null, which blocks both dialogs again. The row labels are replaced only
        // for a non-null value, so older labels stay on screen.
        this.autoText = autoText;
        if(autoText != null){
            wtrAuto.setText(autoText.getSwitchName());
            tvAutoHint.setText(autoText.getTextDesc());
        }
    }


    public void updateSplit(WithdrawSplitConfig splitConfig) {
        // Status 0 unchecks the switch and 1 checks it; any other status leaves the switch as it
        // is.
        switch (splitConfig.getStatus()){
            case 0:
                wtrSplit.setCheck(false);
                break;
            case 1:
                wtrSplit.setCheck(true);
                break;
            default:
                break;
        }
    }

    public void updateAutoShow(WithdrawAutoShow autoShow){
        if(autoShow.isResult()){
            wtrAuto.setVisibility(View.VISIBLE);
            tvAutoHint.setVisibility(View.VISIBLE);
            // The check comes from the cached session user's merchant withdraw mode: mode 1 shows
            // checked, while mode 0 shows unchecked. When the row is hidden, its checked state is
            // not touched.
            wtrAuto.setCheck(UserSessionCache.getInstance().getUser().getMerchant().getWithdraw_mode() == 1);
        } else {
            wtrAuto.setVisibility(View.GONE);
            tvAutoHint.setVisibility(View.GONE);
        }
    }


    public final void observeViewModel(){
        // 分账设置
        viewModel.getSplitConfigData().observe(getViewLifecycleOwner(), new Observer<WithdrawSplitConfig>() {
            @Override
            public void onChanged(@Nullable WithdrawSplitConfig splitConfig) {
                updateSplit(splitConfig);
            }
        });

        // 修改分账开启状态后更新开关显示状态
        viewModel.getEnabledData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean enable) {
                wtrSplit.setCheck(enable);
            }
        });

        // 显示提现设置的弹窗
        viewModel.getUserData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                showWithdrawModeDialog(user.getMerchant().getWithdraw_mode() == 1, true);
            }
        });

        viewModel.getNoticeSettingData().observe(getViewLifecycleOwner(), new Observer<NoticeSetting>() {
            @Override
            public void onChanged(@Nullable NoticeSetting noticeSetting) {
                updateNotice(noticeSetting);
            }
        });

        viewModel.getAutoTextData().observe(getViewLifecycleOwner(), new Observer<WithdrawAutoText>() {
            @Override
            public void onChanged(@Nullable WithdrawAutoText autoText) {
                updateAutoText(autoText);
            }
        });

        viewModel.getAutoShowData().observe(getViewLifecycleOwner(), new Observer<WithdrawAutoShow>() {
            @Override
            public void onChanged(@Nullable WithdrawAutoShow autoShow) {
                updateAutoShow(autoShow);
            }
        });

        viewModel.getAdminUserData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                wtrAuto.setCheck(user.getMerchant().getWithdraw_mode() == 1);
            }
        });
    }

    public final void init() {
        // viewModel must be assigned first, because observeViewModel and every listener below
        // dereference it.
        viewModel = getViewModelProvider().get(WithdrawSettingViewModel.class);
        observeViewModel();

        // Split changes go straight to the view model without confirmation; the switch's final
        // state then arrives through getEnabledData.
        wtrSplit.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean check) {
                if(check){
                    viewModel.enableSplitConfig(getLoadingView());
                }else{
                    viewModel.disableSplitConfig(getLoadingView());
                }
            };

        });

        // Turning the auto switch on only opens the confirmation dialog through
        // confirmAutoWithdraw; turning it off sends mode 1 at once.
        wtrAuto.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean check) {
                confirmAutoWithdraw(check);
            }
        });
        wtrAuto.setActionOnly(true);

        // Notice changes go through WithdrawSettingController from bindPresenter rather than
        // through the view model.
        wtrNotice.setOnCheckListener(new WTRView.CheckListener() {
            @Override
            public void onCheck(boolean check) {
                getPresenter().updatePushNotice(check);
            }
        });

        // The five fetches start together, and each observer applies its result whenever its
        // response arrives. The auto switch can therefore be set in any order by updateAutoShow
        // and by the user observers.
        viewModel.fetchSplitConfig(getLoadingView(), true);
        // 拉取服务通知的开关状态
        viewModel.fetchNoticeSetting(getLoadingView());

        // 拉取自动提现详情文字
        viewModel.fetchAutoText(getLoadingView());
        // 拉取自动提现开关显示的权限
        viewModel.fetchAutoShow(getLoadingView());
        // 拉取用户详情
        viewModel.fetchUserData(false);

    }

    /**
     * Posted on every destruction before super.onDestroy, whether or not a setting actually
     * changed.
     */
    @Override
    public void onDestroy() {
        // 分发提现设置变更事件
        RxBus.getDefault().post(new EventWithdrawSettingChanged());
        super.onDestroy();
    }
}

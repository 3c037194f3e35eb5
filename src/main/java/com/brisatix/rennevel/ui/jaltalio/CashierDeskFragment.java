/*
 * Shows a checkout screen. It reads a JSON order passed in the fragment arguments under
 * "cashier_desk", shows its formatted total, shows only the pay methods its "payway" allows and
 * preselects one. Both method rows lead to selectPayType, which keeps payType, the radio buttons
 * and the commit button in step. The commit button hands payType and the parsed payParams to the
 * presenter: requestPay when the order names a moduleName, requestPayStatus otherwise. initView
 * must run before initListener, and both need the bound view fields already set, since they use
 * them directly.
 */
package com.brisatix.rennevel.ui.jaltalio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import text.TextTranslator;

import payment.CashierPayPresenter;

import amount.AmountFormatter;

public class CashierDeskFragment extends BaseRenneVelFragment<CashierPayPresenter> {
    @BindView((R.id.tv_amount))
    public TextView tvAmount;
    public static final int PAY_TYPE_ALIPAY = 1;//阿里支付
    public static final int PAY_TYPE_WECHAT = 3;//微信支付
    @BindView(R.id.rb_wx_radio)
    public RadioButton rbWxRadio;//微信
    @BindView(R.id.rb_ali_radio)
    public RadioButton rbAliRadio;//支付宝
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.rl_wx)
    public RelativeLayout rlWx;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    public String totalAmount;
    public JSONObject payParams;
    /**
     * -1 means no method is chosen, which hides and disables the commit button.
     */
    public int payType = -1;
    /**
     * Stays null unless the order carries a non-empty moduleName, which makes commit call
     * requestPay instead of requestPayStatus.
     */
    public String moduleName=null;

    public CashierDeskFragment() {

    }
    public static CashierDeskFragment newInstance() {
        return new CashierDeskFragment();
    }

    @Override
    public CashierPayPresenter bindPresenter() {
        return new CashierPayPresenter(this);
    }


    /**
     * Checks at most one radio button; a value other than the two constants, such as -1, unchecks
     * both.
     */
    public final void selectPayType(int payType) {
        rbWxRadio.setChecked(payType == PAY_TYPE_WECHAT);
        rbAliRadio.setChecked(payType == PAY_TYPE_ALIPAY);
        this.payType = payType;
        updateCommitButton(payType);
    }

    public final void updateCommitButton(int payType) {
        btnCommit.setEnabled(payType != -1);
        btnCommit.setVisibility(payType != -1 ? View.VISIBLE : View.GONE);
        // Any type other than WeChat gets the Alipay label, -1 included, though the button is
        // hidden in that case; totalAmount is passed for the template's one %s placeholder.
        String template = (payType == PAY_TYPE_WECHAT ? "微信支付" : "支付宝支付")+"%s元";
        TextTranslator.getInstance().setFormattedText(btnCommit, template, totalAmount);

    }


    private void onAlipayClicked(View view) {
        selectPayType(PAY_TYPE_ALIPAY);

    }


    public final void showAmount(String amount) {
        tvAmount.setText(amount);
    }

    public final void initListener() {
        rlWx.setOnClickListener(p -> {
            selectPayType(PAY_TYPE_WECHAT);
        });
        rlAlipay.setOnClickListener(p -> {
            onAlipayClicked(p);
        });
        btnCommit.setOnClickListener(p -> {
            if(!TextUtils.isEmpty(moduleName)){
                getPresenter().requestPay(payType,payParams);
            }
            else{
                getPresenter().requestPayStatus(payType,payParams);
            }
        });
    }

    public final void initView() {
        Bundle bundle = this.getArguments();
        // Without the "cashier_desk" argument nothing is shown or selected: payType stays -1 and
        // payParams stays null.
        if (bundle == null || bundle.getString("cashier_desk") == null) {
            return;
        }
        payParams = JSON.parseObject(bundle.getString("cashier_desk"));
        // Formatted once here and reused by the commit button label on every selection change.
        totalAmount = AmountFormatter.formatAmount(payParams.getString("total_amount"));
        String module = payParams.getString("moduleName");
        if(!TextUtils.isEmpty(module)){
            moduleName = module;
        }
        showAmount(totalAmount);
        boolean enableAlipay = true;
        boolean enableWechat = true;
        String payway = payParams.getString("payway");
        // payway "1" shows only Alipay and "2" only WeChat; any other value, or none, shows both.
        if (TextUtils.equals(payway, "1")) {
            enableAlipay = true;
            enableWechat = false;
        } else if (TextUtils.equals(payway, "2")) {
            enableAlipay = false;
            enableWechat = true;
        }
        rlWx.setVisibility(enableWechat ? View.VISIBLE : View.GONE);
        rlAlipay.setVisibility(enableAlipay ? View.VISIBLE : View.GONE);
        // WeChat wins when both are shown, so the default is WeChat unless payway is "1", which
        // gives Alipay.
        int payTypeDefault = enableWechat ? PAY_TYPE_WECHAT : ((enableAlipay) ? PAY_TYPE_ALIPAY : -1);
        selectPayType(payTypeDefault);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier_desk_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView selects the default method before any listener is attached, so that first
        // selection comes from code rather than a click.
        initView();
        initListener();
    }
}

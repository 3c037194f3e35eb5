/*
 * Collects a 6-digit password and, in one mode, an SMS code, then hands them to the presenter. The
 * arguments bundle decides the mode. When need_verify_bank is true, the SMS views are hidden and
 * commit calls verifyPassword. Otherwise a code can be sent to the given phone, and commit calls
 * resetPasswordWithCode with the code and password. initView reads the arguments, sets up the
 * toolbar, subscribes to the view model's three events and then wires the listeners. Those events
 * either empty the password grid or open the add-bankcard page; the default-sign event also passes
 * the default bankcard and finishes the activity.
 */
package com.brisatix.rennevel.ui.setting.password.manager.safety;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.widget.WAuthCodeView;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

import app.build.ValueCallback2;
import app.setting.withdrawsafety.WithdrawCardSafetyPresenter;
import text.StringUtils;
import router.Router;

public class WithdrawCardSafetyFragment extends BaseRenneVelFragment<WithdrawCardSafetyPresenter> {

    @BindView(R.id.tv_code_tips)
    public TextView tvCodeTips;

    @BindView(R.id.wacv_code_input)
    public WAuthCodeView wacvCodeInput;

    @BindView(R.id.tv_manager_password_pwd_tip)
    public TextView tvTip;

    @BindView(R.id.gpv_manager_password_pwd)
    public WGridPasswordView gridPasswordView;

    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;

    @BindView(R.id.btn_edit_commit)
    public Button btnCommit;

    public BrisatixToolbar toolbar;

    /**
     * Set in observeViewModel from the fragment's view model provider; it is null until that call.
     */
    public WithdrawCardSafetyViewModel viewModel;

    /**
     * Read from the arguments in initView and forwarded unchanged when the default-sign event
     * fires. It is null when the argument is absent.
     */
    public BankcardManageModel.RecordsBean defaultBankcard;

    /**
     * Read from the arguments. getBoolean gives false when the key is missing, which selects the
     * SMS-code path.
     */
    public boolean needVerifyBank;

    public static WithdrawCardSafetyFragment newInstance() {
        return new WithdrawCardSafetyFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.withdraw_card_safety_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public WithdrawCardSafetyPresenter bindPresenter() {
        // Creates the presenter around this fragment. The listeners below reach it through
        // getPresenter().
        return new WithdrawCardSafetyPresenter(this);
    }

    // Without bank verification an SMS code is required as well as the 6-digit password
    public final void updateCommitButton() {
        // Example: in verify-bank mode, 5 digits keep commit disabled and the sixth enables it. In
        // the other mode, 6 digits with an empty code still leave it disabled.
        if (needVerifyBank) {
            if (gridPasswordView.length() == 6) {
                btnCommit.setEnabled(true);
            } else {
                btnCommit.setEnabled(false);
            }
        } else if (wacvCodeInput.getText().length() > 0 && gridPasswordView.length() == 6) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    /**
     * Expects needVerifyBank to be set already, because it decides which views are wired and which
     * are hidden; initView sets it before calling here. The phone feeds the code tip, the SMS
     * request and the forgot-password route.
     */
    public final void bindListeners(String phone) {

        if (!needVerifyBank) {
            // The tip shows the auth-code prompt followed by the phone as formatted by
            // StringUtils.formatPhone.
            tvCodeTips.setText(getString(R.string.setting_auth_code_get).concat(StringUtils.formatPhone(phone)));
            wacvCodeInput.setOnSentListener(new WAuthCodeView.SentListener() {
                @Override
                public void onSent(ValueCallback2 callback) {
                    // The code view's callback is passed straight through to the presenter's SMS
                    // request.
                    getPresenter().sendSmsCode(phone, callback);
                }
            });

            wacvCodeInput.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The state is re-checked on every code edit, so clearing the code disables
                    // commit again.
                    updateCommitButton();
                }
            });
        }else {
            // In verify-bank mode the code views are hidden, and updateCommitButton ignores the
            // code there.
            tvCodeTips.setVisibility(View.GONE);
            wacvCodeInput.setVisibility(View.GONE);
        }

        // The password listener is bound in both modes, so each digit entered or removed
        // re-evaluates the button.
        gridPasswordView.setOnTextChangeListener(new WGridPasswordView.TextChangeListener() {
            @Override
            public void onTextChange(String password, boolean full) {
                updateCommitButton();
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode picks the action: a password-only check, or a reset that also sends the
                // SMS code.
                if (needVerifyBank){
                    getPresenter().verifyPassword(gridPasswordView.getText().toString());
                } else {
                    getPresenter().resetPasswordWithCode(wacvCodeInput.getText(), gridPasswordView.getText().toString());
                }
            }
        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same route as the toolbar's right text, so both forgot-password entries behave
                // alike.
                getPresenter().navigateToAuthCode("ManagerPassword", phone);
            }
        });
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(WithdrawCardSafetyViewModel.class);
        // Observers are tied to the view lifecycle owner. They stop when the view is destroyed and
        // are not stacked when the view is recreated.
        viewModel.getClearPasswordEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The posted error message is not shown here; any value simply empties the
                // password grid.
                gridPasswordView.setText("");
            }
        });

        viewModel.getAddBankcardEvent().observe(getViewLifecycleOwner(), new Observer<Object>() {
            // A value already held when this observer is created is a past event, not a new one.
            private boolean skipStored = viewModel.getAddBankcardEvent().getValue() != null;

            @Override
            public void onChanged(@Nullable Object o) {
                // Example: a view model that survived recreation still holds the earlier login
                // result. LiveData delivers that stored value on subscribe, so this first call is
                // dropped and only later posts navigate.
                if (skipStored) {
                    skipStored = false;
                    return;
                }
                // Opens the add-bankcard page with no extras.
                Router.getInstance().build("/app/page/bankcard/add").navigate();
            }
        });

        viewModel.getDefaultSignEvent().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The default bankcard goes to the add-bankcard page under the same key it arrived
                // with. The activity then finishes, so going back does not return here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bankcard_default_sign", defaultBankcard);
                Router.getInstance().build("/app/page/bankcard/add").withBundle(bundle).navigate();
                getActivityCompact().finish();
            }
        });
    }

    public final void initView() {
        // These are the intent extras the activity set as arguments.
        Bundle bundle = getArguments();
        String phone = bundle.getString("phone");
        needVerifyBank = bundle.getBoolean("need_verify_bank");
        defaultBankcard = (BankcardManageModel.RecordsBean) bundle.getSerializable("bankcard_default_sign");

        toolbar = getToolbar();
        if (needVerifyBank){
            // Verify-bank mode uses a fixed title string and hides the password tip.
            toolbar.setTitle("商户管理密码");
            tvTip.setVisibility(View.INVISIBLE);
        }else {
            toolbar.setTitleRes(R.string.withdraw_change_card_safety);
        }
        // The toolbar's right text offers the same forgot-password route as tvForgetPassword.
        toolbar.setRightText(getString(R.string.forgot_password))
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().navigateToAuthCode("ManagerPassword", phone);
            }
        });

        // Observers are attached before the listeners. Both depend on needVerifyBank and
        // defaultBankcard, which are read above.
        observeViewModel();

        bindListeners(phone);
    }
}

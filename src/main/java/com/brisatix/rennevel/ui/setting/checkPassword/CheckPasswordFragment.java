/*
 * Asks for the password before deleting an account. onViewCreated calls observeResult before
 * initView, since the commit listener reads the viewModel that observeResult assigns. initView
 * reads phone, valid_id and from from the arguments and builds commitOption, which labels the
 * toolbar and button and sends the typed password to CheckPasswordViewModel. A true result shows a
 * success dialog and logs out two seconds later; false or null clears the input, tracks the
 * failure and finishes.
 */
package com.brisatix.rennevel.ui.setting.checkPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WTEView;

import java.util.concurrent.TimeUnit;

import app.ui.settings.SettingsItem;

import app.ui.settings.CheckPasswordController;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import app.usecase.LogoutUseCase;

import app.util4.EventTracker;

import text.TextTranslator;

import iy.SuccessDialog;

public class CheckPasswordFragment extends BaseRenneVelFragment<CheckPasswordController> {

    @Override
    public CheckPasswordController bindPresenter() {
        return new CheckPasswordController(this);
    }

    @BindView(R.id.frag_setting_check_password)
    public WTEView wtePassword;

    @BindView(R.id.frag_setting_check_password_commit)
    public Button btnCommit;

    /**
     * Supplies the title, the button text and the click action; it is set only in initView's
     * DeleteCashierPhone branch.
     */
    public SettingsItem commitOption;

    public String phone;

    public String validId;

    public CheckPasswordViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_setting_check_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeResult();
        initView();
    }

    /**
     * Called on failure, so the field is empty again.
     */
    public void clearPasswordInput() {
        wtePassword.getEditText().setText("");
    }

    public final void showSuccessDialog() {
        SuccessDialog dialog = new SuccessDialog(getActivityCompact());
        dialog.setTitleIcon(R.mipmap.ic_success);
        dialog.setTitle(TextTranslator.get().translate(""));
        dialog.setBodyGravity(Gravity.CENTER);
        dialog.setBodyText(TextTranslator.get().translate("您的帐号已成功注销2s后回到首页"));
        dialog.show();
        // The timer emits once after two seconds, then the dialog is dismissed and the logout use
        // case runs with this fragment's loading view.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                dialog.dismiss();
                LogoutUseCase.logout(getLoadingView(), true);
            }
        });
        // Tracked at once, before the timer fires.
        EventTracker.trackLogOff(phone, true);
    }

    public final void observeResult() {
        viewModel = getViewModelProvider().get(CheckPasswordViewModel.class);
        viewModel.getResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value counts as failure.
                if (aBoolean != null && aBoolean) {
                    showSuccess(CheckPasswordFragment.this);
                } else {
                    clearPasswordInput();
                    EventTracker.trackLogOff(getPhone(CheckPasswordFragment.this), false);
                    finish();
                }
            }

        });
    }

    public final void initView() {
        Bundle args = getBundle();
        this.phone = args.getString("phone");
        this.validId = args.getString("valid_id");
        // commitOption is assigned only in this branch, and the lines after this block dereference
        // it.
        if ("DeleteCashierPhone".equals(args.get("from"))) {
            commitOption = new SettingsItem() {
                @Override
                public String getTitle() {
                    return getString(R.string.setting_delete_phone) + getString(R.string.common_account);
                }

                @Override
                public String getSubtitle() {
                    return getString(R.string.setting_delete_phone);
                }

                @Override
                public View.OnClickListener getClickListener() {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The password is read from the field at tap time, and validId is the
                            // one taken from the arguments.
                            getViewModel(CheckPasswordFragment.this).checkPassword(getValidId(CheckPasswordFragment.this), wtePassword.getText(), getLoadingView());
                        }
                    };
                }
            };
        }
        // Title and button text come from the same item, so both name the delete action.
        getToolbar().setTitle(commitOption.getTitle());
        btnCommit.setText(TextTranslator.get().translate(commitOption.getSubtitle()));
        wtePassword.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables commit from six characters: five leaves it disabled and six enables it.
                // Before the first edit the button keeps its layout state.
                btnCommit.setEnabled(wtePassword.getEditText().length() >= 6);
            }
        });
        btnCommit.setOnClickListener(commitOption.getClickListener());
        wtePassword.getEditText().setHint(TextTranslator.get().translate(""));
    }

    /**
     * Static accessors let the anonymous listeners reach fragment state.
     */
    public static void showSuccess(CheckPasswordFragment fragment) {
        fragment.showSuccessDialog();
    }

    public static String getPhone(CheckPasswordFragment fragment) {
        return fragment.phone;
    }

    public static String getValidId(CheckPasswordFragment fragment) {
        return fragment.validId;
    }

    public static CheckPasswordViewModel getViewModel(CheckPasswordFragment fragment) {
        return fragment.viewModel;
    }
}

/*
 * Lets the merchant enter a six-digit password on an attached keypad and, once it is verified,
 * carries on with the bank-card action named by the "from" argument. The arguments also supply the
 * phone number for the forget-password link and the card record. The source picks the heading
 * text, and public accounts get account wording instead of card wording. Each complete
 * six-character entry goes to the view model, whose LiveData result comes back to onVerifyResult.
 * Success opens the add-card page or posts an RxBus event with the card id, then finishes the
 * activity; failure clears the field for another try.
 */
package com.brisatix.rennevel.ui.finance.card.checkmerpsw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.databinding.CheckMerPswFragmentBinding;
import com.brisatix.rennevel.events.EventCheckMerPswForDelBankCard;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.util.rx.RxBus;

import router.Router;

import presenter.CheckMerPswPresenter;

public class CheckMerPswFragment extends BaseRenneVelFragment<CheckMerPswPresenter> {

    public CheckMerPswFragmentBinding binding;
    public CheckMerPswViewModel viewModel;
    /**
     * Read from the session cache when the fragment is constructed, not when the view is built; it
     * only switches the heading between account and card wording.
     */
    public boolean publicAccount = UserSessionCache.getInstance().getUser().merchant.bank_account.isPublic();
    public String source;
    public BankcardManageModel.RecordsBean bankcard;

    public static CheckMerPswFragment newInstance() {
        return new CheckMerPswFragment();
    }

    @Override
    public CheckMerPswPresenter bindPresenter() {
        return new CheckMerPswPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = CheckMerPswFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be assigned before the text listener is set, since onPswTextChanged
        // calls it.
        observeViewModel();
        initView();
        initListener();
    }

    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(CheckMerPswViewModel.class);
        viewModel.getResult().observe(getViewLifecycleOwner(), this::onVerifyResult);
    }

    public final void initListener() {
        binding.gpvManagerPasswordPwd.setOnTextChangeListener((s, above) -> onPswTextChanged(s, above));
    }

    public final void initView() {
        Bundle extras = getArguments();
        String phone = extras.getString("phone");
        source = extras.getString("from");
        // This record is either passed on to the add page or supplies the id for the posted
        // events.
        bankcard = (BankcardManageModel.RecordsBean) extras.getSerializable("bankcard_default_sign");
        // The phone captured here is what the presenter's forgetPassword receives.
        getToolbar().setRightText("忘记密码").setRightTextColor(R.color.sui_color_b).setRightClickListener(view -> onForgetPsw(phone,view));

        // An unmatched or absent source leaves the heading as laid out; show_bank_card_num hides
        // it instead.
        if (TextUtils.equals(source,"add_card")) {
            binding.tvCheckType.setText(publicAccount?"添加银行账户":"添加银行卡");
        } else if (TextUtils.equals(source,"modify_bank_card")) {
            binding.tvCheckType.setText(publicAccount?"修改银行账户":"修改银行卡");
        } else if (TextUtils.equals(source,"dele_bank_card")) {
            binding.tvCheckType.setText(publicAccount?"删除银行账户":"删除银行卡");
        } else if (TextUtils.equals(source,"unbind_bank_card")) {
            binding.tvCheckType.setText(publicAccount?"解绑银行账户":"解绑银行卡");
        } else if (TextUtils.equals(source,"show_bank_card_num")) {
            binding.tvCheckType.setVisibility(View.GONE);
        }

        binding.gpvManagerPasswordPwd.setOnClickListener(this::onPswClick);
        // Clicking the field shows the keyboard attached here.
        binding.keyboard.attach(binding.gpvManagerPasswordPwd);
    }

    private void onPswClick(View view) {
        binding.keyboard.show();
    }

    private void onForgetPsw(String phone, View view) {
        getPresenter().forgetPassword(phone);
    }

    private void onPswTextChanged(String s, boolean above) {
        // Verification starts only when the length is exactly six, e.g. on typing the sixth digit
        // of 123456; shorter input does nothing.
        if (!TextUtils.isEmpty(s) && s.length() == 6) {
            viewModel.verifyPsw(s, getLoadingView());
        }
    }

    private void onVerifyResult(Boolean success) {
        if (success) {
            // Both add_card and modify_bank_card open the same add page, forwarding the card
            // record.
            if (TextUtils.equals(source,"add_card") || TextUtils.equals(source,"modify_bank_card")) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("bankcard_default_sign",bankcard);
                Router.getInstance().build("/app/page/bankcard/add").withBundle(bundle).navigate(getContext());
            } else if (TextUtils.equals(source,"dele_bank_card")) {
                // The second event argument is 1 here, 2 for unbinding and 0 for showing the
                // number, so listeners can tell the three actions apart.
                RxBus.getDefault().post(new EventCheckMerPswForDelBankCard(bankcard.getId(), 1));
            } else if (TextUtils.equals(source,"unbind_bank_card")) {
                RxBus.getDefault().post(new EventCheckMerPswForDelBankCard(bankcard.getId(), 2));
            } else if (TextUtils.equals(source,"show_bank_card_num")) {
                RxBus.getDefault().post(new EventCheckMerPswForDelBankCard(bankcard.getId(), 0));
            }
            // Runs after any success, even for a source that none of the branches matched.
            getActivityCompact().finish();
        } else {
            // Clearing the text lets a fresh six-digit entry trigger verification again.
            binding.gpvManagerPasswordPwd.setText("");
        }
    }


}

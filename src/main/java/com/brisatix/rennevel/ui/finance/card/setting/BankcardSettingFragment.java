/*
 * Shows one bank card's details and lets the user make it the default card for withdrawals or
 * start unbinding it. The arguments supply a card summary. The view model then loads the full
 * record, and its LiveData callbacks drive rendering, result handling and navigation. Setting the
 * default goes through a confirm dialog, then the view model's check and bind query, then
 * handleBindResult, which either shows a toast and finishes or routes by error code. Unbinding
 * opens a security-verify page instead of deleting here. The session's bank account picks public
 * or private account wording throughout.
 */
package com.brisatix.rennevel.ui.finance.card.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bankcard.presenter.BankcardSettingPresenter;

import app.glide.ImageLoader;

import bankcard.BankCardViewHolder;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.domain.model.BindBankCardResult;

import app.dialog.SingleButtonDialog;
import app.dialog.TwoButtonDialog;

import router.Router;

import java.util.HashMap;
import java.util.Map;

import toast.ToastUtils;

import converter.ParamConverter;

import text.StringUtils;

public class BankcardSettingFragment extends BaseRenneVelFragment<BankcardSettingPresenter> {

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.bankcard_manage_img)
    ImageView bankcardManageImg;

    @BindView(R.id.bankcard_manage_name)
    TextView bankcardManageName;

    @BindView(R.id.bankcard_manage_type)
    TextView bankcardManageType;

    @BindView(R.id.bankcard_setting_set)
    TextView bankcardSettingSet;

    @BindView(R.id.bankcard_setting_unbind)
    TextView bankcardSettingUnbind;

    @BindView(R.id.ll_container_bank_detail)
    View rlContainerBankDetail;

    private BankcardSettingViewModel viewModel;
    /**
     * Starts as the summary from the arguments and is replaced by the loaded detail. The click
     * handlers return early while it is null.
     */
    public BankcardManageModel.RecordsBean bankcard;
    /**
     * Each of these dialogs is built on first use and reused after that.
     */
    private TwoButtonDialog setDefaultDialog, deleteDialog;
    private SingleButtonDialog deleteWarningDialog, errorDialog;
    /**
     * Read from the arguments only on the "from_manage" path, so it stays 0 otherwise. It decides
     * which warning text a default card gets.
     */
    private int bankcardListSize;
    /**
     * Read once from the session when the fragment is constructed. A null account makes
     * isPublicAccount false, so the private card wording is used.
     */
    private BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();

    public static BankcardSettingFragment newInstance() {
        return new BankcardSettingFragment();
    }

    private boolean isPublicAccount() {
        return bankAccount != null && bankAccount.isPublic();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bankcard_setting_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // observeViewModel must run first because readArguments calls
        // viewModel.loadBankcardDetail; with the order swapped, viewModel would still be null.
        observeViewModel();
        readArguments();
        initView();
        initListener();
    }

    @Override
    public BankcardSettingPresenter bindPresenter() {
        return new BankcardSettingPresenter(this);
    }

    private void initView() {
        // Same test as isPublicAccount: a public account gets the bank account title, and anything
        // else, including no account, gets the bank card title.
        getToolbar().setTitle(bankAccount != null && bankAccount.isPublic() ? "银行账户设置" : "银行卡设置");
        bankcardSettingSet.setEnabled(true);
        bankcardSettingUnbind.setEnabled(true);
    }

    private void initListener() {
        bankcardSettingSet.setOnClickListener(this::onSetDefaultClick);
        bankcardSettingUnbind.setOnClickListener(this::onUnbindClick);
    }

    private void onSetDefaultClick(View v) {
        if (bankcard == null) {
            return;
        }
        showSetDefaultDialog();
    }

    private void onUnbindClick(View v) {
        if (bankcard == null) {
            return;
        }
        showDeleteDialog();
    }

    /**
     * Only the "from_manage" source loads a card; for any other source bankcard stays null and
     * both buttons do nothing.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        String from = args.getString("from");
        if (from.equals("from_manage")) {
            bankcard = (BankcardManageModel.RecordsBean) args.getSerializable("bankcard_default_sign");
            // The load runs asynchronously, and its record comes back through the getDetail
            // observer into onDetailLoaded.
            viewModel.loadBankcardDetail(bankcard.getId(), getLoadingView());
            bankcardListSize = args.getInt("BANKCARD_LIST_SIZE");
        }
    }

    private void observeViewModel() {
        viewModel = getViewModelProvider().get(BankcardSettingViewModel.class);
        viewModel.getDetail().observe(getViewLifecycleOwner(), this::onDetailLoaded);
        viewModel.getBindResult().observe(getViewLifecycleOwner(), this::handleBindResult);
        viewModel.getDeleteSuccess().observe(getViewLifecycleOwner(), this::onDeleteResult);
        viewModel.getBindResultRequested().observe(getViewLifecycleOwner(), this::onBindResultTrigger);
    }

    private void onDetailLoaded(BankcardManageModel.RecordsBean bankcard) {
        this.bankcard = bankcard;
        initData();
    }

    BankCardViewHolder bankInfoView;

    String maskedNumber;

    private void initData() {
        if (bankcard == null) {
            return;
        }
        // A default_status of 1 leaves the set-default button as the layout defines it; any other
        // value makes it visible.
        if (bankcard.getDefault_status() != 1) {
            bankcardSettingSet.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadObjectNoPlaceholder(ivBackground, bankcard.getBank_back());
        ImageLoader.loadObjectNoPlaceholder(bankcardManageImg, bankcard.getBank_icon());
        bankcardManageName.setText(bankcard.getBank_name());
        // The type label text chosen here is read back later by showSetDefaultDialog and built
        // into its message.
        bankcardManageType.setText(
                getString(bankAccount != null && bankAccount.isPublic() ? R.string.public_bankcard_type_name : R.string.private_bankcard_type_name)
        );
        maskedNumber = StringUtils.getTailNumber(bankcard.getNumber());
        // A new holder is created over the root view on every detail load and bound to the current
        // card. refreshBankInfoView depends on it.
        bankInfoView = new BankCardViewHolder(getView());
        bankInfoView.bind(bankcard);
    }

    private void showDeleteDialog() {
        // Only status 0 gets the delete confirmation. Any other value, for example 1 for the
        // default card, gets the warning dialog.
        if (bankcard.getDefault_status() == 0) {
            if (deleteDialog == null) {
                deleteDialog = new TwoButtonDialog(getActivity());
                deleteDialog.setTitle(isPublicAccount() ? "删除银行账户" : "删除银行卡");
                deleteDialog.setMessage(String.format("是否确认删除，删除后将不可快捷设置为默认%s。", isPublicAccount() ? "银行账户" : "银行卡"));
                deleteDialog.setCancelButton("取消", this::cancelDelete);
                deleteDialog.setConfirmButton("确认", this::confirmDelete);
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        } else {
            if (deleteWarningDialog == null) {
                deleteWarningDialog = new SingleButtonDialog(getContext());
                deleteWarningDialog.setConfirmButton("我知道了", this::onWarningAck);
                // The list size picks the text: with 1 card the user is told to add a new card
                // first, and with 3 cards to make another card the default. The text is fixed when
                // the dialog is first built.
                if (bankcardListSize < 2) {
                    deleteWarningDialog.setMessage("请先添加一张新的银行卡并设为默认，验证通过后可以删除当前银行卡。");
                } else {
                    deleteWarningDialog.setMessage("当前银行卡为默认银行卡不可删除，请先将一张其他银行卡设为默认，验证通过后可以删除当前银行卡。");
                }
            }
            if (!deleteWarningDialog.isShowing()) {
                deleteWarningDialog.show();
            }
        }
    }

    private void showErrorDialog(String message) {
        if (errorDialog == null) {
            errorDialog = new SingleButtonDialog(getActivity());
            errorDialog.setTitle("提示");
            errorDialog.setConfirmButton("我知道了", this::onErrorAck);
        }
        // The message is set on every call, so the reused dialog always shows the latest error.
        errorDialog.setMessage(message);
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    private void finishActivity() {
        getActivityCompact().finish();
    }

    private void showSetDefaultDialog() {
        if (setDefaultDialog == null) {
            setDefaultDialog = new TwoButtonDialog(getActivity());
            setDefaultDialog.setTitle(isPublicAccount() ? "提现默认银行账户设置" : "提现默认银行卡设置");
            setDefaultDialog.setCancelButton("取消", this::cancelSetDefault);
            setDefaultDialog.setConfirmButton("确认", this::confirmSetDefault);
        }
        // The message is rebuilt on every show from the current maskedNumber, bank name and type
        // label, so it follows a reloaded card.
        if (isPublicAccount()) {
            setDefaultDialog.setMessage("是否确认将尾号为" + maskedNumber + "的" + bankcard.getBank_name() + "银行" + bankcardManageType.getText().toString() + "设置为提现默认银行账户，设置成功后提现时将默认选择该账户作为到账银行账户");
        } else {
            setDefaultDialog.setMessage("是否确认将尾号为" + maskedNumber + "的" + bankcard.getBank_name() + "银行" + bankcardManageType.getText().toString() + "设置为提现默认银行卡，设置成功后提现时将默认选择该卡作为到账银行卡。");
        }
        if (!setDefaultDialog.isShowing()) {
            setDefaultDialog.show();
        }
    }

    private void cancelSetDefault(View v) {
        setDefaultDialog.dismiss();
    }

    private void confirmSetDefault(View v) {
        // The dialog closes before the request starts; the outcome arrives later through the
        // bindResult observer.
        setDefaultDialog.dismiss();
        viewModel.setDefaultBankcard(getContext(), bankcard.getId(), bankcard.getNumber(), bankcard.getBank_name(),
                getLoadingView());
    }

    private void handleBindResult(BindBankCardResult result) {
        if (result.isSuccess()) {
            ToastUtils.show(String.format("您的默认提现%s设置成功", isPublicAccount() ? "银行账户" : "银行卡"));
            finishActivity();
        } else {
            // Code 10013 leads to the change-process page, codes 111021 and 111022 lead back to
            // the add-card page, and any other failure uses the shared error dialog. The first two
            // cases build a fresh dialog for each result.
            if (TextUtils.equals(result.getCode(), "10013")) {
                final SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                dialog.setMessage(result.getMessage());
                dialog.setConfirmButton("我知道了", v -> onChangeProcessClick(dialog, result, v));
                dialog.show();
            } else if (TextUtils.equals(result.getCode(), "111021") || TextUtils.equals(result.getCode(), "111022")) {
                final SingleButtonDialog dialog = new SingleButtonDialog(getContext());
                dialog.setMessage(result.getMessage());
                dialog.setConfirmButton("我知道了", v1 -> onAddBankcardClick(dialog, result, v1));
                dialog.show();
            } else {
                showErrorDialog(result.getMessage());
            }
        }
    }

    private void cancelDelete(View v) {
        deleteDialog.dismiss();
    }

    private void confirmDelete(View v) {
        deleteDialog.dismiss();
        Map<String, Object> params = new HashMap<>();
        // The verify page receives the session admin's phone, the "unbind_bank_card" purpose and
        // the card itself.
        params.put("phone", UserSessionCache.getInstance().getUser().admin.cellphone);
        params.put("from", "unbind_bank_card");
        params.put("bankcard_default_sign", bankcard);
        Router.getInstance().build("/app/page/bankcard/securityverify")
                .withParams(params)
                .navigate(getContext());
    }

    private void onDeleteResult(Boolean success) {
        // Only a true value shows the toast and closes the activity; false leaves the page open.
        if (success) {
            ToastUtils.show(String.format("您的%s删除成功", isPublicAccount() ? "银行账户" : "银行卡"));
            finishActivity();
        }
    }

    private void onBindResultTrigger(Boolean requested) {
        // The bind result is queried for the current card every time the trigger emits, whatever
        // Boolean value it carries.
        viewModel.queryBindResult(bankcard.getId(), getLoadingView());       // 卡片绑定结果查询
    }

    private void onErrorAck(View v) {
        errorDialog.dismiss();
    }

    public void refreshBankInfoView() {
        // Works only after initData has run, because bankInfoView is created there.
        bankInfoView.refreshDetails();
    }

    private void onWarningAck(View v) {
        deleteWarningDialog.dismiss();
    }

    private void onChangeProcessClick(SingleButtonDialog dialog, BindBankCardResult result, View v) {
        dialog.dismiss();
        Map<String, Object> properties = new HashMap<>();
        // The result is nested as data → {isAdd: 1, account: {apply_id: the result id}}.
        properties.put("isAdd", 1);

        Map<String, Object> account = new HashMap<>();
        account.put("apply_id", result.getId());
        properties.put("account", account);
        Map<String, Object> params = new HashMap<>();
        params.put("data", properties);
        Router.getInstance().build("wsweex://local/bankcard/change/process").withParams(params).navigate(getContext());
    }

    private void onAddBankcardClick(SingleButtonDialog dialog, BindBankCardResult result, View v1) {
        dialog.dismiss();
        Map<String, Object> params = new HashMap<>();
        // 带上接口返回的授权函，重新进入添加银行卡页面
        String hand_letter_of_authorization = result.getHand_letter_of_authorization();
        // Only non-empty letters from the result overwrite the card's values, so an empty one
        // keeps what the card already had. This changes the field itself, so later uses of
        // bankcard see the new letters too.
        if (!TextUtils.isEmpty(hand_letter_of_authorization)) {
            bankcard.setHand_letter_of_authorization(hand_letter_of_authorization);
        }
        String letter_of_authorization = result.getLetter_of_authorization();
        if (!TextUtils.isEmpty(letter_of_authorization)) {
            bankcard.setLetter_of_authorization(letter_of_authorization);
        }
        // The updated card is converted by ParamConverter and passed to the add-card page as
        // "latestSubmit".
        params.put("latestSubmit", ParamConverter.convert(bankcard));
        Router.getInstance().build("/app/page/bankcard/add")
                .withParams(params)
                .navigate(getContext());
    }

}

/*
 * Shows a refund form for one order, loaded by transaction id or transaction serial from the
 * fragment arguments. It works out how much can still be refunded, checks the amount typed on an
 * in-app keypad, and confirms the refund with a password dialog that hands everything to the
 * presenter. onViewCreated runs observeViewModel, then initView, then initPwdDialog: initView
 * calls into viewModel, and showPasswordDialog needs the dialog and its text views. Amounts are
 * typed as yuan strings and are carried in cents (long) through AmountFormatter. refundAmount,
 * storeSn and favorableOnly are set in several places, and their values when the password is
 * entered are what gets submitted.
 */
package com.brisatix.rennevel.ui.accountbook.refund;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.data.model.Store;
import com.brisatix.rennevel.events.EventStoreChange;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundResponse;
import com.brisatix.rennevel.widget.dialog.PwdDialog;
import com.brisatix.ui.widget.WTTView;
import com.brisatix.ui.widget.passwordedittext.GridPasswordView;
import com.brisatix.ui.widget.passwordedittext.RectPasswordView;

import app.skin.view.ViewSkinUpdater;

import java.math.BigDecimal;
import java.util.List;

import watcher.InputTextWatcher;

import app.refund.presenter.RefundPresenter;

import utils.ViewCreatedHook;
import app.util4.AmountFormatUtil;

import amount.AmountFormatter;

import device.DeviceInfo;

import router.Router;

import text.TextTranslator;

public class RefundFragment extends BaseRenneVelFragment<RefundPresenter> {

    @BindView(R.id.frag_refund_order_sn)
    public WTTView wttOrderSn;
    @BindView(R.id.frag_refund_amount)
    public WTTView wttAmount;
    @BindView(R.id.frag_refund_fee)
    public SUIFieldBase fieldFee;
    @BindView(R.id.frag_refund_confrim)
    public Button btnConfirm;
    @BindView(R.id.frag_refund_order_store)
    public WTTView wttOrderStore;
    @BindView(R.id.frag_refund_refund_store)
    public SUIFormsItem formRefundStore;
    @BindView(R.id.frag_refund_refund_prompt)
    public TextView tvPrompt;
    @BindView(R.id.frag_refund_remark)
    public EditText etRemark;
    @BindView(R.id.frag_refund_single_store)
    public WTTView wttRefundStore;
    @BindView(R.id.keyboard_view)
    public SUIKeyboardView suiKeyboardView;

    /**
     * Set by bindOrder. It is the order key for refund requests and, with refundCount appended,
     * the request serial sent with the password.
     */
    public String orderSn;
    /**
     * Copied from the loaded order in bindOrder and passed unchanged to verifyPasswordThenRefund.
     */
    public int category;
    public String transactionId;
    public String ctime;
    public String transactionSn;
    /**
     * The store the refund is booked to. bindOrder sets it, and a store-change event tagged
     * "Refund" replaces it.
     */
    public String storeSn;

    /**
     * Upper bound in yuan used by validateFee. It stays null until bindOrder runs, which keeps the
     * confirm button disabled.
     */
    public BigDecimal maxRefundAmount;
    public InputMethodManager inputMethodManager;
    public TextView bossPromptView;
    public TextView bossPasswordAmountView;

    /**
     * Decided in bindOrder. It switches the labels, which remaining amount is the ceiling, and
     * whether confirmation goes through a server request first.
     */
    public boolean favorableOnly = false;
    /**
     * True only when not in local-store mode and the session user has more than one store.
     */
    public boolean multiStore;
    public boolean storeSelectable = true;
    /**
     * Read once when the fragment is constructed. While it is true, bindOrder takes the store name
     * and sn from PosMMKV instead of from the order.
     */
    public boolean useLocalStore = DeviceInfo.isPosMode();

    public PwdDialog pwdDialog;
    public RefundViewModel viewModel;
    /**
     * Count of earlier refunds on the order. With 0 the request serial is orderSn; with 2 it is
     * orderSn followed by "2".
     */
    public int refundCount = 0;
    /**
     * In cents. Set to the remaining trade amount in bindOrder, to the server figure in
     * showRefundPrompt, or to the typed amount on confirm when favorableOnly is off.
     */
    public long refundAmount;

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    /**
     * Hides the system soft keyboard first so it does not cover or compete with the in-app keypad.
     */
    private void onFeeClicked(View view) {
        hideKeyboard(view);
        suiKeyboardView.show();
    }

    private void onFeeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            hideKeyboard(v);
            suiKeyboardView.show();
        } else {
            suiKeyboardView.hide();
        }
    }

    /**
     * Info responses only rewrite the prompt. Confirm responses also open the password dialog,
     * after showRefundPrompt has stored the server's amount in refundAmount.
     */
    public final void observeViewModel() {
        viewModel = getViewModelProvider().get(RefundViewModel.class);
        viewModel.getRefundInfoLiveData().observe(getViewLifecycleOwner(), upayRefundResponse ->
                showRefundPrompt(upayRefundResponse));
        viewModel.getRefundConfirmLiveData().observe(getViewLifecycleOwner(), upayRefundResponse -> {
            showRefundPrompt(upayRefundResponse);
            showPasswordDialog();
        });
    }

    /**
     * Refreshes the label and amount before showing the dialog. This requires initPwdDialog to
     * have run.
     */
    public final void showPasswordDialog() {
        updatePwdDialogTexts();
        pwdDialog.show();
    }

    /**
     * Replaces the tappable store picker with a read-only single-line row that ends long names
     * with an ellipsis.
     */
    public final void showSingleStoreRefund() {
        formRefundStore.setVisibility(View.GONE);
        wttRefundStore.setVisibility(View.VISIBLE);
        wttRefundStore.getWidgetTtRight().setSingleLine();
        wttRefundStore.getWidgetTtRight().setMaxLines(1);
        wttRefundStore.getWidgetTtRight().setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void initView() {
        wttOrderStore.getWidgetTtRight().setSingleLine();
        wttOrderStore.getWidgetTtRight().setMaxLines(1);
        wttOrderStore.getWidgetTtRight().setEllipsize(TextUtils.TruncateAt.END);
        formRefundStore.getContentTextView().setSingleLine();
        formRefundStore.getContentTextView().setMaxLines(1);
        formRefundStore.getContentTextView().setEllipsize(TextUtils.TruncateAt.END);
        // init keyboard
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keypad presses go to the fee field's edit text.
        suiKeyboardView.attach(this.fieldFee.getEditText());
        this.fieldFee.getEditText().setOnFocusChangeListener((v, hasFocus) -> onFeeFocusChanged(v, hasFocus));
        this.fieldFee.getEditText().setOnClickListener(view -> onFeeClicked(view));
        this.fieldFee.addContentTextWatcher(new InputTextWatcher(fieldFee.getEditText(), new InputTextWatcher.Callback() {
            @Override
            public void afterTextChanged(Editable s) {
                // 验证用户输入的金额是否合法
                if (!validateFee()) {
                    return;
                }
                // In this mode every valid edit asks for a preview with no loading view. The reply
                // arrives through refundInfoLiveData and only updates the prompt.
                if (favorableOnly) {
                    viewModel.requestRefund(orderSn, AmountFormatter.parseCents(s.toString()));
                }
            }

            @Override
            public boolean acceptInput(Editable s) {
                // 小数点后超过两位时，删除最后输入的字符
                if (s.length() - 4 >= 0) {
                    if (s.charAt(s.length() - 4) == '.') {
                        s.delete(s.length() - 1, s.length());
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        }));

        btnConfirm.setText("确认");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With favorableOnly, the server computes the final figures; its reply opens the
                // dialog through refundConfirmLiveData. Otherwise the typed amount, in cents, goes
                // straight into refundAmount and the dialog opens now.
                if (favorableOnly) {
                    viewModel.requestRefundWithLoading(orderSn, AmountFormatter.parseCents(fieldFee.getContent()), getLoadingView());
                } else {
                    refundAmount = AmountFormatter.parseCents(fieldFee.getContent());
                    showPasswordDialog();
                }
                // The keypad is hidden on either path.
                suiKeyboardView.hide();
            }
        });

        Bundle arguments = getArguments();
        List<Store> stores = UserSessionCache.getInstance().getUser().getStore_list();
        // For example, three stores outside POS mode give a store picker. One store shows its name
        // in the fixed row, and a null or empty list shows an empty name.
        multiStore = !useLocalStore && stores != null && stores.size() > 1;
        if (!multiStore) {
            showSingleStoreRefund();
            wttRefundStore.setRightText(stores != null && stores.size() == 1 ? stores.get(0).getName() : "");
        } else {
            // The flag comes from loadStores. When it is false, the picker is swapped for the
            // fixed row, which copies whatever name the picker shows at that moment.
            viewModel.getMultiStoreFlag().observe(getViewLifecycleOwner(), aBoolean -> {
                storeSelectable = aBoolean
                ;
                if (!storeSelectable) {
                    showSingleStoreRefund();
                    wttRefundStore.setRightText(formRefundStore.getContentTextView().getText().toString());
                }
            });
            viewModel.loadStores(getLoadingView());
        }

        if (arguments.containsKey("transactionId")) {
            transactionId = arguments.getString("transactionId");
            ctime = arguments.getString("ctime");
            // "ctime" must be a decimal string because it goes through Long.parseLong. The order
            // arrives later and is applied by bindOrder.
            viewModel.loadOrderByTransactionId(transactionId, Long.parseLong(ctime), getLoadingView()).observe(getViewLifecycleOwner(), orderV4 -> bindOrder(orderV4));
        }

        if (arguments.containsKey("transactionSn")) {
            transactionSn = arguments.getString("transactionSn");
            // Both loaders post to the same LiveData in the view model, so either path ends in
            // bindOrder.
            viewModel.loadOrderBySn(transactionSn, getLoadingView()).observe(getViewLifecycleOwner(), orderV4 -> bindOrder(orderV4));
        }

        this.etRemark.setHint(TextTranslator.getInstance().getText("请输入20字以内的备注"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_book_refund_fragment, container, false);
    }

    /**
     * Applies only events tagged "Refund", which is the tag bindOrder passes when it opens the
     * store list. The new sn is used by the next password submit.
     */
    @Subscribe
    public void onStoreChangeEvent(EventStoreChange eventStoreChange) {
        if (eventStoreChange.getFrom() != null
                && eventStoreChange.getFrom().equals("Refund")) {
            this.formRefundStore.setContentText(eventStoreChange.getStore().getName(), false);
            this.storeSn = eventStoreChange.getStore().getSn();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();
        initPwdDialog();
        ViewCreatedHook.notifyViewCreated();
    }

    @Override
    public RefundPresenter bindPresenter() {
        return new RefundPresenter(this);
    }

    /**
     * 验证用户输入的退款金额是否合法
     *
     * @return 是否可以确认退款
     */
    public final boolean validateFee() {
        // Empty, non-numeric or zero-or-less text disables the button, and parse failures reach
        // the catch. The button is enabled only when maxRefundAmount is set and is at least the
        // amount. With a maximum of 50.00, "50" passes and "50.01" shows the over-limit prompt.
        try {
            if (!(this.fieldFee.getContent().length() > 0
                    && Double.parseDouble(this.fieldFee.getContent()) > 0)) {
                //　退款金额必须大于0元
                this.tvPrompt.setText("");
                this.btnConfirm.setEnabled(false);
            } else {
                // BigDecimal.valueOf goes through Double.toString, and compareTo ignores scale, so
                // 50.0 equals 50.00 here.
                BigDecimal refundFee = BigDecimal.valueOf(Double.parseDouble(this.fieldFee.getContent()));
                if (refundFee != null) {
                    // 输入的退款金额不能大于可退金额，否则显示提示
                    if (maxRefundAmount != null && maxRefundAmount.compareTo(refundFee) >= 0) {
                        this.tvPrompt.setText("");
                        this.btnConfirm.setEnabled(true);
                    } else {
                        this.tvPrompt.setText("退款金额超过可退金额，请重新输入");
                        this.btnConfirm.setEnabled(false);
                    }
                } else {
                    this.tvPrompt.setText("");
                    this.btnConfirm.setEnabled(false);
                }
            }
        } catch (Exception e) {
            this.btnConfirm.setEnabled(false);
        }
        // Returns the button state, so callers and the button always agree on the decision.
        return this.btnConfirm.isEnabled();
    }

    /**
     * Depends on inputMethodManager, which initView sets. It does nothing when no input method is
     * active.
     */
    public final void hideKeyboard(View view) {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void initPwdDialog() {
        pwdDialog = new PwdDialog(getContext());
        ViewSkinUpdater.getInstance().applyDynamicArea(pwdDialog.getWindow().getDecorView(), false);
        bossPromptView = pwdDialog.findViewById(R.id.dialog_refund_boss_prompt);
        bossPasswordAmountView = pwdDialog.findViewById(R.id.dialog_refund_boss_password_amount);
        TextView textView = pwdDialog.getForgotView();
        // The forgot link is shown only to super admins. Tapping it closes the dialog and starts
        // manager authorisation with the admin's cellphone.
        textView.setVisibility(UserSessionCache.getInstance().getUser().isSuperAdmin() ? View.VISIBLE : View.GONE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
                getPresenter().openManagerAuth(UserSessionCache.getInstance().getUser().admin.cellphone);
            }
        });
        RectPasswordView passwordView = pwdDialog.getPasswordView();
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Sends the password with the refund data: the request serial, refundAmount in
                // cents as a string, storeSn and the remark. The entry is then cleared so the
                // dialog starts empty next time.
                getPresenter().verifyPasswordThenRefund(category, psw, orderSn, (refundCount == 0 ? orderSn : orderSn + refundCount), storeSn, String.valueOf(refundAmount), etRemark.getText().toString());
                pwdDialog.dismiss();
                passwordView.setPassword("");
            }

            @Override
            public void onTextChanged(String psw) {

            }
        });
    }

    public final void updatePwdDialogTexts() {
        this.bossPromptView.setText(favorableOnly ? "实退金额" : "退款金额");
        // Shows the fee field text, not refundAmount, so it matches what the user typed.
        bossPasswordAmountView.setText(AmountFormatUtil.formatDecimalString(fieldFee.getContent()));
    }

    public final void showRefundPrompt(UpayRefundResponse response) {
        // Stores the server's amount in cents so the password submit uses it.
        this.refundAmount = response.getRefund_amount();
        double refundAmount = AmountFormatter.toYuan(response.getRefund_amount());
        double refundPayAmount = AmountFormatter.toYuan(response.getRefund_pay_amount());
        // The discount is taken in cents before conversion. For example, 1000 refunded and 800
        // paid out gives 200.
        double refundfavorableAmount = AmountFormatter.toYuan(response.getRefund_amount() - response.getRefund_pay_amount());

        TextTranslator.getInstance().setText(this.tvPrompt,
                "本次退款，订单金额退款%s元，其中优惠金额%s元不退给顾客，商家实退%s元。",
                refundAmount, refundfavorableAmount, refundPayAmount);
    }

    /**
     * Resets refundCount and recomputes every remaining amount from the order alone, so it can run
     * more than once.
     */
    public void bindOrder(OrderV4 orderV4) {
        this.category = orderV4.getCategory();

        this.orderSn = orderV4.getOrderSn();
        this.storeSn = useLocalStore ? PosMMKV.getStoreSn() : orderV4.getStoreSn();

        this.wttOrderStore.setRightText(orderV4.getStoreName());

        if (multiStore && storeSelectable) {
            this.formRefundStore.setContentText(useLocalStore ? PosMMKV.getStoreName() : orderV4.getStoreName(), false);
        } else {
            this.wttRefundStore.setRightText(useLocalStore ? PosMMKV.getStoreName() : orderV4.getStoreName());
        }

        this.wttOrderSn.setRightText(orderV4.getOrderSn());
        // Set when the channel discount is zero and the other merchant discount is above zero.
        this.favorableOnly = orderV4.getChannelMchFavorableAmount() == 0 && orderV4.getBrisaTixMchFavorableAmount() > 0;
        this.refundAmount = orderV4.getTotalFee();
        int channelNetReceivableAmount = orderV4.getActualReceiveAmount();
        this.refundCount = 0;
        if (orderV4.getRefundList() != null) {
            // Each earlier refund lowers both remainders. For example, a total of 10000 with
            // refunds of 3000 and 2000 leaves refundAmount at 5000 and refundCount at 2.
            for (OrderV4.RefundItem refundItem : orderV4.getRefundList()) {
                // 可退实收金额
                channelNetReceivableAmount -= refundItem.getActualRefundAmount();
                // 可退交易金额
                refundAmount -= (long) refundItem.getRefundFee();
                refundCount++;
            }
        }

        this.wttAmount.setLeftText(favorableOnly ? "可退实收金额(元)" : "可退交易金额(元)");
        this.fieldFee.setTitle(favorableOnly ? "实退金额(元)" : "退款金额(元)");
        this.fieldFee.setTitleMinWidth(85);
        this.formRefundStore.setTitleMinWidth(85);

        // The remainder that applies becomes the ceiling and also prefills the field, so the
        // default is a full refund of what is left.
        this.maxRefundAmount = AmountFormatter.toYuanDecimal(favorableOnly ? channelNetReceivableAmount : refundAmount);

        this.wttAmount.setRightText(AmountFormatter.formatYuan(favorableOnly ? channelNetReceivableAmount : refundAmount));
        this.fieldFee.setContent(AmountFormatter.formatYuan(favorableOnly ? channelNetReceivableAmount : refundAmount));

        // Opens the store list only while the picker is active. It passes the current sn and the
        // "Refund" tag that onStoreChangeEvent filters on.
        this.formRefundStore.setOnItemClickListener(new SUIFormsItem.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                if (multiStore && storeSelectable) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("store_sn", storeSn);
                    bundle2.putSerializable("from", "Refund");
                    Router.getInstance()
                            .build("/page/accountbook/stores")
                            .withTransition(R.anim.slide_up, R.anim.stay)
                            .with(bundle2)
                            .navigation(getContext());
                }
            }
        });
    }
}

/*
 * Balance transfer-out screen. It wires the amount field, custom keyboard, all button, submit
 * button and mode list to controller objects that call the presenter. It also renders LiveData
 * from FinanceTurnOutViewModel: modes, withdrawable and unavailable balance, fee, user, notice and
 * bank cards. onViewCreated must call observeViewModel before initView, because initView needs
 * viewModel to request bank cards, while the observers use the controllers that initView builds.
 * The selected mode view is shared state that applyWithdrawMode pushes into all four controllers.
 * While a bank card is still verifying, a Handler re-requests the card list every 30 seconds until
 * the view is destroyed.
 */
package com.brisatix.rennevel.ui.finance.turnout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.data.model.Merchant;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.data.model.finance.FinanceMaxMoney;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.widget.FinanceWithdrawModeView;
import com.brisatix.ui.widget.WLinearLayout;
import com.brisatix.ui.widget.WTTView;

import app.dialog.TwoButtonDialog;

import finance.NoticeAdBinder;

import java.util.List;

import turnout.FinanceTurnOutPresenter;

import app.config4.AppConstants;

import withdraw.AllWithdrawController;
import withdraw.AmountInputController;
import withdraw.SubmitButtonController;
import withdraw.WithdrawModeController;

import amount.AmountFormatter;
import text.StringUtils;

import text.TextTranslator;
import app.glide.ImageLoader;
import app.dialog.DialogBuilder;
import router.Router;

@Deprecated
public class FinanceTurnOutFragment extends BaseRenneVelFragment<FinanceTurnOutPresenter> {

    @BindView(R.id.inc_notice_trumpet)
    public ImageView mIncNoticeTrumpet;
    @BindView(R.id.inc_notice_text)
    public TextView mIncNoticeText;
    @BindView(R.id.inc_notice_right_arrow)
    public ImageView ivArrow;
    @BindView(R.id.wtt_bank_card_entry)
    public WTTView mWttBankCardEntry;
    @BindView(R.id.tv_input_title)
    public TextView mTvInputTitle;
    @BindView(R.id.edt_input)
    public EditText mEdtInput;
    @BindView(R.id.tv_all)
    public TextView mTvAll;
    @BindView(R.id.rl_amount)
    public RelativeLayout mRlAmount;
    @BindView(R.id.tv_cannot_text)
    public TextView mTvCannotText;
    @BindView(R.id.tv_cannot_explain)
    public TextView mTvCannotExplain;
    @BindView(R.id.rl_cannot_layout)
    public RelativeLayout mRlCannotLayout;
    @BindView(R.id.tv_mode_title)
    public TextView mTvModeTitle;
    @BindView(R.id.wll_modes)
    public WLinearLayout mWllModes;
    @BindView(R.id.tv_verify_status)
    public TextView mTvVerifyStatus;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.tv_app_place_holder_text)
    public TextView mTvAppPlaceHolderText;
    @BindView(R.id.iv_app_place_holder_icon)
    public ImageView mIvAppPlaceHolderIcon;
    @BindView(R.id.ll_app_place_holder_layout)
    public LinearLayout mLlAppPlaceHolderLayout;
    @BindView(R.id.inc_finance_withdraw_notice)
    public View mViewNotice;
    @BindView(R.id.keyboard_view)
    public SUIKeyboardView suiKeyboardView;

    /**
     * Obtained in observeViewModel, and null until then, so nothing that touches it may run before
     * onViewCreated.
     */
    public FinanceTurnOutViewModel viewModel;
    /**
     * Currently selected mode view; null until applyWithdrawMode first runs, so the controllers
     * built in initView start with null and get the real view only through applyWithdrawMode.
     */
    public FinanceWithdrawModeView withdrawModeView;
    //验证信息
    public int verifyStatus = -1;
    public AmountInputController amountInput;
    public SubmitButtonController submitController;
    public WithdrawModeController withdrawModeController;
    /**
     * Set while any bank card reports verify status 1; it decides whether the card list is polled
     * again and whether the fixed pending message replaces the server notice.
     */
    public boolean pendingVerify;
    public AllWithdrawController allButtonController;
    /**
     * Becomes true once the all button is tapped; from then on every withdrawable-balance update
     * is copied into the amount field.
     */
    public boolean allClicked = false;
    /**
     * Records whether the server sent a notice, so the multi-card branch keeps the notice view
     * visible when no card is pending.
     */
    public boolean hasNotice = false;

    public static FinanceTurnOutFragment newInstance() {
        return new FinanceTurnOutFragment();
    }

    /**
     * Makes view the selected mode: checks it, stores it in withdrawModeView and hands it to every
     * controller so they all read the same mode, then labels the submit button with the mode's
     * click_desc and re-evaluates the button.
     */
    public final void applyWithdrawMode(FinanceWithdrawModeView view, FinanceWithdrawMode mode) {
        view.setChecked(true);
        withdrawModeView = view;
        submitController.setWithdrawModeView(view);
        amountInput.setWithdrawModeView(view);
        withdrawModeController.setWithdrawModeView(view);
        allButtonController.setWithdrawModeView(view);
        mBtnSubmit.setText(mode.getClick_desc());
        refreshAmountInput();
    }

    public final void initView() {
        // The response lands in the getBankcardList observer, which shows the default card and may
        // start polling.
        viewModel.loadBankcardRecords(1, null, null);
        // Once the typed amount passes the controller's checks, it goes to the presenter together
        // with the mode number.
        amountInput = new AmountInputController(mEdtInput, withdrawModeView, mBtnSubmit) {
            @Override
            public void onAmountValid(String amount, int mode) {
                getPresenter().withdrawByAmount(amount, mode);
            }
        };
        amountInput.bindInputFilters();
        // Tapping all asks the presenter to refresh the mode and raises allClicked, so the next
        // withdrawable balance from the view model fills the input in updateMaxAmount.
        allButtonController = new AllWithdrawController(withdrawModeView, mTvAll) {
            @Override
            public void onAllWithdraw(int mode) {
                getPresenter().refreshWithdrawMode(mode);
                allClicked = true;
            }
        };
        allButtonController.bindAllWithdrawClick();
        // On submit, the raw amount and mode go to the presenter and the custom keyboard is
        // hidden; the null check covers the keyboard field after unbind has cleared it.
        submitController = new SubmitButtonController(this, mBtnSubmit, mEdtInput, withdrawModeView) {
            @Override
            public void onSubmit(String originAmount, int mode) {
                getPresenter().submitWithdraw(originAmount, mode);
                if (suiKeyboardView != null) {
                    suiKeyboardView.hide();
                }
            }
        };
        submitController.bindSubmitClick();
        // Picking a mode in the list runs applyWithdrawMode with the view and mode the controller
        // passes, which keeps the shared selection in step across all controllers.
        withdrawModeController = new WithdrawModeController(mWllModes, mTvModeTitle, amountInput, this, withdrawModeView) {
            @Override
            public void onModeSelected(FinanceWithdrawModeView previousView, FinanceWithdrawMode newMode) {
                applyWithdrawMode(previousView, newMode);
            }

            @Override
            public void onWithdrawModeChanged(boolean hasPlus, int selectedIndex) {
            }

            @Override
            public void refreshModes(List<FinanceWithdrawMode> models, int newMode) {
                (getPresenter()).submitWithdrawWithModes(models, newMode, "0");
            }
        };
        // Sets the submit button's first state now that amountInput exists; an earlier call would
        // reach a null controller.
        refreshAmountInput();
        // SUIKeyboardView drives the edit text, and tapping the field shows that keyboard again
        // after it was hidden, for example by submit.
        suiKeyboardView.attachEditText(mEdtInput);
        mEdtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suiKeyboardView.show();
            }
        });

        mWttBankCardEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().build("/page/bankcard/select").navigate();
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates finance_turn_out_fragment without attaching it to the container; all
        // wiring happens in onViewCreated.
        return inflater.inflate(R.layout.finance_turn_out_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        initView();

    }

    @Override
    public void onDestroyView() {
        // Drops any queued card refresh so the Handler cannot call loadBankcardRecords after the
        // view and its observers are gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public FinanceTurnOutPresenter bindPresenter() {
        return new FinanceTurnOutPresenter(this);
    }

    /**
     * Delegates to submitController, so it works only after initView has run.
     */
    public TwoButtonDialog createWithdrawDialog(String amount, String modeDesc) {
        return submitController.buildConfirmDialog(amount, modeDesc);
    }

    public final void refreshAmountInput() {
        amountInput.updateSubmitButton();
    }


    /**
     * Acts only when the user has a merchant whose bank account carries a number; it then stores
     * verify_status in verifyStatus and marks the card entry: 0 and 1 show 设置中 (being set up), 3
     * shows 设置失败 (failed), and 2 or any other value leaves the entry as it is.
     */
    public void updateBankcardStatus(User user) {
        Merchant merchant = user.merchant;
        if (merchant != null) {
            BankAccount bankAccount = merchant.bank_account;
            if (bankAccount != null && bankAccount.number != null) {
                verifyStatus = bankAccount.verify_status;
                switch (verifyStatus) {
                    case 0:
                    case 1:
                        //审核中
                        mWttBankCardEntry.setRightTextAndColor("设置中", R.color.c9b);
                        mWttBankCardEntry.setLeftTextColor(R.color.c9b);
                        break;
                    case 3:
                        //失败
                        mWttBankCardEntry.setRightTextAndColor("设置失败", R.color.c9b);
                        mWttBankCardEntry.setLeftTextColor(R.color.c9b);
                        break;
                    case 2:
                    default:
                        break;
                }
            }
        }
    }

    public final void showUnavailableBalance(FinanceMaxMoney.UnAvaBalanceDetailBean financeMaxMoney) {
        // The balance is turned into a string, formatted by AmountFormatter and put into the
        // translated template 有%s元不可转出, which states how many yuan cannot be transferred out.
        String balanceText = AmountFormatter.format(String.valueOf(financeMaxMoney.getBalance()));
        mTvCannotText.setText(String.format(TextTranslator.getInstance().getText("有%s元不可转出"), balanceText));
        final FinanceMaxMoney.UnAvaBalanceDetailBean item = financeMaxMoney;
        // Tapping the explanation opens a dialog titled 提示 that shows the item's desc, with a
        // single 知道了 button that closes it.
        mTvCannotExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialogBuilder builder = new DialogBuilder(getActivity());
                builder.setTitle("提示").setMessage(item.getDesc()).setConfirmButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }
                }).show();

            }
        });
        // The unavailable-balance row is made visible only here, once the view model has delivered
        // a detail.
        mRlCannotLayout.setVisibility(View.VISIBLE);
    }

    public final void observeViewModel() {
        // Every observer below is tied to getViewLifecycleOwner, so it stops receiving values when
        // the view is destroyed, and a new view registers fresh observers.
        viewModel = getViewModelProvider().get(FinanceTurnOutViewModel.class);
        viewModel.getWithdrawModes().observe(getViewLifecycleOwner(), new Observer<List<FinanceWithdrawMode>>() {
            @Override
            public void onChanged(@Nullable List<FinanceWithdrawMode> financeWithdrawModes) {
                withdrawModeController.showModes(financeWithdrawModes);
            }
        });

        viewModel.getWithdrawableBalance().observe(getViewLifecycleOwner(), new Observer<Double>() {
            @Override
            public void onChanged(@Nullable Double aDouble) {
                updateMaxAmount(aDouble);
            }
        });

        viewModel.getUnAvailableBalanceDetail().observe(getViewLifecycleOwner(), new Observer<FinanceMaxMoney.UnAvaBalanceDetailBean>() {
            @Override
            public void onChanged(FinanceMaxMoney.UnAvaBalanceDetailBean unAvaBalanceDetailBean) {
                showUnavailableBalance(unAvaBalanceDetailBean);
            }
        });

        viewModel.getTotalBalance().observe(getViewLifecycleOwner(), new Observer<Double>() {
            @Override
            public void onChanged(Double aDouble) {
                handleAvailableBalance(aDouble);
            }
        });

        viewModel.getCachedWithdrawModes().observe(getViewLifecycleOwner(), new Observer<List<FinanceWithdrawMode>>() {
            @Override
            public void onChanged(List<FinanceWithdrawMode> financeWithdrawModes) {
                updateWithdrawModes(financeWithdrawModes);
            }
        });

        viewModel.getBalanceCents().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                amountInput.showFee(aLong);
            }
        });

        viewModel.getUser().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // The user is cached before the card status is updated; displayBankcard later
                // reads the bank account back from this cache to decide the (企业) marker.
                UserSessionCache.getInstance().saveUser(user);
                updateBankcardStatus(user);
            }
        });

        viewModel.getNotice().observe(getViewLifecycleOwner(), new Observer<Content.Record>() {
            @Override
            public void onChanged(@Nullable Content.Record record) {
                // A non-null record is bound into the notice view under the 转出 label; null only
                // clears hasNotice and leaves the view as it was.
                if (record != null) {
                    hasNotice = true;
                    NoticeAdBinder binder = new NoticeAdBinder(mViewNotice, record);
                    binder.bind(getContext(), "转出");

                } else {
                    hasNotice = false;
                }
            }
        });

        viewModel.getBankcardList().observe(getViewLifecycleOwner(), new Observer<List<BankcardManageModel.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable List<BankcardManageModel.RecordsBean> recordsBeans) {
                // Reset before each list is examined, so a card that has finished verifying stops
                // the polling.
                pendingVerify = false;
                if (recordsBeans != null) {
                    // With several cards, each card with default_status 1 is shown on the entry,
                    // and the last one wins if more than one is flagged. Any card with
                    // verify_status 1 sets pendingVerify; for example, cards with statuses 2 and 1
                    // show the default card and start polling.
                    if (recordsBeans.size() > 1) {
                        //多卡
                        for (int i = 0; i < recordsBeans.size(); i++) {
                            int verifyStatus = recordsBeans.get(i).getVerify_status();
                            if (recordsBeans.get(i).getDefault_status() == 1) {
                                //默认卡信息
                                displayBankcard(recordsBeans.get(i));
                            }
                            if (verifyStatus == 1) {
                                pendingVerify = true;

                            }
                        }
                        // A pending card replaces the notice area with a fixed message saying the
                        // default card change is still in progress and withdrawal is unavailable,
                        // hides the arrow and removes the click handler; otherwise the area is
                        // hidden unless a server notice exists.
                        if (pendingVerify) {
                            mViewNotice.setVisibility(View.VISIBLE);
                            ivArrow.setVisibility(View.GONE);
                            mIncNoticeTrumpet.setImageResource(R.mipmap.ic_notice_trumpet);
                            mIncNoticeText.setText("您的提现默认银行卡变更正在处理中，暂时不可提现。");
                            mViewNotice.setOnClickListener(null);
                        } else if (!hasNotice) {
                            mViewNotice.setVisibility(View.GONE);
                        }

                    } else if (recordsBeans.size() == 1) {
                        //单卡
                        displayBankcard(recordsBeans.get(0));
                        // With one card, the card is shown and showVerifyStatus marks the entry,
                        // setting pendingVerify for status 1; an empty or null list changes
                        // nothing on screen and leaves pendingVerify false.
                        showVerifyStatus(recordsBeans.get(0).getVerify_status());
                    }

                }
                // Any refresh already queued is removed first, so at most one reload is ever
                // scheduled, however many lists are delivered.
                refreshHandler.removeMessages(BANK_CARD_REFRESH);
                refreshHandler.removeCallbacksAndMessages(null);
                if (pendingVerify) {
                    // 30 * 1000 = 30000 ms: the list reloads after 30 seconds, and that reload's
                    // delivery schedules the next one only if a card is still pending.
                    refreshHandler.sendEmptyMessageDelayed(BANK_CARD_REFRESH, 30 * 1000);
                }

            }
        });
    }

    /**
     * Message code that the Handler checks; it ignores other codes.
     */
    public static final int BANK_CARD_REFRESH = 1;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; each BANK_CARD_REFRESH message reloads the card list into the observer above.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANK_CARD_REFRESH) {
                viewModel.loadBankcardRecords(1, null, null);
            }
        }
    };


    public final void handleAvailableBalance(Double aDouble) {
    }

    public final void updateMaxAmount(Double aDouble) {
        // The withdrawable balance, formatted by AppConstants.amountFormat, becomes the field's
        // hint 本次最多可转出：%s元, the most that can be moved this time, and the all button is enabled
        // once a balance arrives.
        String readable = AppConstants.amountFormat.format(aDouble);
        mEdtInput.setHint(String.format(TextTranslator.getInstance().getText("本次最多可转出：%s元"), readable));
        mTvAll.setEnabled(true);
        // The balance is copied into the input only after the all button was tapped, so ordinary
        // balance updates never overwrite what the user typed.
        if (allClicked){
            amountInput.setBalance(String.valueOf(aDouble));
        }
    }

    public final void updateWithdrawModes(List<FinanceWithdrawMode> financeWithdrawModes) {
        // With exactly one mode there is nothing to choose, so the mode title and list are hidden;
        // other counts, including zero, leave their visibility untouched.
        if (financeWithdrawModes.size() == 1) {
            mTvModeTitle.setVisibility(View.GONE);
            mWllModes.setVisibility(View.GONE);
        }
    }

    public final void displayBankcard(BankcardManageModel.RecordsBean bankCard) {
        // Publishes the card as the selected one in the view model, then builds the label: bank
        // name, a (企业) marker when the cached user's bank account is public, a dash and the number
        // formatted by StringUtils.
        viewModel.getSelectedBankcard().setValue(bankCard);
        BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();
        String bankCardText = bankCard.getBank_name() + (bankAccount != null && bankAccount.isPublic() ? "(企业)" : "") + "-" + StringUtils.formatCardNumber(bankCard.getNumber());
        mWttBankCardEntry.setLeftText(bankCardText);
        // Loads the bank icon into the entry's icon view with corner radius 22.
        ImageLoader.loadImageWithRadius(mWttBankCardEntry.getIconView(), 22, bankCard.getBank_icon());
    }

    /**
     * Single-card status marking: 0 and 1 show 设置中, 3 shows 设置失败, and 2 or unlisted values change
     * nothing; only 1 sets pendingVerify, which the caller then uses to schedule polling.
     */
    public final void showVerifyStatus(int verifyStatus) {
        switch (verifyStatus) {
            case 0:
                mWttBankCardEntry.setRightTextAndColor("设置中", R.color.c9b);
                mWttBankCardEntry.setLeftTextColor(R.color.c9b);
                break;
            case 1:
                mWttBankCardEntry.setRightTextAndColor("设置中", R.color.c9b);
                mWttBankCardEntry.setLeftTextColor(R.color.c9b);
                pendingVerify = true;
                break;
            case 3:
                mWttBankCardEntry.setRightTextAndColor("设置失败", R.color.c9b);
                mWttBankCardEntry.setLeftTextColor(R.color.c9b);
                break;
            case 2:
                break;
        }
    }
}

/*
 * Drives the fund turn-out (withdrawal) screen by reacting to the view model's LiveData and
 * starting its loads. The main path is: submitWithdraw stores the type and amount and asks whether
 * a withdrawal is allowed. The allow-withdraw observer then either fetches an arrival time (type
 * 2) or shows a confirm dialog (type 1). Confirming calls withdraw. The result observer opens the
 * redirect URL and closes the activity. Most requests pass the controller's loading view so
 * progress is shown while they run.
 */
package turnout;

import app.dialog.DialogBuilder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.base.usecase.ActivityPresenter;
import app.dialog.TwoButtonDialog;

import callback.Callback2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.BankAccount;
import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.events.EventBankcardListRefresh;
import com.brisatix.rennevel.http.model.AllowWithdraw;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.data.model.withdraw.WithdrawDepositResult;
import com.brisatix.rennevel.ui.finance.turnout.FinanceTurnOutFragment;
import com.brisatix.rennevel.ui.finance.turnout.FinanceTurnOutViewModel;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;

import dateutil.DateUtils;

import error.ErrorMessageParser;

import router.Router;

import java.math.BigDecimal;
import java.util.List;

import amount.AmountFormatter;
import text.StringUtils;

public class FinanceTurnOutPresenter extends ActivityPresenter<FinanceTurnOutFragment> {
    public final FinanceTurnOutViewModel viewModel;
    public final FragmentActivity activity;
    /**
     * Read from the session once, when the presenter is built; it is used only to choose the
     * private or public card label in the confirm dialog, and null counts as private.
     */
    public BankAccount bankAccount = UserSessionCache.getInstance().getUser().getMerchant().getBank_account();

    /**
     * The view model must exist before observeViewModel registers on it, and the observers are
     * attached before initData starts the first loads.
     */
    public FinanceTurnOutPresenter(FinanceTurnOutFragment view) {
        super(view);
        this.viewModel = view.getViewModelProvider().get(FinanceTurnOutViewModel.class);
        this.activity = getView().getActivity();
        observeViewModel();
        initData();
    }

    public final void observeViewModel() {
        // Each new withdraw type triggers a max-withdraw load with the loading view shown.
        viewModel.getWithdrawModeLiveData().observe(getController(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer withdrawType) {
                fetchWithdrawMode(true, withdrawType);
            }
        });
        viewModel.getMaxWithdrawMoney().observe(getController(), new Observer<Double>() {
            @Override
            public void onChanged(Double money) {
                // A zero maximum shows an insufficient-balance dialog and keeps listening. The
                // first non-zero maximum is copied into the total balance and then all of this
                // owner's observers on that LiveData are removed, so later maxima are ignored.
                if (money == 0) {
                    new DialogBuilder(getContext()).setTitle("提示").setMessage("余额不足，无法转出").show();

                } else {
                    viewModel.getTotalBalance().postValue(money);
                    viewModel.getMaxWithdrawMoney().removeObservers(getController());
                }
            }
        });
        viewModel.getError().observe(getController(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable error) {
                // Throwables other than NetworkResponseException produce no dialog here.
                if (error instanceof NetworkResponseException) {
                    NetworkResponseException e = (NetworkResponseException) error;
                    // A failed fee check offers "全部转出", which reloads the maximum for the current
                    // withdraw type instead of submitting.
                    if (e.getCode().equals(ReturnCode.ALLOW_WITHDRAW_FEE_NOT_VALID.getCode())) {
                        //手续费校验未通过，提示全部转出
                        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                        dialog.setTitle("提示")
                                .setMessage(ErrorMessageParser.parse(error))
                                .setConfirmButton("全部转出", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();//关闭弹框
                                        refreshWithdrawMode(viewModel.getWithdrawType());
                                    }
                                });
                        dialog.show();
                    } else {
                        new DialogBuilder(getContext()).setTitle("提示").setMessage(ErrorMessageParser.parse(error)).show();
                    }
                }
            }
        });
        viewModel.getWithdrawResult().observe(getController(), new Observer<WithdrawDepositResult>() {
            @Override
            public void onChanged(WithdrawDepositResult result) {
                // Opens the returned redirect URL first, then finishes the hosting activity.
                Router.getInstance().open(result.getRedirect_url());
                getController().getActivityCompact().finish();
            }
        });
        viewModel.getAllowWithdraw().observe(getController(), new Observer<AllowWithdraw>() {
            @Override
            public void onChanged(AllowWithdraw allowWithdraw) {
                if (allowWithdraw.isAllow()) {

                    //允许转出,进行转出价格确认
                    int type = viewModel.getWithdrawType();
                    // Type 2 fetches the arrival time for the amount in cents and shows the
                    // detailed confirm dialog. Type 1 confirms with a simple dialog. Any other
                    // type does nothing.
                    if (type == 2) {
                        //去请求到账时间
                        viewModel.fetchWithdrawModes(null, type, String.valueOf(viewModel.getAmountCents()), getController().getLoadingView(), new Callback2<Long>() {
                            @Override
                            public void call(Long aLong) {
                                showWithdrawConfirmDialog(aLong);
                            }
                        });
                    } else if (type == 1) {
                        //弹框确认后转出
                        TwoButtonDialog dialog = getView().createWithdrawDialog(viewModel.getDisplayAmount(), allowWithdraw.getMessage());
                        dialog.setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                withdraw(type, viewModel.getAmountCents());
                            }
                        });
                        dialog.setTitle("转出");
                        dialog.show();
                    }
                } else {
                    // This branch checks FINANCE_FEE_NOT_VALID, not the
                    // ALLOW_WITHDRAW_FEE_NOT_VALID code used in the error observer.
                    if(allowWithdraw.getCode().equals(ReturnCode.FINANCE_FEE_NOT_VALID.getCode())){
                        //手续费校验未通过，提示全部转出
                        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
                        dialog.setMessage(allowWithdraw.getMessage())
                                .setConfirmButton("全部转出", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();//关闭弹框
                                        refreshWithdrawMode(viewModel.getWithdrawType());
                                    }
                                }).show();
                    }else{
                        new DialogBuilder(getContext()).setMessage(allowWithdraw.getMessage()).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the detailed confirm dialog. The amount row is shown only when the stored cents are
     * zero or more, and the split line is always hidden.
     */
    public final void showWithdrawConfirmDialog(Long arrivalTime) {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflate.inflate(R.layout.dialog_withdraw_confirm, null);
        TextView dialog_withdraw_confirm_content_amount = customView.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_amount);
        TextView dialog_withdraw_confirm_content_tip = customView.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_tip);
        TextView dialog_withdraw_confirm_content_split = customView.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_split);
        LinearLayout dialog_withdraw_confirm_content_amount_layout = customView.findViewById(com.beez.bayarlah.R.id.dialog_withdraw_confirm_content_amount_layout);
        dialog_withdraw_confirm_content_split.setVisibility(View.GONE);
        if (viewModel.getAmountCents() >= 0) {
            dialog_withdraw_confirm_content_amount.setText(AmountFormatter.formatCents(viewModel.getAmountCents()));
            dialog_withdraw_confirm_content_amount_layout.setVisibility(View.VISIBLE);
        } else {
            dialog_withdraw_confirm_content_amount_layout.setVisibility(View.GONE);
        }
        // The sentence is assembled as first + card tail + "的" + bank name + card type label +
        // "。"; when no card is selected, the tail is built from "" and the bank name is empty.
        String first = "预计到账时间:" + DateUtils.formatTime(arrivalTime) + "前，将入账到您尾号为";
        BankcardManageModel.RecordsBean mSelectedData = viewModel.getSelectedBankcard().getValue();
        String second = StringUtils.cardTail(mSelectedData == null ? "" : mSelectedData.getNumber());
        String third = mSelectedData == null ? "" : mSelectedData.getBank_name();
        String end = (bankAccount == null || !bankAccount.isPublic()) ? getContext().getString(R.string.private_bankcard_type_name) : getContext().getString(R.string.public_bankcard_type_name);
        String content = first + second + "的" + third + end + "。";

        SpannableString spannableString = new SpannableString(content);
        int color2 = ContextCompat.getColor(getContext(), com.weltanix.ui.R.color.c00);
        // Span offsets follow that assembly. If first has 30 characters and the tail has 4, the
        // tail is colored over 30 to 34, "的" sits at 34, and the bank name starts at 35. That +1
        // is correct only because "的" is a single character.
        spannableString.setSpan(new ForegroundColorSpan(color2), first.length(), first.length() + second.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color3 = ContextCompat.getColor(getContext(), com.weltanix.ui.R.color.c00);
        spannableString.setSpan(new ForegroundColorSpan(color3), first.length() + second.length() + 1, first.length() + second.length() + 1 + third.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog_withdraw_confirm_content_tip.setText(spannableString);
        dialog.setTitle("转出金额")
                .setCustomView(customView)
                .setConfirmButton("确认转出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The type and amount are read from the view model at click time, not when
                        // the dialog was built.
                        withdraw(viewModel.getWithdrawType(), viewModel.getAmountCents());
                    }
                })
                .show();
    }

    /**
     * 处理提现按钮，校验是否允许转出
     *
     * @param amount
     * @param withdrawMode
     */
    public void submitWithdraw(String amount, int withdrawMode) {
        String amountString = amount;
        // Double.parseDouble throws NumberFormatException on non-numeric text. The value is
        // formatted to two decimals, then multiplied by 100 as a BigDecimal, and longValue drops
        // any fraction; for example, a formatted "12.30" becomes 1230 cents.
        Double inputMoney = Double.parseDouble(amountString);
        String moneyStr = AmountFormatter.format(inputMoney, 2);
        BigDecimal formatedCents = new BigDecimal(moneyStr);
        BigDecimal bigDecimal100 = new BigDecimal("100");
        Double cents = formatedCents.multiply(bigDecimal100).doubleValue();
        viewModel.setWithdrawType(withdrawMode);
        viewModel.setDisplayAmount(moneyStr);
        viewModel.setAmountCents(cents.longValue());//单位为分
        viewModel.setAmountText(amountString);//直接是用户输入的金额，不进行计算
        // The answer arrives through the getAllowWithdraw observer, which continues the flow.
        viewModel.checkAllowWithdraw(withdrawMode, String.valueOf(cents.longValue()), getController().getLoadingView());
    }

    public final void withdraw(int withdraw_type, long amount_in_cent) {
        // The outcome comes back through getWithdrawResult, or through getError if the request
        // fails.
        viewModel.submitWithdraw(
                withdraw_type,
                amount_in_cent,
                getController().getLoadingView()
        );
    }

    public final void initData() {
        loadWithdrawDetail();
        loadWithdrawFee();
    }

    @Subscribe
    public void onEventBankcardListRefresh(EventBankcardListRefresh event) {
        viewModel.loadBankcardRecords(1, null, null);
    }

    public void refreshWithdrawMode(int withdrawType) {
        fetchWithdrawMode(true, withdrawType);
    }

    public void withdrawByAmount(String amount, int withdrawType) {
        // Passes the amount text as given, with no conversion to cents, unlike submitWithdraw.
        viewModel.requestFee(withdrawType, amount, null);
    }

    public void loadWithdrawInfo() {
        viewModel.loadBalance(getController().getLoadingView());
    }

    public void submitWithdrawWithModes(List<FinanceWithdrawMode> withdrawModes, int selectType, String amount) {
        // A null callback means no confirm dialog follows this fetch, unlike the allow-withdraw
        // path.
        viewModel.fetchWithdrawModes(withdrawModes, selectType, amount, getController().getLoadingView(), null);
    }

    /**
     * @param hasLoading 是否显示加载框
     */
    public void fetchWithdrawMode(boolean hasLoading, int selectType) {
        // With hasLoading false, a null loading view is passed so the load runs without a progress
        // indicator.
        viewModel.loadMaxWithdraw(hasLoading ? getController().getLoadingView() : null, selectType);
    }

    public void loadWithdrawDetail() {
        viewModel.loadWithdrawModes(getController().getLoadingView());
    }

    public final void loadWithdrawFee() {
        viewModel.loadNotice(getController().getLoadingView());
    }

}

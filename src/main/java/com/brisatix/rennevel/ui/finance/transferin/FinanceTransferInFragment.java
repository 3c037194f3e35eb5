/*
 * Lets the user enter an amount to transfer in, shows the available balance and expected profit
 * dates, and submits the amount. onViewCreated runs initView, initToolbar and initListener in that
 * order. initView asks the presenter for the balance and transfer records and observes the view
 * model's four LiveData, whose updates fill the balance, hint, time text and notice, or open a
 * result page and finish the activity. The text watcher normalises what is typed and then
 * refreshes the submit button. The button hands the raw text to the presenter.
 */
package com.brisatix.rennevel.ui.finance.transferin;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.base.StringResponse;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.finance.domain.model.ProfitTimeResult;
import com.brisatix.ui.widget.BrisatixToolbar;

import ui.button.ButtonEnabler;
import app.config4.EnvConfig;
import finance.NoticeAdBinder;
import app.finance.transferin.FinanceTransferInPresenter;
import router.Router;
import text.TextTranslator;
import dateutil.DateUtils;

import java.math.BigDecimal;

public class FinanceTransferInFragment extends BaseRenneVelFragment<FinanceTransferInPresenter> {
    @BindView(R.id.frag_tran_in_iv)
    public ImageView fragTranInIv;
    @BindView(R.id.frag_tran_in_tv_balance)
    public TextView fragTranInTvBalance;
    @BindView(R.id.frag_tran_in_et_money)
    public EditText fragTranInEtMoney;
    @BindView(R.id.frag_tran_in_tv_all)
    public TextView fragTranInTvAll;
    @BindView(R.id.frag_tran_int_btn)
    public Button fragTranIntBtn;
    @BindView(R.id.frag_tran_in_tv_time)
    public TextView fragTranInTvTime;
    @BindView(R.id.rl_notice)
    public View rlNotice;
    @BindView(R.id.space)
    public Space space;

    /**
     * Looked up in the host activity's layout rather than this fragment's view, and set only once
     * initToolbar has run.
     */
    public BrisatixToolbar toolbar;
    public FinanceTransferInViewModel viewModel;
    /**
     * Set once when the class loads and read by the toolbar's right-text click.
     */
    public static String incomeGuideUrl;

    static {
        // Calling equals on the literal means a null envName selects the test host instead of
        // throwing; any value other than "prod" does the same.
        if ("prod".equals(EnvConfig.envName))
            incomeGuideUrl = "https://finance-h5.company.example/incomeGuide";
        else
            incomeGuideUrl = "https://finance-h5.company-test.example/incomeGuide";
    }

    public static FinanceTransferInFragment newInstance() {
        return new FinanceTransferInFragment();
    }

    @Override
    public FinanceTransferInPresenter bindPresenter() {
        return new FinanceTransferInPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.finance_transfer_in_fragment, container, false);
    }

    /**
     * Passes the current field text and the submit button to ButtonEnabler. It runs once from
     * initView while the field is still empty, and again after every edit.
     */
    public final void updateButtonState() {
        ButtonEnabler.enableIfPositive(fragTranInEtMoney.getText().toString(), fragTranIntBtn);

    }

    /**
     * Static bridge so the anonymous TextWatcher can reach the instance through
     * FinanceTransferInFragment.this.
     */
    public static void refreshButtonState(FinanceTransferInFragment fragment) {
        fragment.updateButtonState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three steps use the bound views, so they run only after super.onViewCreated has
        // returned.
        initView();
        initToolbar();
        initListener();

    }

    public final void initToolbar() {
        toolbar = (BrisatixToolbar) getActivityCompact().findViewById(R.id.inc_toolbar);
        toolbar.setRightText("收益说明")
                .setRightTextColorRes(R.color.sui_color_b)
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().openUrl(incomeGuideUrl);
                    }
                });
    }

    public final void initListener() {
        fragTranInTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The All link copies the displayed balance into the field and moves the caret to
                // its end; an empty balance text leaves the field untouched.
                String amountText = fragTranInTvBalance.getText().toString();
                if (amountText.length() > 0) {
                    fragTranInEtMoney.setText(amountText);
                    fragTranInEtMoney.setSelection(amountText.length());
                }
            }
        });


        fragTranInEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets the hint to the balance and returns early, so
                // Double.parseDouble below never sees an empty string, which would throw.
                if (s.length() == 0) {
                    fragTranInEtMoney.setHint(String.format("最多可转入%s元",fragTranInTvBalance.getText().toString()));
                    return;
                }
                // A second dot is taken out again, so "12.3" stays "12.3" when "." is typed.
                if (s.toString().indexOf(".") != s.toString().lastIndexOf(".")) {
                    // Cuts out the span [start, start + count) that was just inserted and puts the
                    // caret back where the insertion began.
                    s = s.toString().substring(0, start) + s.toString().substring(start + count);
                    fragTranInEtMoney.setText(s);
                    fragTranInEtMoney.setSelection(start);
                    return;
                }
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: for "12.345" the dot is at 2 and the length is
                    // 6, so 6 - 1 - 2 = 3 > 2 and the text becomes substring(0, 5) = "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        fragTranInEtMoney.setText(s);
                        fragTranInEtMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the caret at 2, after the dot, so the later parse
                // gets a number.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    fragTranInEtMoney.setText(s);
                    fragTranInEtMoney.setSelection(2);
                }

                // A leading zero not followed by a dot collapses to "0": "05" becomes "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        fragTranInEtMoney.setText(s.subSequence(0, 1));
                        fragTranInEtMoney.setSelection(1);
                    }
                }
                // Any amount above 100000000 loses its last character, so "100000001" becomes
                // "10000000". Each setText in this method re-enters the watcher, so the new text
                // is checked again.
                if (BigDecimal.valueOf(Double.parseDouble(s.toString())).compareTo(BigDecimal.valueOf(100000000L)) > 0) {
                    try {
                        fragTranInEtMoney.setText(s.subSequence(0, s.length() - 1));
                        fragTranInEtMoney.setSelection(s.length() - 1);
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the ones set by the corrections above, so the
                // button always matches the final text.
                refreshButtonState(FinanceTransferInFragment.this);
            }
        });


        fragTranIntBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text is handed over unchanged; this fragment does no numeric
                // conversion itself.
                getPresenter().submitTransfer(fragTranInEtMoney.getText().toString());
            }
        });
    }


    public final void initView() {
        // Created before any observer is registered below, since every observe call goes through
        // it.
        viewModel = getViewModelProvider().get(FinanceTransferInViewModel.class);
        updateButtonState();
        // The request is sent before the observer exists. LiveData delivers its latest value to an
        // observer when it is registered, so an earlier result is not lost.
        getPresenter().fetchBalance();

        viewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), new Observer<StringResponse>() {
            @Override
            public void onChanged(StringResponse stringResponse) {
                fragTranInTvBalance.setText(stringResponse.getResult());

                // An empty balance shows as "0.00" in the hint, while the balance text view keeps
                // the raw result.
                String amountText = fragTranInTvBalance.getText().toString().length() == 0 ? "0.00" : fragTranInTvBalance.getText().toString();
                fragTranInEtMoney.setHint(String.format(TextTranslator.getInstance().translate("最多可转入%s元"), amountText));

                // Called after setText, so the presenter receives the same string that is
                // displayed.
                getPresenter().submitAmount(fragTranInTvBalance.getText().toString());
            }
        });

        viewModel.getProfitTimeLiveData().observe(getViewLifecycleOwner(), new Observer<ProfitTimeResult>() {
            @Override
            public void onChanged(ProfitTimeResult profitTimeResult) {
                try {
                    // Both dates are wrapped in red font tags that Html.fromHtml turns into spans.
                    // A null result or a failing date format throws, which skips both appends.
                    Spanned strProfitCalculateDate = Html.fromHtml(
                            TextTranslator.getInstance().translate("预计")
                                    + "<font color='#D23F31'>" + DateUtils.formatDate(profitTimeResult.getIncome_date()) + "</font>"
                                    + TextTranslator.getInstance().translate("开始计算收益")
                    );

                    Spanned strProfitArrivedDate = Html.fromHtml(
                            "，<font color='#D23F31'>" + DateUtils.formatDate(profitTimeResult.getArrive_date()) + "</font>"
                                    + TextTranslator.getInstance().translate("收益将会到账")
                    );

                    // append adds to the existing text rather than replacing it, so each update
                    // extends what fragTranInTvTime shows.
                    fragTranInTvTime.append(strProfitCalculateDate);
                    fragTranInTvTime.append(strProfitArrivedDate);
                } catch (Exception e) {
                    // Leave the time text unchanged if the result can't be shown.
                }

            }
        });


        viewModel.getUrlLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String strUrl) {
                // A posted URL means the transfer succeeded. The page is opened and the host
                // activity is closed, which ends this screen.
                Router.getInstance().openUrl(strUrl);
                getActivityCompact().finish();

            }
        });

        viewModel.getNoticeLiveData().observe(getViewLifecycleOwner(), new Observer<Content.Record>() {
            @Override
            public void onChanged(@Nullable Content.Record record) {
                // A new binder is built for each notice record and attaches it to the rlNotice
                // container.
                NoticeAdBinder binder =  new NoticeAdBinder(rlNotice, record);
                binder.bind(getContext(), "转入");
            }
        });

        // Sent last, once all four observers are in place.
        getPresenter().fetchTransferRecords();


    }


    public static String getIncomeGuideUrl() {
        return incomeGuideUrl;
    }

}

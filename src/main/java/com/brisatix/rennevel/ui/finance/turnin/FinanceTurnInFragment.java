/*
 * Shows and edits the retained amount for automatic turn-in, switching between a read-only detail
 * panel and an edit panel. On view creation it picks the panel from the auto-purchase flag in
 * FinanceAlertCache, subscribes to the amount, closed and success streams of
 * FinanceTurnInViewModel, and wires listeners. User actions go to the presenter, and their results
 * return through those streams. The edit field filters input as it is typed and forwards each
 * accepted value to the presenter's updateRetainsText. The popup field is assigned only in
 * showEditPopup and is dismissed again by the closed-stream observer.
 */
package com.brisatix.rennevel.ui.finance.turnin;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.veldeno.FinanceTurnInPresenter;
import app.preference.FinanceAlertCache;
import ui.button.ButtonEnabler;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import dialog.ConfirmDialogBuilder;
import text.TextTranslator;
import io.reactivex.Observable;
import toast.ToastUtils;
import io.reactivex.functions.Consumer;
import amount.AmountFormatter;

public class FinanceTurnInFragment extends BaseRenneVelFragment<FinanceTurnInPresenter> {

    /**
     * ButterKnife fills these views from the inflated layout through
     * FinanceTurnInFragment_ViewBinding, and its unbind sets them back to null.
     */
    @BindView(R.id.finance_turn_in_detail)
    LinearLayout llFinanceTurnInDetail;
    @BindView(R.id.finance_turn_in_edit)
    LinearLayout llFinanceTurnInEdit;
    @BindView(R.id.edt_finance_turnin_et_keep)
    EditText mEdtFinanceTurnInEtKeep;
    @BindView(R.id.iv_finance_turnin_keep_info_tip)
    ImageView mIvFinanceTurnInKeepInfoTip;
    @BindView(R.id.tv_finance_turnin_keep_tip)
    TextView mTvFinanceTurnInKeepTip;
    @BindView(R.id.btn_finance_turnin_keep_submit)
    Button mBtnFinanceTurnInKeepSubmit;
    @BindView(R.id.finance_turn_in_detail_amount)
    TextView tvFinanceTurnInKeep;
    @BindView(R.id.finance_turn_in_to_edit)
    TextView tvToEdit;
    @BindView(R.id.finance_turn_in_container)
    ViewGroup vgContainer;

    private FinanceTurnInViewModel viewModel;
    /**
     * Holds the most recent edit popup. It stays null until the edit link is first tapped, and
     * each later tap replaces it with a new window.
     */
    private PopupWindow popupWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.finance_turn_in_fragment, container, false);
    }

    @Override
    public FinanceTurnInPresenter bindPresenter() {
        return new FinanceTurnInPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView may start the amount query before the observers exist, but LiveData keeps its
        // latest value and delivers it once the observer becomes active, so an early result is
        // still shown. The button state is then set from the field's initial text.
        super.onViewCreated(view, savedInstanceState);
        initView();
        observeViewModel();
        initListener();
        refreshSubmitButton();
    }

    private void refreshSubmitButton() {
        // Runs at startup and after every text change, so the submit button always reflects the
        // field's current text.
        ButtonEnabler.enableView(this.mEdtFinanceTurnInEtKeep.getText().toString(), this.mBtnFinanceTurnInKeepSubmit, true);
    }

    /**
     * Re-sends the field's current text to the presenter, the same call the text watcher makes
     * after filtering.
     */
    public void queryAmount(){
        getPresenter().updateRetainsText(mEdtFinanceTurnInEtKeep.getText().toString());
    }

    private void observeViewModel() {
        viewModel = getViewModelProvider().get(FinanceTurnInViewModel.class);
        // Each posted amount switches to the detail panel and shows the value with a yuan suffix.
        // The same formatted string is also loaded into the edit field, so switching to edit mode
        // later starts from the saved value.
        viewModel.getAmountLiveData().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long amount) {
                switchDetailMode(true);
                String yuan = AmountFormatter.toYuan(amount);
                tvFinanceTurnInKeep.setText(String.format("%s元", yuan));
                setKeepAmount(yuan);
            }
        });
        viewModel.getClosedLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @SuppressLint("CheckResult")
            @Override
            public void onChanged(@Nullable Boolean closed) {
                // Dismisses the edit popup and shows a toast. A three-second RxJava timer then
                // finishes the hosting activity.
                popupWindow.dismiss();
                ToastUtils.show("收款余额自动转入收款理财已关闭");
                Observable.timer(3L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getActivityCompact().finish();
                    }
                });
            }
        });

        viewModel.getSuccessLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @SuppressLint("CheckResult")
            @Override
            public void onChanged(Boolean success) {
                // Only true triggers anything; on true the presenter re-queries the saved amount,
                // and the activity finishes after three seconds.
                if (success) {
                    ToastUtils.show("收款余额保留金额设置成功");
                    getPresenter().queryKeepAmount();
                    Observable.timer(3L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            getActivityCompact().finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Dims or restores the whole activity window: 0.5 while the edit popup is showing, and back to
     * 1 from the popup's dismiss listener.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams attributes = getActivityCompact().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivityCompact().getWindow().setAttributes(attributes);
    }

    private void initListener() {
        mEdtFinanceTurnInEtKeep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field switches to the smaller size used while the hint shows and
                // forwards the empty string. It returns early, skipping the numeric checks below.
                if (s.length() == 0){
                    mEdtFinanceTurnInEtKeep.setTextSize(24);
                    getPresenter().updateRetainsText(s.toString());
                    return;
                }
                mEdtFinanceTurnInEtKeep.setTextSize(32);

                // 判断小数点后是否大于2
                if(s.toString().contains(".")&&s.length()-1-s.toString().indexOf(".")>2){
                    s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                    mEdtFinanceTurnInEtKeep.setText(s);
                    mEdtFinanceTurnInEtKeep.setSelection(s.length());
                }

                // 第一个输入.
                if(s.toString().trim().equals(".")){
                    // A lone "." becomes "0.", with the caret placed after both characters.
                    s = "0" + s;
                    mEdtFinanceTurnInEtKeep.setText(s);
                    mEdtFinanceTurnInEtKeep.setSelection(2);
                }

                // 0开头后面不是.；
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    // A leading zero followed by a digit keeps only the zero, so "05" becomes "0".
                    // The local s is not updated here; the nested setText re-runs the watcher on
                    // "0".
                    if(!s.toString().substring(1, 2).equals(".")){
                        mEdtFinanceTurnInEtKeep.setText(s.subSequence(0, 1));
                        mEdtFinanceTurnInEtKeep.setSelection(1);
                    }
                }
                // Caps the value at 100,000,000 by dropping the last typed character. For example,
                // "100000001" parses above the cap and becomes "10000000".
                if(BigDecimal.valueOf(Double.parseDouble(s.toString())).compareTo(BigDecimal.valueOf(100_000_000))>0){
                    mEdtFinanceTurnInEtKeep.setText(s.subSequence(0,s.length()-1));
                    mEdtFinanceTurnInEtKeep.setSelection(s.length()-1);
                }
                // Reads the field rather than s, so the presenter gets the text left after any of
                // the rewrites above.
                getPresenter().updateRetainsText(mEdtFinanceTurnInEtKeep.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });

        mBtnFinanceTurnInKeepSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw field text to the presenter, which handles the conversion and
                // submission.
                getPresenter().submitAmount(mEdtFinanceTurnInEtKeep.getText().toString());
            }
        });
        mIvFinanceTurnInKeepInfoTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showInfoDialog();
            }
        });
        tvToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail panel's edit link opens a bottom sheet offering edit, cancel and
                // close auto turn-in.
                showEditPopup();
            }
        });
    }

    private void initView() {
        // When auto-purchase is off, the screen opens in edit mode. When it is on, it opens the
        // detail panel and queries the saved amount, which arrives through amountLiveData.
        if (!FinanceAlertCache.getInstance().isAutoPurchase()){
            switchDetailMode(false);
        }else{
            switchDetailMode(true);
            getPresenter().queryKeepAmount();
        }
        mEdtFinanceTurnInEtKeep.setSelection(4);
        mEdtFinanceTurnInEtKeep.setHint(TextTranslator.getInstance().style("输入保留金额"));
    }

    public void setKeepAmount(String yuan) {
        // setText fires the text watcher, so the value is filtered and forwarded once there. It is
        // forwarded once more after the caret is moved to the end.
        mEdtFinanceTurnInEtKeep.setText(yuan);
        mEdtFinanceTurnInEtKeep.setSelection(yuan.length());
        getPresenter().updateRetainsText(mEdtFinanceTurnInEtKeep.getText().toString());
    }

    /**
     * Public hook that lets callers outside the fragment set the tip line under the edit field.
     */
    public void setTipText(CharSequence info) {
        mTvFinanceTurnInKeepTip.setText(info);
    }

    private void showEditPopup() {

        final View popupView = LayoutInflater.from(getContext()).inflate(R.layout.finance_turn_in_edit_layer, null);

        // A focusable, full-screen popup. The background drawable is set together with
        // outside-touchable so that touches outside the content can dismiss it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Every dismissal restores full window alpha, whether it comes from edit, cancel, an
        // outside touch or the closed observer.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(vgContainer, Gravity.BOTTOM, 0, 0);

        TextView tvEdit = popupView.findViewById(R.id.finance_turn_in_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to edit mode before dismissing, so the edit panel is already visible
                // once the dimming lifts.
                switchDetailMode(false);
                popupWindow.dismiss();
            }
        });

        TextView tvCancel = popupView.findViewById(R.id.finance_turn_in_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and leaves the current mode unchanged.
                popupWindow.dismiss();
            }
        });
        TextView tvClose = popupView.findViewById(R.id.finance_turn_in_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing auto transfer-in asks for confirmation first; confirming hands over to
                // the presenter's closeAutoTurnIn.
                final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(getActivityCompact());
                builder.setTitle("提示").setContent(getString(R.string.finance_auto_turn_in_close_tip))
                        .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button does not dismiss the dialog itself. When closing succeeds,
                        // the closed observer dismisses the popup and the activity finishes three
                        // seconds later.
                        getPresenter().closeAutoTurnIn();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Exactly one of the two panels is visible at a time: true shows the detail panel, false shows
     * the edit panel.
     */
    private void switchDetailMode(boolean enable) {
        if (!enable){
            llFinanceTurnInDetail.setVisibility(View.GONE);
            llFinanceTurnInEdit.setVisibility(View.VISIBLE);
        }else{
            llFinanceTurnInDetail.setVisibility(View.VISIBLE);
            llFinanceTurnInEdit.setVisibility(View.GONE);
        }
    }

    public static FinanceTurnInFragment newInstance() {
        // Creates an empty fragment; the hosting activity sets its arguments afterwards.
        return new FinanceTurnInFragment();
    }
}

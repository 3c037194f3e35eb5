/*
 * Builds one selectable FinanceWithdrawModeView per withdraw mode inside a layout, decides whether
 * the mode section is visible, and keeps the check state of the views in step when the user picks
 * one. showModes rebuilds everything from scratch, calls onModeSelected for the first mode, and
 * ends with refreshModes and a layout refresh. A tap on a mode unchecks every child mode view and
 * clears its fee. It then reports the choice through onModeSelected and onWithdrawModeChanged, and
 * asks the shared AmountInputController to recompute the fee.
 */
package withdraw;

import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.data.model.finance.FinanceWithdrawMode;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.FinanceWithdrawModeView;
import com.brisatix.ui.widget.WLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.resource.ScreenUtils;

/**
 * 提现方式管理
 */

public abstract class WithdrawModeController {

    public WLinearLayout layoutModes;
    public TextView tvModeTitle;
    public AmountInputController balanceCase;
    public BaseRenneVelFragment fragment;
    /**
     * Holds the views built by the latest showModes call, in the same order as its list. The list
     * is cleared at the start of each call.
     */
    public List<FinanceWithdrawModeView> modeViews = new ArrayList<>();
    /**
     * Reassigned inside the tap handler's loop over the layout's children, as well as through
     * either setter.
     */
    public FinanceWithdrawModeView withdrawModeView;

    public WithdrawModeController(WLinearLayout layoutModes, TextView tvModeTitle, AmountInputController balanceCase, BaseRenneVelFragment fragment, FinanceWithdrawModeView withdrawModeView) {
        this.layoutModes = layoutModes;
        this.tvModeTitle = tvModeTitle;
        this.balanceCase = balanceCase;
        this.fragment = fragment;
        this.withdrawModeView = withdrawModeView;
    }

    public List<FinanceWithdrawModeView> getModeViews() {
        return modeViews;
    }

    public void setWithdrawModeView(FinanceWithdrawModeView withdrawModeView) {
        this.withdrawModeView = withdrawModeView;
    }

    /**
     * 显示提现方式控件
     * @param modes 可提现方式
     */
    public void showModes(List<FinanceWithdrawMode> modes) {
        // Old views and old list entries are dropped first, so repeated calls never stack modes.
        layoutModes.removeAllViews();
        modeViews.clear();
        // With no modes, both the list and its title are hidden and nothing is added. refreshModes
        // and refreshChildren are not called in this case.
        if (modes == null || modes.isEmpty()) {
            layoutModes.setVisibility(View.GONE);
            tvModeTitle.setVisibility(View.GONE);
            return;
        } else if (modes.size() == 1) {
            // A single mode whose value is 2 hides the section, and a single mode of any other
            // value shows it. In both cases its view is still built below.
            if (modes.get(0).getWithdraw_mode() == 2) {
                layoutModes.setVisibility(View.GONE);
                tvModeTitle.setVisibility(View.GONE);
            } else {
                layoutModes.setVisibility(View.VISIBLE);
                tvModeTitle.setVisibility(View.VISIBLE);
            }

        } else {
            layoutModes.setVisibility(View.VISIBLE);
            tvModeTitle.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < modes.size(); i++) {
            FinanceWithdrawMode mode = modes.get(i);
            FinanceWithdrawModeView modeView = new FinanceWithdrawModeView(fragment.getActivity());

            modeView.setMode(mode);
            modeViews.add(modeView);
            // The first mode is reported as selected before its view is padded, given a listener
            // or added to the layout.
            if (i == 0) {
                onModeSelected(modeView, mode);
            }
            // Converts 15 dp to pixels for the current screen and applies the result to all four
            // sides.
            int padding = ScreenUtils.dipIntToPx(fragment.getActivity(), 15);
            modeView.setPadding(padding, padding, padding, padding);
            modeView.setOnModeCheckListener(new FinanceWithdrawModeView.OnModeCheckListener() {
                @Override
                public void onModeChecked(FinanceWithdrawModeView modeView) {
                    // The loop walks the layout's children rather than modeViews, so it resets
                    // only views that are in layoutModes.
                    int count = getLayoutModes(WithdrawModeController.this).getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (getLayoutModes(WithdrawModeController.this).getChildAt(i) instanceof FinanceWithdrawModeView) {
                            setWithdrawModeView(WithdrawModeController.this, (FinanceWithdrawModeView) getLayoutModes(WithdrawModeController.this).getChildAt(i));
                            getWithdrawModeView(WithdrawModeController.this).setChecked(false);
                            getWithdrawModeView(WithdrawModeController.this).setMinFee("");
                        }
                    }
                    // modeView here is the listener's parameter, the view that was tapped.
                    // onModeSelected runs after every child has been unchecked, so any check it
                    // sets is not undone by the loop.
                    onModeSelected(modeView, modeView.getMode());
                    onWithdrawModeChanged(true, getWithdrawModeView(WithdrawModeController.this).getMode().getWithdraw_mode());
                    // Recomputes the fee for the current text under the new selection. checkAmount
                    // returns early if that controller has no mode view.
                    getBalanceCase(WithdrawModeController.this).checkAmount();
                }
            });
            layoutModes.addView(modeView);
        }
        // Called with checkType 2 for every non-empty list, after all the views are in the layout.
        refreshModes(modes, 2);
        layoutModes.refreshChildren();
    }

    public abstract void onWithdrawModeChanged(boolean fromUser, int mode);
    public abstract void onModeSelected(FinanceWithdrawModeView modeView, FinanceWithdrawMode mode);
    public abstract void refreshModes(List<FinanceWithdrawMode> modes, int checkType);

    public static AmountInputController getBalanceCase(WithdrawModeController withdrawModeController) {
        return withdrawModeController.balanceCase;
    }

    public static WLinearLayout getLayoutModes(WithdrawModeController withdrawModeController) {
        return withdrawModeController.layoutModes;
    }

    public static FinanceWithdrawModeView getWithdrawModeView(WithdrawModeController withdrawModeController) {
        return withdrawModeController.withdrawModeView;
    }

    /**
     * Assigns the new view and returns it. The tap listener uses this setter to reassign the
     * field.
     */
    public static FinanceWithdrawModeView setWithdrawModeView(WithdrawModeController withdrawModeController, FinanceWithdrawModeView modeView) {
        withdrawModeController.withdrawModeView = modeView;
        return withdrawModeController.withdrawModeView;
    }


}

/*
 * Wires a "withdraw all" text view so that a tap reports the currently chosen withdraw mode to a
 * subclass through onAllWithdraw. bindAllWithdrawClick must be called before taps do anything. The
 * mode view is read at click time, and setWithdrawModeView can replace it at any point, so a tap
 * uses whichever view is set then.
 */
package withdraw;

import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.widget.FinanceWithdrawModeView;

/**
 * 提现全部功能
 */

public abstract class AllWithdrawController {

    public TextView tvAllWithdraw;
    public FinanceWithdrawModeView withdrawModeView;

    public AllWithdrawController(FinanceWithdrawModeView withdrawModeView, TextView tvAllWithdraw) {
        this.withdrawModeView = withdrawModeView;
        this.tvAllWithdraw = tvAllWithdraw;
    }

    public void setWithdrawModeView(FinanceWithdrawModeView withdrawModeView) {
        this.withdrawModeView = withdrawModeView;
    }

    public void bindAllWithdrawClick() {
        tvAllWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no mode view set, the mode falls back to 2. Otherwise getMode() must be
                // non-null, because its withdraw_mode is read directly.
                int mode = getWithdrawModeView(AllWithdrawController.this) == null ? 2 : getWithdrawModeView(AllWithdrawController.this).getMode().getWithdraw_mode();
                onAllWithdraw(mode);
            }
        });
    }

    public abstract void onAllWithdraw(int mode);

    public static FinanceWithdrawModeView getWithdrawModeView(AllWithdrawController allWithdrawController) {
        return allWithdrawController.withdrawModeView;
    }


}

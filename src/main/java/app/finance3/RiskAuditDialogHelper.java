/*
 * Decides from a risk-audit status whether to show a two-button dialog, fill an inline tip banner,
 * or show nothing, then routes the user when they act on it. The constructor does all of the work:
 * it checks the status, picks the dialog type (scene 3 always gets the dialog) and wires the click
 * and dismiss callbacks. Those callbacks share nextDest and pendingNavigation. A set destination
 * goes through the router and then opens the bank-card list; with no destination, the pending flag
 * opens the list once the dialog is dismissed.
 */
package app.finance3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.beez.bayarlah.R;
import com.brisatix.rennevel.data.model.RiskAuditStatus;

import app.dialog.TwoButtonDialog;

import router.Router;

import route.ArrivalCallback;

public class RiskAuditDialogHelper {

    /**
     * Assigned only once the constructor passes its early checks; routeToDestination hands it to
     * the router, so it stays null if the constructor returned early.
     */
    public Context context;
    public String nextDest;
    /**
     * Read by navigateIfPending from the dialog's dismiss listener; set by either dialog button
     * when no direct route is taken.
     */
    public boolean pendingNavigation;

    /**
     * A null status or null button text hides the banner. A missing title, or scene 3 with no
     * destination, returns and leaves the banner's visibility unchanged.
     */
    public RiskAuditDialogHelper(final ViewGroup layoutStoreInfoTips, final RiskAuditStatus status, final Context context, int scenes) {
        if (status == null || status.getText() == null) {
            if (layoutStoreInfoTips != null) {
                layoutStoreInfoTips.setVisibility(View.GONE);
            }
            return;
        }
        if (scenes == 3 && status.getNextDest() == null){
            // 场景3没有跳转目标时不弹框
            return;
        }
        if (scenes == 3){
            // Mutates the caller's status object so the switch below always takes the dialog
            // branch for scene 3.
            status.setDialog_type(1);
        }
        this.context = context;
        // The primary title and body win; the dialog-specific fields are used only when the
        // primary one is null or empty.
        String title = TextUtils.isEmpty(status.getTitle()) ? status.getDialog_title() : status.getTitle();
        String body = TextUtils.isEmpty(status.getBody()) ? status.getDialog_body() : status.getBody();
        if (TextUtils.isEmpty(title)) {
            // 风控返回title内容为空，判定错误，不弹出提示
            return;
        }
        switch (status.getDialog_type()) {
            case 1: {
                if (layoutStoreInfoTips != null) {
                    layoutStoreInfoTips.setVisibility(View.GONE);
                }
                TwoButtonDialog dialog = new TwoButtonDialog(context);
                RiskAuditStatus.Text text = status.getText();
                dialog.setTitle(title);
                dialog.setMessage(body);
                // The cancel button is added only when the left label is present; the confirm
                // button is always added.
                if (text.getLeft() != null) {
                    dialog.setCancelButton(text.getLeft(), v -> {
                        dialog.dismiss();
                        pendingNavigation = true;
                    });
                }
                // Stored before the listeners run, because the confirm lambda reads the field
                // through getNextDest when clicked.
                nextDest = status.getNextDest();
                dialog.setConfirmButton(text.getRight(), v -> {
                    if (getNextDest() != null) {
                        navigate();
                    } else {
                        // The flag is set before the dismiss below, so that navigateIfPending, run
                        // from the dismiss listener, opens the bank-card list.
                        pendingNavigation = true;
                    }
                    dialog.dismiss();
                });
                dialog.addDismissListener(() -> navigateIfPending());
                dialog.show();
                break;
            }
            case 2: {
                if (layoutStoreInfoTips == null) {
                    break;
                }
                layoutStoreInfoTips.setVisibility(View.VISIBLE);
                TextView tvTitle = layoutStoreInfoTips.findViewById(R.id.inc_input_store_info_tips_title);
                TextView tvBody = layoutStoreInfoTips.findViewById(R.id.inc_input_store_info_tips_body);
                TextView tvRight = layoutStoreInfoTips.findViewById(R.id.inc_input_store_info_tips_right);
                // This branch shows the raw title and body, not the fallback values computed
                // above.
                tvTitle.setText(status.getTitle());
                tvBody.setText(status.getBody());
                // needAgain is checked first, so a status that needs both gets the view label;
                // INVISIBLE keeps the label's space in the layout.
                if (status.needAgain()) {
                    tvRight.setText("查看");
                    tvRight.setVisibility(View.VISIBLE);
                } else if (status.needUpload()) {
                    tvRight.setText("提交");
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.INVISIBLE);
                }
                nextDest = status.getNextDest();
                tvRight.setOnClickListener(v -> {
                    // The click is gated on the dialog's left-button text, not on nextDest.
                    if (status.getText().getLeft() != null) {
                        navigate();
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    private String getNextDest() {
        return nextDest;
    }

    private void navigateIfPending() {
        if (pendingNavigation) {
            openBankCardList();
        }
    }

    public void openBankCardList() {
        // Both paths are passed in one call, bank-card list first, then the withdraw action page.
        Router.getInstance().openPaths("/app/page/bankcard/list", "/page/withdraw/action");
    }

    private void navigate() {
        routeToDestination();
    }

    public final void routeToDestination() {
        // Once the router reports arrival at nextDest, the bank-card list is opened on top of it.
        Router.getInstance().navigate(context, nextDest, null, new ArrivalCallback() {

            @Override
            public void onArrival(Postcard postcard) {
                openBankCardList();
            }
        });
    }

}

/*
 * Supports FinanceTurnInFragment. On construction it runs two use cases: one stores the alert
 * result, the other loads rule texts about switching and retained amounts. When the rule arrives,
 * {switch_time} is filled into the click tip and the view is asked to queryAmount.
 * updateRetainsText then renders the retains description for an amount, coloring the amount part
 * with cd2 when color templates exist. The remaining actions forward to the view model with the
 * controller's loading view.
 */
package app.veldeno;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.finance.FinanceSwitchRule;
import com.brisatix.rennevel.ui.finance.turnin.FinanceTurnInFragment;
import com.brisatix.rennevel.ui.finance.turnin.FinanceTurnInViewModel;

import amount.AmountFormatter;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.dialog.DialogBuilder;
import app.finance2.FinanceAlertUseCase;
import app.finance2.SwitchRuleUseCase;
import app.network.UseCaseHandler;

public class FinanceTurnInPresenter extends ActivityPresenter<FinanceTurnInFragment> {

    public final FinanceTurnInViewModel viewModel;
    public String result;
    public String inDesc;
    public String offDesc;
    public String onDesc;
    public String retainsTip;
    public String switchTime;
    public String retainsDesc;
    public String retainsColor;
    public String retainsAllDesc;
    public String retainsAllColor;
    /**
     * The placeholders are replaced as literal text with String.replace.
     */
    public final static String SWITCH_TIME_PLACEHOLDER = "{switch_time}";
    public final static String AUTO_PURCHASE_AMOUNT_PLACEHOLDER = "{auto_purchase_retains_amount}";

    public FinanceTurnInPresenter(FinanceTurnInFragment financeTurnInFragment) {
        super(financeTurnInFragment);
        viewModel = financeTurnInFragment.getViewModelProvider().get(FinanceTurnInViewModel.class);
        loadResult();
        // loadSwitchRule finishes by calling getView().queryAmount(), so the amount query starts
        // only after the rule texts are stored.
        loadSwitchRule();
    }

    public void closeAutoTurnIn() {
        viewModel.closeAutoTurnIn(getController().getLoadingView());
    }

    public void queryKeepAmount() {
        viewModel.queryKeepAmount(getController().getLoadingView());
    }

    public final void loadResult() {
        UseCaseHandler.getIoInstance().execute(
                new FinanceAlertUseCase(getController().getLoadingView()),
                new FinanceAlertUseCase.FinanceAlertRequest(),
                new ErrorHandlingObserver<FinanceAlertUseCase.FinanceAlertResponse>() {
                    @Override
                    public void onSuccess(FinanceAlertUseCase.FinanceAlertResponse response) {
                        result = response.getAlert().getResult();
                    }
                });
    }

    public final void loadSwitchRule() {
      UseCaseHandler.getIoInstance().execute(
              new SwitchRuleUseCase(getController().getLoadingView()),
              new SwitchRuleUseCase.SwitchRuleRequest(),
              new ErrorHandlingObserver<SwitchRuleUseCase.SwitchRuleResponse>() {
                  @Override
                  public void onSuccess(SwitchRuleUseCase.SwitchRuleResponse response) {
                      FinanceSwitchRule rule = response.getRule();
                      inDesc = rule.getFinance_auto_switch_in_desc();
                      offDesc = rule.getFinance_auto_switch_off_desc();
                      onDesc = rule.getFinance_auto_switch_on_desc();
                      retainsTip = rule.getApp_auto_purchase_retains_amount_click_tip();
                      switchTime = rule.getSwitch_time();
                      if (retainsTip != null) {
                          // The tip is filled only when the rule supplies one; the other texts are
                          // kept unfilled until an amount is known.
                          retainsTip = retainsTip.replace(SWITCH_TIME_PLACEHOLDER, switchTime);
                      }
                      retainsDesc = rule.getApp_set_auto_purchase_retains_amount_desc();
                      retainsColor = rule.getApp_set_auto_purchase_color();
                      retainsAllDesc = rule.getApp_set_auto_purchase_retains_amount_all_desc();
                      retainsAllColor = rule.getApp_set_auto_purchase_retains_all_color();
                      getView().queryAmount();
                  }
              });
    }

    public void updateRetainsText(String amount) {
        // Nothing is shown until both texts have loaded, so a call made before loadSwitchRule
        // succeeds is dropped.
        if (retainsAllDesc == null || retainsDesc == null) {
            return;
        }
        try {
            // Without both color templates the tip is plain text. A nonzero amount fills the
            // placeholder, for example "50" in retainsDesc, and "" or zero shows retainsAllDesc.
            if (retainsAllColor == null || retainsColor == null) {
                // A non-numeric amount makes parseDouble throw, which the catch below swallows,
                // leaving the tip unchanged.
                if (!"".equals(amount) && Double.parseDouble(amount) != 0) {
                    getView().setTipText(retainsDesc.replace(AUTO_PURCHASE_AMOUNT_PLACEHOLDER, amount));
                } else {
                    getView().setTipText(retainsAllDesc);
                }
                return;
            }
            String textColor;
            String[] textContentSplit;
            if (!"".equals(amount) && Double.parseDouble(amount) != 0) {
                textColor = retainsColor.replace(AUTO_PURCHASE_AMOUNT_PLACEHOLDER, amount);
                // The filled color template is the exact text to highlight, and the description is
                // split around it. split treats it as a regular expression.
                textContentSplit = retainsDesc.replace(AUTO_PURCHASE_AMOUNT_PLACEHOLDER, amount).split(textColor);
            } else {
                textContentSplit = retainsAllDesc.split(retainsAllColor);
                textColor = retainsAllColor;
            }
            // Only the first two parts are used, and a description that does not split into at
            // least two parts throws into the catch. Example: "Keep 50 yuan daily" split on "50
            // yuan" gives "Keep " and " daily".
            SpannableString ss = new SpannableString(textContentSplit[0] + textColor + textContentSplit[1]);
            // For that example the colored span runs from index 5 to 12, covering exactly the
            // highlighted text.
            ss.setSpan( new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.cd2)), textContentSplit[0].length(), textContentSplit[0].length() + textColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getView().setTipText(ss);
         }catch (Exception e) {

        }
    }

    public void showInfoDialog() {
        DialogBuilder dialog = new DialogBuilder(getContext());
        // retainsTip is still null if the switch rule has not loaded yet.
        dialog.setBodyText(retainsTip);
        dialog.setConfirmButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void submitAmount(String amount) {
        // The amount text is converted by AmountFormatter.parseAmount before the checked
        // submission.
        viewModel.submitAmountChecked(getController().getLoadingView(), AmountFormatter.parseAmount(amount));
    }
}

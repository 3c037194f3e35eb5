/*
 * Static tables that WorkflowManager.init loads by reflection. loadIntoWorkflow maps workflow ids
 * to the activity that opens them, and loadIntoActivity maps each activity back to the id stamped
 * into its intent when it is created. The entries use put directly, so they replace any earlier
 * mapping for the same key and skip the first-wins check that registerWorkflow applies.
 */
package com.brisatix.workflow;

import android.app.Activity;

import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailActivity;
import com.brisatix.rennevel.ui.accountbook.filter.result.ResultActivity;
import com.brisatix.rennevel.ui.collect.CollectActivity;
import com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeActivity;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageActivity;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.main.scan.TerminalScanActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.manager.old.ChangeManagerPasswordActivity;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import java.util.Map;

public final class WorkflowRegister {

    /**
     * Twelve classes with one id each; every id here also appears in loadIntoWorkflow, so a tagged
     * screen can be found again and reopened by its id.
     */
    public static void loadIntoActivity(Map<Class<? extends Activity>, String> activitys){
        activitys.put(AccountBookActivity.class,
                "workflow_id_deal_list");

        activitys.put(AccountBookDetailActivity.class,
                "workflow_id_deal_detail");

        activitys.put(ResultActivity.class,
                "workflow_id_sort_result");

        activitys.put(CollectActivity.class,
                "workflow_id_pay_keyboard");

        activitys.put(WithdrawCardChangeActivity.class,
                "workflow_id_bankcard_accountInput");

        activitys.put(BankcardManageActivity.class,
                "workflow_id_bankcard_list");

        // loadIntoWorkflow reaches MainActivity through three ids, but it is tagged only with this
        // one, so findActivityByWorkflowId and isPreviousWorkflow match it only by
        // workflow_id_home.
        activitys.put(MainActivity.class,
                "workflow_id_home");

        activitys.put(TerminalScanActivity.class,
                "workflow_id_terminal_scan");

        activitys.put(AuthCodeActivity.class,
                "workflow_id_auth_code");

        activitys.put(ChangeManagerPasswordActivity.class,
                "workflow_id_change_manager_password");

        // These short ids also act as prefixes in navigateBack: a back id that is not registered
        // exactly but starts with "weex" or "http" resolves to these classes when no adapter
        // claims it.
        activitys.put(WeexRenneVelContainer.class,"weex");
        activitys.put(X5RenneVelWebLoader.class,"http");
    }
    /**
     * Fourteen entries; unlike the reverse table, several ids here share one class.
     */
    public static void loadIntoWorkflow(Map<String, Class<? extends Activity>> workflows){
        workflows.put("workflow_id_deal_list",
                AccountBookActivity.class);

        workflows.put("workflow_id_deal_detail",
                AccountBookDetailActivity.class);

        workflows.put("workflow_id_sort_result",
                ResultActivity.class);

        workflows.put("workflow_id_pay_keyboard",
                CollectActivity.class);

        workflows.put("workflow_id_bankcard_accountInput",
                WithdrawCardChangeActivity.class);

        workflows.put("workflow_id_bankcard_list",
                BankcardManageActivity.class);

        workflows.put("workflow_id_home",
                MainActivity.class);

        // Opening this id starts MainActivity, and applyWorkflowId then tags its intent with
        // workflow_id_home, not with this id.
        workflows.put("workflow_id_headline_list",
                MainActivity.class);

        workflows.put("shop",
                MainActivity.class);

        workflows.put("workflow_id_terminal_scan",
                TerminalScanActivity.class);

        workflows.put("workflow_id_auth_code",
                AuthCodeActivity.class);

        workflows.put("workflow_id_change_manager_password",
                ChangeManagerPasswordActivity.class);

        workflows.put("weex",WeexRenneVelContainer.class);
        workflows.put("http",X5RenneVelWebLoader.class);

    }
}

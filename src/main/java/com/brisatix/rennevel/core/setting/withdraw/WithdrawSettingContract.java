/*
 * Defines the two halves of the withdraw settings screen: the Presenter takes user actions and
 * loads settings, and View2 receives the results as switch states, texts and visibility.
 */
package com.brisatix.rennevel.core.setting.withdraw;

import com.brisatix.rennevel.data.model.NoticeSetting;
import com.brisatix.rennevel.data.model.WithdrawAutoShow;
import com.brisatix.rennevel.data.model.WithdrawAutoText;
import com.brisatix.rennevel.data.model.withdraw.WithdrawSplitConfig;

import mvp.IPresenter;
import mvp.IView;

public interface WithdrawSettingContract {
    interface Presenter extends IPresenter {
        void loadData();

        void setLoading(boolean active, boolean more);

        void setPushNotice(boolean check);

        void changeWithdrawMode(int withdrawMode);

        /**
         * Drives the split setting, not the auto withdraw mode.
         */
        void onSplitCheckChanged(boolean split);
    }

    interface View2 extends IView<Presenter> {
        void setPresenter(Presenter presenter);

        /**
         * auto sets the switch; needShowDialog asks the view to also explain the new state in a
         * dialog.
         */
        void refreshAutoCheck(boolean auto, boolean needShowDialog);

        void showAutoText(WithdrawAutoText withdrawAutoText);

        void showSplitConfig(WithdrawSplitConfig withdrawSplitConfig);

        void showNoticeSetting(NoticeSetting noticeSetting);

        void showAutoShow(WithdrawAutoShow withdrawAutoShow);

        /**
         * Used after a split change succeeds, separate from showSplitConfig, which maps the loaded
         * status.
         */
        void setSplitChecked(boolean check);
    }
}

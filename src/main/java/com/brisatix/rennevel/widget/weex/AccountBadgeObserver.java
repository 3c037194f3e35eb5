/*
 * Connects a tracked account badge to the badge-state stream. Each non-null AccountBadge from the
 * view model starts a fresh observation of the badge state for that badge's code. A
 * BadgeViewCaseObserver handles that observation and reads this observer's component, view model
 * and badge data.
 */
package com.brisatix.rennevel.widget.weex;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.taobao.weex.ui.component.WXComponent;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;

public class AccountBadgeObserver implements Observer<AccountBadge> {

    public final MainAccountBadgeViewModel viewModel;
    public final AppCompatActivity activity;
    public final WXComponent component;
    public final DataBadge dataBadge;

    public AccountBadgeObserver(final MainAccountBadgeViewModel viewModel, final AppCompatActivity activity,
                                final WXComponent component, final DataBadge dataBadge) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.component = component;
        this.dataBadge = dataBadge;
    }

    @Override
    public void onChanged(@Nullable AccountBadge accountBadge) {
        if (accountBadge != null) {
            // Observers bound to this activity are removed first, so repeated account-badge
            // updates leave one state observer from this activity per code instead of stacking
            // them.
            viewModel.getBadgeStateLiveData(accountBadge.getCode()).removeObservers(activity);
            viewModel.getBadgeStateLiveData(accountBadge.getCode()).observe(activity, new BadgeViewCaseObserver(this));
        }
    }
}

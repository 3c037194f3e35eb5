/*
 * Forwards each badge-state change to DataBadgeHelper.onBadgeViewCaseChanged, taking the
 * component, the badge data and the view model from the owning AccountBadgeObserver, and reading
 * the component's parent at change time rather than when observation began.
 */
package com.brisatix.rennevel.widget.weex;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.brisatix.rennevel.badge.BadgeViewCase;

public class BadgeViewCaseObserver implements Observer<BadgeViewCase> {

    public final AccountBadgeObserver accountBadgeObserver;

    public BadgeViewCaseObserver(final AccountBadgeObserver accountBadgeObserver) {
        this.accountBadgeObserver = accountBadgeObserver;
    }

    @Override
    public void onChanged(@Nullable BadgeViewCase badgeViewCase) {
        DataBadgeHelper.onBadgeViewCaseChanged(badgeViewCase, accountBadgeObserver.component.getParent(),
                accountBadgeObserver.component, accountBadgeObserver.dataBadge, accountBadgeObserver.viewModel);
    }
}

/*
 * Fetches the account badge list for a badge id string from AccountBadgeRepository and passes it
 * to the use case callback inside a BadgeListResponse. Only onNext is overridden, so errors are
 * handled by LoadingObserver. The result is delivered on whatever thread the repository emits on,
 * because no scheduler is applied.
 */
package com.brisatix.rennevel.service.viewmodel.accountbadge;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.AccountBadgeRepository;
import app.network.UseCase;

import com.brisatix.rennevel.service.model.AccountBadge;

import java.util.List;

public class BadgeListUseCase extends LoadingPresenter<BadgeListUseCase.BadgeListRequest, BadgeListUseCase.BadgeListResponse> {

    @Override
    public void executeUseCase(BadgeListRequest requestValues) {
        AccountBadgeRepository.getInstance()
                .getAccountBadgeList(requestValues.getBadgeId())
                .subscribe(new LoadingObserver<List<AccountBadge>>(this) {
                    @Override
                    public void onNext(List<AccountBadge> accountBadgeList) {
                        // Each emitted list becomes its own success callback.
                        getUseCaseCallback().onSuccess(new BadgeListResponse(accountBadgeList));
                    }
                });
    }

    public static class BadgeListRequest implements UseCase.RequestValues {

        /**
         * In AccountBadgeViewModel this is the subclass's getBadgeIds value, sent unchanged.
         */
        public final String badgeId;

        public BadgeListRequest(String badgeId) {
            this.badgeId = badgeId;
        }

        public String getBadgeId() {
            return badgeId;
        }
    }

    public static class BadgeListResponse implements UseCase.ResponseValues {
        public final List<AccountBadge> accountBadgeList;

        public BadgeListResponse(List<AccountBadge> accountBadgeList) {
            this.accountBadgeList = accountBadgeList;
        }

        public List<AccountBadge> getAccountBadgeList() {
            return accountBadgeList;
        }
    }
}

/*
 * Asks AccountBadgeRepository to clear the badges named in the request's code string and reports
 * success with an empty ClearBadgeResponse. Only onNext is overridden, so failures are handled by
 * LoadingObserver.
 */
package com.brisatix.rennevel.service.viewmodel.accountbadge;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.data.repo.AccountBadgeRepository;
import app.network.UseCase;

public class ClearBadgeUseCase extends LoadingPresenter<ClearBadgeUseCase.ClearBadgeRequest, ClearBadgeUseCase.ClearBadgeResponse> {

    @Override
    public void executeUseCase(ClearBadgeRequest requestValues) {
        AccountBadgeRepository.getInstance()
                .cleanAccountBadge(requestValues.getBadgeCode())
                .subscribe(new LoadingObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // Any emitted value counts as success. Its payload is ignored.
                        getUseCaseCallback().onSuccess(new ClearBadgeResponse());
                    }
                });
    }

    public static class ClearBadgeRequest implements UseCase.RequestValues {

        /**
         * Either one code or several joined by commas, as reportStoredBadges builds them.
         */
        public final String badgeCode;

        public ClearBadgeRequest(String badgeCode) {
            this.badgeCode = badgeCode;
        }

        public String getBadgeCode() {
            return badgeCode;
        }
    }

    public static class ClearBadgeResponse implements UseCase.ResponseValues {
    }
}

/*
 * Requests the account sum for a merchant, a set of stores and a time window, and passes the
 * AccountSum to the use case callback. Unlike the presenter-based use cases, this one extends
 * UseCase directly. It builds its LoadingObserver from the use case alone, with no loading or
 * state view. No observeOn is applied, so onNext runs on whichever scheduler the repository's
 * observable emits on.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.ui.main.domain.model.AccountSum;

public class AccountSumUseCase extends UseCase<AccountSumUseCase.AccountSumRequest, AccountSumUseCase.AccountSumResponse> {

    @Override
    public void executeUseCase(AccountSumRequest requestValues) {

        MainRepository.getInstance().getAccountSum(AccountSumRequest.getMerchantId(requestValues), AccountSumRequest.getStoreIds(requestValues),
                AccountSumRequest.getStartTime(requestValues), AccountSumRequest.getEndTime(requestValues))
                .subscribe(new LoadingObserver<AccountSum>(this) {
                    @Override
                    public void onNext(AccountSum accountSum) {
                        getUseCaseCallback().onSuccess(new AccountSumResponse(accountSum));
                    }
                });

    }

    /**
     * merchantId and storeIds are final once constructed. startTime and endTime stay public and
     * mutable, so a request object can be pointed at another window before execution.
     */
    public static class AccountSumRequest implements RequestValues {

        public final String merchantId;

        public final String storeIds;

        public long startTime;

        public long endTime;

        public AccountSumRequest(String merchantId, String storeIds, long startTime, long endTIme) {
            this.merchantId = merchantId;
            this.storeIds = storeIds;
            this.startTime = startTime;
            this.endTime = endTIme;
        }

        public static String getMerchantId(AccountSumRequest requestValues) {
            return requestValues.merchantId;
        }

        public static String getStoreIds(AccountSumRequest requestValues) {
            return requestValues.storeIds;
        }

        public static long getStartTime(AccountSumRequest requestValues) {
            return requestValues.startTime;
        }

        public static long getEndTime(AccountSumRequest requestValues) {
            return requestValues.endTime;
        }
    }

    /**
     * Wraps the sum as emitted, behind both a public field and a getter.
     */
    public static class AccountSumResponse implements ResponseValues {

        public AccountSum accountSum;

        public AccountSumResponse(AccountSum accountSum) {
            this.accountSum = accountSum;
        }

        public AccountSum getAccountSum() {
            return accountSum;
        }
    }
}

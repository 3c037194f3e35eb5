/*
 * Fetches merchants through StoreRepository and hands the list to the use-case callback. It
 * follows the department use case's shape: an empty request, an implicit constructor, and a
 * LoadingObserver given only this presenter. Only onNext is handled here, and error and completion
 * behavior comes from LoadingObserver.
 */
package store.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.store2.StoreRepository;

import com.brisatix.rennevel.ui.store.domain.model.MerchantInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MerchantListUseCase extends LoadingPresenter<MerchantListUseCase.MerchantListRequest, MerchantListUseCase.MerchantListResult> {
    @Override
    public void executeUseCase(MerchantListRequest requestValues) {
        // No request data is read, so repeated runs issue the same query.
        StoreRepository.getInstance().getMerchants()
            .subscribe(new LoadingObserver<List<MerchantInfo>>(this) {

                @Override
                public void onNext(@NotNull List<MerchantInfo> merchantInfos) {
                    // One success callback is made for each list emitted.
                    getUseCaseCallback().onSuccess(new MerchantListResult(merchantInfos));
                }
            });
    }

    public static class MerchantListRequest implements UseCase.RequestValues {
    }


    public static class MerchantListResult implements UseCase.ResponseValues {

        /**
         * Holds the emitted list itself, not a copy.
         */
        public final List<MerchantInfo> merchantInfos;

        public MerchantListResult(List<MerchantInfo> merchantInfos) {
            this.merchantInfos = merchantInfos;
        }

        public List<MerchantInfo> getMerchantInfos() {
            return merchantInfos;
        }
    }
}

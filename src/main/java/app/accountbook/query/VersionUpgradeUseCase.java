/*
 * Sends a VersionUpgradeRequest model to the repository's versionUpgrade call and reports success
 * with an empty VersionUpgradeResponse. VersionUpgradeRequest2 wraps the imported model in a
 * RequestValues type. The BooleanResponse value is never read, so callers learn only that a value
 * arrived. The use case extends UseCase directly and applies no observeOn.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.home.MainRepository;
import app.network.UseCase;

import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.main.domain.model.VersionUpgradeRequest;

import org.jetbrains.annotations.NotNull;

public class VersionUpgradeUseCase extends UseCase<VersionUpgradeUseCase.VersionUpgradeRequest2, VersionUpgradeUseCase.VersionUpgradeResponse> {

    @Override
    public void executeUseCase(VersionUpgradeRequest2 requestValues) {
        MainRepository.getInstance().versionUpgrade(VersionUpgradeRequest2.getRequest(requestValues))
                .subscribe(new LoadingObserver<BooleanResponse>(this) {
                    @Override
                    public void onNext(@NotNull BooleanResponse response) {
                        getUseCaseCallback().onSuccess(new VersionUpgradeResponse());
                    }
                });
    }

    public static class VersionUpgradeRequest2 implements RequestValues{

        public VersionUpgradeRequest request;
        public VersionUpgradeRequest2(VersionUpgradeRequest request) {
            this.request = request;
        }

        public static VersionUpgradeRequest getRequest(VersionUpgradeRequest2 object) {
            return object.request;
        }
    }

    /**
     * Carries no data, because the callback firing is itself the signal.
     */
    public static class VersionUpgradeResponse implements ResponseValues{}
}

/*
 * Asks the repository whether the current user is a new invitee and hands the resulting
 * AccessNetworkReward to the use case callback. The request carries no data, and the response
 * simply wraps the reward object. Results are observed on the main thread. Only onNext is
 * overridden, so error and completion handling come from LoadingObserver.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.rx.UiSchedulers;

import com.brisatix.rennevel.ui.main.domain.model.AccessNetworkReward;

public class AccessNetworkRewardUseCase extends LoadingPresenter<AccessNetworkRewardUseCase.AccessNetworkRewardRequest, AccessNetworkRewardUseCase.AccessNetworkRewardResponse> {

    @Override
    public void executeUseCase(AccessNetworkRewardRequest requestValues) {
        MainRepository.getInstance().checkIsNewInvitee()
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new LoadingObserver<AccessNetworkReward>(this, getLoadingView()) {
                    @Override
                    public void onNext(AccessNetworkReward accessNetworkReward) {
                        getUseCaseCallback().onSuccess(new AccessNetworkRewardResponse(accessNetworkReward));
                    }
                });
    }

    public static class AccessNetworkRewardRequest implements UseCase.RequestValues {
        public AccessNetworkRewardRequest() {
        }
    }

    /**
     * Holds the reward exactly as emitted, and both the public field and the getter return that
     * same reference.
     */
    public static class AccessNetworkRewardResponse implements UseCase.ResponseValues {
        public AccessNetworkReward reward;

        public AccessNetworkRewardResponse(AccessNetworkReward reward) {
            this.reward = reward;
        }

        public AccessNetworkReward getReward() {
            return reward;
        }
    }
}

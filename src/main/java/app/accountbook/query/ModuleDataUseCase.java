/*
 * Loads the quick-entry module data from the repository and forwards the ModuleDataList to the use
 * case callback. It tracks one named event before the call and another on each result. The
 * observer is given the presenter's loading and state views. One constructor takes no views, and
 * the other passes a StateLayout to the presenter base. No observeOn is applied.
 */
package app.accountbook.query;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.home.MainRepository;
import app.network.UseCase;
import app.ui.state.StateLayout;

import com.brisatix.ui.layout.ModuleDataList;

import app.util4.EventTracker;

public class ModuleDataUseCase extends LoadingPresenter<ModuleDataUseCase.ModuleDataRequest,
        ModuleDataUseCase.ModuleDataResponse> {

    /**
     * Relies on the presenter base's implicit no-argument constructor for any view setup.
     */
    public ModuleDataUseCase() {
    }

    public ModuleDataUseCase(StateLayout stateView) {
        super(stateView);
    }

    @Override
    public void executeUseCase(ModuleDataRequest requestValues) {

        EventTracker.trackNamedEvent("ATQ_A6");
        MainRepository.getInstance().findFieldOfQuickEntry()
                .subscribe(new LoadingObserver<ModuleDataList>(this, getLoadingView(), getStateView()) {
                    @Override
                    public void onNext(ModuleDataList data) {
                        EventTracker.trackNamedEvent("ATQ_A7");
                        getUseCaseCallback().onSuccess(new ModuleDataResponse(data));
                    }
                });
    }

    public static class ModuleDataRequest implements UseCase.RequestValues {
    }

    public static class ModuleDataResponse implements UseCase.ResponseValues {

        public final ModuleDataList data;

        public ModuleDataResponse(ModuleDataList data) {
            this.data = data;
        }

        public ModuleDataList getData() {
            return data;
        }

    }
}

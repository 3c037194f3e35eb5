/*
 * Queries the dialect list from SoundRepository and returns it wrapped in a ListDialectsResponse.
 * Unlike the single-item use cases, it is built with both a loading view and a StateLayout, and
 * both reach LoadingObserver through getLoadingView and getStateView.
 */
package app.setting.sound;

import com.brisatix.rennevel.ui.setting.sound.dialet.domain.model.Dialect;

import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import setting.sound.SoundRepository;

public class ListDialectsUseCase extends LoadingPresenter<ListDialectsUseCase.ListDialectsRequest, ListDialectsUseCase.ListDialectsResponse> {

    public ListDialectsUseCase(LoadingView loading, StateLayout stateLayout) {
        super(loading, stateLayout);
    }

    @Override
    public void executeUseCase(ListDialectsRequest requestValues) {

        // The list is handed on as emitted, with no filtering or sorting; onNext fires once for
        // each list the repository emits.
        SoundRepository.getInstance().queryDialectList().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<Dialect>>(this, getLoadingView(), getStateView()) {
            @Override
            public void onNext(List<Dialect> dialects) {
                getUseCaseCallback().onSuccess(new ListDialectsResponse(dialects));
            }
        });
    }

    /**
     * Empty marker; executeUseCase reads nothing from it.
     */
    public static class ListDialectsRequest implements UseCase.RequestValues {
    }

    public static class ListDialectsResponse implements UseCase.ResponseValues {

        /**
         * Stored by the constructor and returned as the same list object by getDialects.
         */
        private final List<Dialect> dialects;

        public ListDialectsResponse(List<Dialect> dialects) {
            this.dialects = dialects;
        }

        public List<Dialect> getDialects() {
            return dialects;
        }
    }

}

/*
 * Use-case presenter that loads the terminal type list from the push-voice repository. It hands
 * the list to its callback inside a TerminalTypeResponse. Loading state goes through a
 * LoadingObserver tied to the presenter's loading view.
 */
package app.terminaltype;

import com.brisatix.rennevel.ui.setting.sound.store.device.domain.model.TerminalType;

import java.util.ArrayList;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import app.ui.loading.LoadingView;
import setting.sound.PushVoiceRepository;

public class TerminalTypePresenter extends LoadingPresenter<TerminalTypePresenter.TerminalTypeRequest, TerminalTypePresenter.TerminalTypeResponse> {

    public static class TerminalTypeResponse implements UseCase.ResponseValues {
        /**
         * Holds the same list reference that was passed to the constructor.
         */
        public ArrayList<TerminalType> terminalTypes;

        public TerminalTypeResponse(ArrayList<TerminalType> terminalTypes) {
            this.terminalTypes = terminalTypes;
        }

        public ArrayList<TerminalType> getTerminalTypes() {
            return terminalTypes;
        }
    }

    public static class TerminalTypeRequest implements UseCase.RequestValues {
    }

    /**
     * Leaves the loading view to LoadingPresenter's no-argument constructor, whereas the other
     * constructor passes one in.
     */
    public TerminalTypePresenter() {
    }

    public TerminalTypePresenter(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(TerminalTypeRequest requestValues) {
        PushVoiceRepository.getInstance().getTerminalType().subscribe(new LoadingObserver<ArrayList<TerminalType>>(this, getLoadingView()) {
            @Override
            public void onNext(ArrayList<TerminalType> terminalTypes) {
                // Each emitted list produces its own onSuccess call with a new response.
                TerminalTypePresenter.this.getCallback().onSuccess(new TerminalTypeResponse(terminalTypes));
            }
        });
    }
}

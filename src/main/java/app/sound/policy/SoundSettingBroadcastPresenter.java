/*
 * Connects the broadcast sound settings screen to its view model and to the activity toggle use
 * case. A store selection change refreshes the store count through the view model.
 * submitBroadcastSetting sends the chosen activity flag through ToggleActivityUseCase on the main
 * UseCaseHandler.
 */
package app.sound.policy;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.setting.sound2.ToggleActivityUseCase;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.events.EventStoreSelectChange;
import com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastFragment;
import com.brisatix.rennevel.ui.setting.sound.broadcast.SoundSettingBroadcastViewModel;

public class SoundSettingBroadcastPresenter extends ActivityPresenter<SoundSettingBroadcastFragment> {

    public SoundSettingBroadcastViewModel viewModel;

    public SoundSettingBroadcastPresenter(SoundSettingBroadcastFragment controller) {
        super(controller);
        viewModel = controller.getViewModelProvider().get(SoundSettingBroadcastViewModel.class);
    }

    /**
     * Delivered through the RxBus Subscribe annotation; each event triggers a fresh fetch with the
     * controller's loading view.
     */
    @Subscribe()
    public void onStoreSelectChange(EventStoreSelectChange event) {
        viewModel.fetchStoreCount(getController().getLoadingView());
    }

    public void submitBroadcastSetting(boolean activity) {
        // The request carries only the boolean flag, and errors are left to ErrorHandlingObserver.
        UseCaseHandler.getMainInstance().execute(new ToggleActivityUseCase(getView().getLoadingView()),
                new ToggleActivityUseCase.ToggleActivityRequest(activity),
                new ErrorHandlingObserver<ToggleActivityUseCase.ToggleActivityResponse>() {
                    @Override
                    public void onSuccess(ToggleActivityUseCase.ToggleActivityResponse response) {

                    }
                });
    }
}

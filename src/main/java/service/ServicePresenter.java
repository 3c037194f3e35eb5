/*
 * Presenter for a ServiceFragment. The constructor fetches ServiceViewModel from the host's
 * view-model provider, and two methods pass work on: account-book setting loads go to that view
 * model, and concise-mode updates go to a use case.
 */
package service;

import app.accountbook.UpdateConciseMode;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;

import com.brisatix.rennevel.ui.setting.service.ServiceFragment;
import com.brisatix.rennevel.ui.setting.service.ServiceViewModel;

public class ServicePresenter extends ActivityPresenter<ServiceFragment> {

    public ServiceViewModel viewModel;

    public ServicePresenter(ServiceFragment serviceFragment) {
        super(serviceFragment);
        viewModel = getHost().getViewModelProvider().get(ServiceViewModel.class);
    }

    public void bindLoadingView(LoadingView loadingView) {
        viewModel.loadAccountBookSetting(loadingView);
    }

    public void loadServices(boolean enable) {
        // Runs UpdateConciseMode with the enable flag on the main UseCaseHandler, using the
        // fragment's loading view. The success handler is empty, so nothing changes locally
        // afterwards.
        UseCaseHandler.getMainInstance().execute(new UpdateConciseMode(getView().getLoadingView()),
                new UpdateConciseMode.UpdateConciseModeRequest(enable),
                new ErrorHandlingObserver<UpdateConciseMode.UpdateConciseModeResponse>() {
                    @Override
                    public void onSuccess(UpdateConciseMode.UpdateConciseModeResponse response) {
                    }
                });
    }

}

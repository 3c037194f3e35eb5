/*
 * Presents the withdraw settings screen. It keeps the fragment and its view model and reacts to
 * withdraw-auto events from the bus. It also saves the push-notice option for the current merchant
 * through a use case, showing the fragment's loading view.
 */
package app.mivonex;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.setting.withdraw.WithdrawSettingFragment;
import com.brisatix.rennevel.ui.setting.withdraw.WithdrawSettingViewModel;
import com.brisatix.rennevel.ui.setting.withdraw.domain.model.WithdrawAutoEvent;

import app.setting.withdraw.SaveWithdrawOptionUseCase;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;

public class WithdrawSettingController extends ActivityPresenter<WithdrawSettingFragment> {

    /**
     * Holds the same fragment the base class holds, typed so that fragment methods like
     * showWithdrawModeDialog can be called directly.
     */
    public WithdrawSettingFragment view;

    public WithdrawSettingViewModel viewModel;

    public WithdrawSettingController(WithdrawSettingFragment fragment) {
        super(fragment);
        this.view = fragment;
        viewModel = view.getViewModelProvider().get(WithdrawSettingViewModel.class);
    }

    @Subscribe
    public void onWithdrawAutoEvent(WithdrawAutoEvent event) {
        // Result 1 requests withdraw mode 2 through the view model; any other result, such as 0,
        // reopens the mode dialog with the flags true and false.
        if (event.getResult() == 1) {
            viewModel.changeWithdrawMode(2, this.getView().getLoadingView());
        } else {
            view.showWithdrawModeDialog(true, false);
        }
    }

    public void updatePushNotice(final boolean checked) {
        // The merchant id comes from the cached user's admin record; a missing user or admin
        // throws here, before any request is sent.
        String merchantId = UserSessionCache.getInstance().getUser().admin.merchant_id;
        UseCaseHandler.getMainInstance().execute(new SaveWithdrawOptionUseCase(getView().getLoadingView()), new SaveWithdrawOptionUseCase.SaveWithdrawOptionRequestValues(merchantId, checked), new ErrorHandlingObserver<SaveWithdrawOptionUseCase.SaveWithdrawOptionResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Success needs no further action, and errors get only the base observer's handling.
            @Override
            public void onSuccess(SaveWithdrawOptionUseCase.SaveWithdrawOptionResponse response) {
            }
        });
    }
}

/*
 * Connects WithdrawCardSafetyFragment to its view model and to routing for the withdraw card
 * safety flow. The constructor fetches WithdrawCardSafetyViewModel from the fragment's
 * ViewModelProvider, and both password methods delegate to it along with the fragment's loading
 * view. sendSmsCode runs QueryUseCase on the main UseCaseHandler and returns its result through a
 * ValueCallback2, while navigateToAuthCode opens the auth code page through Router.
 */
package app.setting.withdrawsafety;

import android.os.Bundle;

import com.brisatix.rennevel.ui.setting.password.manager.safety.WithdrawCardSafetyFragment;
import com.brisatix.rennevel.ui.setting.password.manager.safety.WithdrawCardSafetyViewModel;

import app.auth.QueryUseCase;
import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.build.ValueCallback2;
import app.network.UseCaseHandler;
import router.Router;

public class WithdrawCardSafetyPresenter extends ActivityPresenter<WithdrawCardSafetyFragment> {

    public final WithdrawCardSafetyViewModel viewModel;

    public WithdrawCardSafetyPresenter(WithdrawCardSafetyFragment controller) {
        super(controller);
        // Fetched once in the constructor, so the fragment's ViewModelProvider must already be
        // usable when the presenter is built.
        viewModel = controller.getViewModelProvider().get(WithdrawCardSafetyViewModel.class);
    }

    public void verifyPassword(String password) {
        viewModel.submitManagerPassword(password,getView().getLoadingView());
    }

    public void navigateToAuthCode(String from, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        bundle.putString("from",from);
        Router.getInstance().build("/page/auth_code").withBundle(bundle).navigate();
    }

    public void sendSmsCode(String phone, ValueCallback2 callback) {
        UseCaseHandler.getMainInstance().execute(
                new QueryUseCase(getView().getLoadingView()),
                new QueryUseCase.QueryRequest(phone),
                new ErrorHandlingObserver<QueryUseCase.QueryResponse>() {
                    @Override
                    public void onSuccess(QueryUseCase.QueryResponse response) {
                        // Only successes reach callback; errors stay with ErrorHandlingObserver,
                        // so callback is not called when the query fails.
                        callback.onResult(response.getResult());
                    }
                }
        );
    }

    public void resetPasswordWithCode(String smsCode, String password) {
        viewModel.verifySmsAndPassword(smsCode,password,getView().getLoadingView());
    }
}

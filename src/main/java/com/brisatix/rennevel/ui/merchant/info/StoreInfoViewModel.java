package com.brisatix.rennevel.ui.merchant.info;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.Merchant;

import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.ui.loading.LoadingView;
import app.ui.state.StateLayout;
import app.usecase.UserLoginUseCase;

public class StoreInfoViewModel extends ViewModel {

    public MutableLiveData<Merchant> merchantLiveData = new MutableLiveData<>();

    public MutableLiveData<Merchant> getMerchant() {
        return merchantLiveData;
    }

    /**
     * Runs UserLoginUseCase to reload the user. On success it caches the user and publishes that
     * user's merchant.
     */
    public void loadMerchant(LoadingView loadingView,
                             StateLayout pullToRefreshLayout) {
        UseCaseHandler.getMainInstance().execute(
                new UserLoginUseCase(loadingView, pullToRefreshLayout),
                new UserLoginUseCase.Request(),
                new ErrorHandlingObserver<UserLoginUseCase.Response>() {
                    @Override
                    public void onSuccess(UserLoginUseCase.Response response) {
                        // The cache is updated before the merchant is posted, so observers reading
                        // the cache see the new user.
                        UserSessionCache.getInstance().saveUser(response.getUser());
                        // postValue may be called from any thread and delivers on the main thread.
                        // If several values are posted before delivery, only the last arrives.
                        merchantLiveData.postValue(response.getUser().merchant);
                    }
                });
    }

}

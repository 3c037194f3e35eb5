/*
 * Loads the customer service configuration once and reuses it. When the static cache is empty,
 * executeUseCase sends the device's Android version, brand and model and the app version name to
 * ConfigRepository, stores the answer, then reports it. Later calls reuse the cached copy without
 * a request. clearCache empties the cache so that the next call fetches again.
 */
package app.request;

import api.ConfigRepository;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.image.gif.DeviceUtils;
import utils.IntentUtils;
import app.network.UseCase;
import app.ui.state.StateLayout;

import com.brisatix.rennevel.data.model.CustomerServiceConfig;
import com.brisatix.util.app.BaseApplication;

public class CustomerServiceConfigUseCase extends LoadingPresenter<CustomerServiceConfigUseCase.CustomerServiceConfigRequest, CustomerServiceConfigUseCase.CustomerServiceConfigResult> {

    /**
     * Static, so every instance shares it, and null means not loaded. The field stays null while a
     * request is in flight, so calls made meanwhile send their own request.
     */
    public static CustomerServiceConfig cachedConfig = null;

    public static void clearCache(){
        cachedConfig = null;
    }

    public CustomerServiceConfigUseCase(){
        super();
    }

    public CustomerServiceConfigUseCase(StateLayout pullLayout) {
        super(pullLayout);
    }


    @Override
    public void executeUseCase(CustomerServiceConfigRequest requestValues) {
        if(cachedConfig == null){
            // There is no observeOn here, so onNext runs on whatever scheduler the returned
            // observable emits on.
            ConfigRepository.getInstance().getCustomerServiceConfig(DeviceUtils.getAndroidVersion(), DeviceUtils.getBrand(), DeviceUtils.getModel(), IntentUtils.getVersionName(BaseApplication.getInstance())).subscribe(new LoadingObserver<CustomerServiceConfig>(this,getLoadingView(),getStateView()) {
                @Override
                public void onNext(CustomerServiceConfig customerServiceConfig) {
                    // Cached before the callback runs, so a call made from inside the callback
                    // already gets the cached copy.
                    cachedConfig = customerServiceConfig;
                    CustomerServiceConfigUseCase.this.getUseCaseCallback().onSuccess(new CustomerServiceConfigResult(customerServiceConfig));
                }
            });
        }else{
            // Synchronous path: the callback runs inside executeUseCase, before it returns.
            getUseCaseCallback().onSuccess(new CustomerServiceConfigResult(cachedConfig));
        }
    }

    public static class CustomerServiceConfigResult implements UseCase.ResponseValues {

        public CustomerServiceConfig config;

        public CustomerServiceConfigResult(CustomerServiceConfig config) {
            this.config = config;
        }

        public CustomerServiceConfig getConfig() {
            return config;
        }
    }



    public static class CustomerServiceConfigRequest implements UseCase.RequestValues {

        public CustomerServiceConfigRequest() {
        }
    }
}

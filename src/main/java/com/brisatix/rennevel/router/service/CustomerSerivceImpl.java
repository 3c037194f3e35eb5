/*
 * Route handler that loads the customer-service configuration on the IO use-case handler and then
 * navigates, through Router, to the link that configuration holds. handleRoute does not use params
 * or routeCallback, so the route caller gets no response.
 */
package com.brisatix.rennevel.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.route.IBrisatixProvider;

import app.request.CustomerServiceConfigUseCase;

import router.Router;

import java.util.Map;

import route.NavigationCallback2;

import app.network.UseCaseHandler;

import app.base.usecase.ErrorHandlingObserver;

@Route(path = "/page/customerservice")
public class CustomerSerivceImpl implements IBrisatixProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void handleRoute(Context context, Map<String, Object> params, NavigationCallback2 routeCallback) {
        openCustomerService(context);
    }

    /**
     * The context is captured by the observer and used for navigation only after the config
     * arrives.
     */
    public final void openCustomerService(final Context context) {
        UseCaseHandler.getIoInstance().execute(new CustomerServiceConfigUseCase(), new CustomerServiceConfigUseCase.CustomerServiceConfigRequest(),
                new ErrorHandlingObserver<CustomerServiceConfigUseCase.CustomerServiceConfigResult>() {

                    @Override
                    public void onSuccess(CustomerServiceConfigUseCase.CustomerServiceConfigResult response) {
                        // A null config in the response throws NullPointerException here.
                        Router.getInstance().build(response.getConfig().getLink()).navigate(context);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure goes only to the base observer's handling, and no navigation
                        // happens.
                        super.onError(t);
                    }
                });
    }

}

/*
 * Fetches order configuration for one store. execute builds an OrderConfigReq from the store id,
 * calls PosDeviceRepository.getOrderConfig, and delivers the first returned entry on the main
 * thread. OrderConfigRequest holds only the store id, which goes into every id field of the
 * request.
 */
package app.print.config;

import com.brisatix.rennevel.pos.http.model.OrderConfigRep;
import com.brisatix.rennevel.pos.http.model.OrderConfigReq;

import java.util.ArrayList;
import java.util.List;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;
import pos.device.PosDeviceRepository;

public class OrderConfigLoad extends LoadingPresenter<OrderConfigLoad.OrderConfigRequest, OrderConfigLoad.OrderConfigResponse> {

    public OrderConfigLoad() {

    }

    @Override
    public void execute(OrderConfigRequest requestValues) {

        // The single store id is written into the one Name entry's owner id and into all four
        // store-id setters, camelCase and snake_case alike. Each field therefore carries the same
        // value.
        OrderConfigReq req = new OrderConfigReq();
        List<OrderConfigReq.Name> list = new ArrayList<>();
        OrderConfigReq.Name name = new OrderConfigReq.Name();
        name.setOwnerId(OrderConfigRequest.getStoreId(requestValues));
        list.add(name);
        req.setNames(list);
        req.setBizStoreId(OrderConfigRequest.getStoreId(requestValues));
        req.setStore_id(OrderConfigRequest.getStoreId(requestValues));
        req.setStoreId(OrderConfigRequest.getStoreId(requestValues));
        req.setBiz_store_id(OrderConfigRequest.getStoreId(requestValues));

        // observeOn moves onNext to the main thread, so the success callback runs there.
        PosDeviceRepository.getInstance().getOrderConfig(req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<OrderConfigRep>>(this) {
                    @Override
                    public void onNext(List<OrderConfigRep> response) {

                        // A null or empty list ends onNext with no success callback. With several
                        // entries, only index 0 is reported; for example, a two-entry list drops
                        // the second one.
                        if (response == null || response.isEmpty()) return;
                        getUseCaseCallback().onSuccess(new OrderConfigResponse(response.get(0)));
                    }
                });
    }

    public static class OrderConfigResponse implements UseCase.ResponseValues {
        public final OrderConfigRep response;

        public OrderConfigResponse(OrderConfigRep response) {
            this.response = response;
        }

        public OrderConfigRep getResponse() {
            return response;
        }
    }

    public static class OrderConfigRequest implements UseCase.RequestValues {
        /**
         * Final, so the id cannot change between constructing the request and execute reading it.
         */
        public final String storeId;

        public OrderConfigRequest(String storeId) {
            this.storeId = storeId;
        }

        public static String getStoreId(OrderConfigRequest requestValues) {
            return requestValues.storeId;
        }
    }
}

/*
 * Loads one order's detail by its sn. executeUseCase calls OrderRepository.getRecordForDetail,
 * moves emissions to the main thread, and passes the Order to the callback inside a Response. The
 * observer is built with this presenter and getLoadingView().
 */
package app.request;

import com.brisatix.rennevel.data.model.Order;

import api.OrderRepository;
import threading.MainThreadScheduler;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase;

public class GetOrderUseCase extends LoadingPresenter<GetOrderUseCase.RequestValues, GetOrderUseCase.Response> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        OrderRepository.getInstance().getRecordForDetail(RequestValues.getSn(requestValues))
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoadingObserver<Order>(this, getLoadingView()) {
                    @Override
                    public void onNext(Order order) {
                        getUseCaseCallback().onSuccess(new Response(order));
                    }
                });
    }

    public static class Response implements UseCase.ResponseValues {

        public Order order;

        public Response(Order order) {
            this.order = order;
        }

        public Order getOrder() {
            return order;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Set once in the constructor; it selects which record getRecordForDetail fetches.
         */
        public final String sn;

        public RequestValues(String sn) {
            this.sn = sn;
        }

        public static String getSn(RequestValues requestValues) {
            return requestValues.sn;
        }
    }
}

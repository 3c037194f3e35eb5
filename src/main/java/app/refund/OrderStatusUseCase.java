/*
 * Looks up a transaction by id and creation time through OrderRepository and passes the resulting
 * OrderV4, wrapped in OrderStatusResponseValue, to the use-case callback. The LoadingView goes to
 * LoadingPresenter and LoadingObserver for loading state. Unlike OrderDetailUseCase, the lookup
 * needs both values in OrderStatusRequestValue.
 */
package app.refund;

import api.OrderRepository;

import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.ui.loading.LoadingView;

public class OrderStatusUseCase extends LoadingPresenter<OrderStatusUseCase.OrderStatusRequestValue, OrderStatusUseCase.OrderStatusResponseValue> {

    public OrderStatusUseCase(LoadingView view) {
        super(view);
    }

    @Override
    public void executeUseCase(OrderStatusRequestValue value) {
        // The repository always gets true as its third argument. With no observeOn, the callback
        // runs on the repository's emitting thread, and errors stay with LoadingObserver.
        OrderRepository.getInstance().getTransactionDetailById(value.transactionId, value.ctime, true)
                .subscribe(new LoadingObserver<OrderV4>(this, getLoadingView()) {
                    @Override
                    public void onNext(OrderV4 order) {
                        getUseCaseCallback().onSuccess(new OrderStatusResponseValue(order));
                    }
                });
    }

    public static class OrderStatusRequestValue implements RequestValues {

        private final String transactionId;
        /**
         * A primitive long, so it can never be null; it is passed to the repository unchanged next
         * to the id.
         */
        private final long ctime;

        public OrderStatusRequestValue(String transactionId, long ctime) {
            this.transactionId = transactionId;
            this.ctime = ctime;
        }
    }

    public static class OrderStatusResponseValue implements ResponseValues {

        private final OrderV4 order;

        public OrderStatusResponseValue(OrderV4 order) {
            this.order = order;
        }

        public OrderV4 getOrder() {
            return order;
        }
    }
}

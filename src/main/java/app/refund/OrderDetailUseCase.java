/*
 * Loads one order's detail by transaction serial through OrderRepository's V4 detail call and
 * delivers the OrderV4, wrapped in OrderResponseValue, to the use-case callback. Loading state
 * goes through the LoadingView passed to LoadingPresenter and LoadingObserver.
 */
package app.refund;

import api.OrderRepository;

import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;

import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import app.network.UseCase.RequestValues;
import app.network.UseCase.ResponseValues;
import app.ui.loading.LoadingView;

public class OrderDetailUseCase extends LoadingPresenter<OrderDetailUseCase.OrderRequestValue, OrderDetailUseCase.OrderResponseValue> {

    public OrderDetailUseCase(LoadingView view) {
        super(view);
    }

    @Override
    public void executeUseCase(OrderRequestValue value) {
        // Without observeOn, onNext runs on the repository's emitting thread. Errors are handled
        // only by LoadingObserver, so the callback gets onSuccess alone.
        OrderRepository.getInstance().getRecordForDetailV4(value.transactionSn)
                .subscribe(new LoadingObserver<OrderV4>(this, getLoadingView()) {
                    @Override
                    public void onNext(OrderV4 order) {
                        getUseCaseCallback().onSuccess(new OrderResponseValue(order));
                    }
                });
    }

    public static class OrderRequestValue implements RequestValues {

        /**
         * Read directly by executeUseCase; it is passed to the repository without a null check.
         */
        private final String transactionSn;

        public OrderRequestValue(String transactionSn) {
            this.transactionSn = transactionSn;
        }
    }

    public static class OrderResponseValue implements ResponseValues {

        private final OrderV4 order;

        public OrderResponseValue(OrderV4 order) {
            this.order = order;
        }

        public OrderV4 getOrder() {
            return order;
        }
    }
}

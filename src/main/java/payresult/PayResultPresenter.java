/*
 * Loads an order by its serial number through GetOrderUseCase on the main UseCaseHandler. On
 * success it broadcasts a payment print for that order using the presenter's context. The action
 * argument must be ACTION_DETAIL or ACTION_RECEIPT for anything to be printed; any other value
 * fetches the order and then does nothing.
 */
package payresult;

import printer.PrintOrderBroadcaster;

import com.brisatix.rennevel.data.model.Order;
import com.brisatix.rennevel.ui.collect.result.PayResultFragment;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.ErrorHandlingObserver;
import app.network.UseCaseHandler;
import app.request.GetOrderUseCase;

public class PayResultPresenter extends ActivityPresenter<PayResultFragment> {

	public static final int ACTION_DETAIL = 0;
	public static final int ACTION_RECEIPT = 1;

	public PayResultPresenter(PayResultFragment uiController) {
		super(uiController);
	}

	public void openOrder(String orderSn, final int action) {
		UseCaseHandler.getMainInstance().execute(new GetOrderUseCase(), new GetOrderUseCase.RequestValues(orderSn), new ErrorHandlingObserver<GetOrderUseCase.Response>() {
			@Override
			public void onSuccess(GetOrderUseCase.Response response) {
				Order order = response.getOrder();
				if (ACTION_DETAIL == action) {
					PrintOrderBroadcaster.sendPaymentPrint(PayResultPresenter.this.getContext(), order);
				} else if (ACTION_RECEIPT == action) {
					PrintOrderBroadcaster.sendPaymentPrint(PayResultPresenter.this.getContext(), order);
				}
			}
		});
	}

}

/*
 * Issues order and refund requests through an OrderService proxy that is created once with the
 * shared instance. Each method passes its request object or identifiers unchanged to one service
 * call and wraps the result with the inherited applyRetry. Detail lookups come in two shapes: one
 * returns an Order looked up by sn, and two return OrderV4.
 */
package api;

import app.http.HttpClientManager;
import app.http.RetryTransformer;

import com.brisatix.rennevel.data.model.Order;
import com.brisatix.rennevel.http.model.ChargeUpRequest;
import com.brisatix.rennevel.http.service.OrderService;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.ChangeOffResponse;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundRequest;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.UpayRefundResponse;

import io.reactivex.Observable;
import api.ApiResponse;

public final class OrderRepository extends RetryTransformer {
    public static OrderRepository instance;
    public OrderService orderService = HttpClientManager.getInstance().createService(OrderService.class);

    public static OrderRepository getInstance() {
        if (instance == null) {
            instance = new OrderRepository();
        }
        return instance;
    }

    public Observable<ChangeOffResponse> chargeOff(ChangeOffRequest changeOffRequest) {
        return applyRetry(orderService.chargeOff(changeOffRequest));
    }

    /**
     * Returns only the generic ApiResponse, whereas chargeOff returns a typed ChangeOffResponse.
     */
    public Observable<ApiResponse> chargeUp(ChargeUpRequest chargeUpRequest) {
        return applyRetry(orderService.chargeUp(chargeUpRequest));
    }

    public Observable<Order> getRecordForDetail(String sn) {
        return applyRetry(orderService.getRecordForDetail(sn));
    }

    public Observable<OrderV4> getRecordForDetailV4(String transactionSn) {
        return applyRetry(orderService.getRecordForDetailV4(transactionSn));
    }

    /**
     * The transaction id is sent together with ctime and needRefundInfo, and all three are passed
     * on unchanged.
     */
    public Observable<OrderV4> getTransactionDetailById(String transactionId, long ctime, boolean needRefundInfo) {
        return applyRetry(orderService.getTransactionDetailById(transactionId, ctime, needRefundInfo));
    }

    public Observable<UpayRefundResponse> getUpayRefundData(UpayRefundRequest upayRefundRequest) {
        return applyRetry(orderService.getUpayRefundData(upayRefundRequest));
    }
}

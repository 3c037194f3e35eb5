package service;

import io.reactivex.Observable;
import orderapi.OrderRepository;
import orderapi.ResponseParser;

/** Whether the store has a cloud printer, and printing an order's bill on it. */
public class PrinterService {

    public static Observable<Boolean> hasPrinter() {
        return OrderRepository.getInstance().fetchHasPrinter().map(ResponseParser::isSuccess);
    }

    /** Prints the order with this sn using the template type, in the operator's name. */
    public static Observable<Boolean> printBill(String orderSn, String templateType, String operatorName) {
        return OrderRepository.getInstance().printOrder(orderSn, templateType, operatorName).map(ResponseParser::isSuccess);
    }
}

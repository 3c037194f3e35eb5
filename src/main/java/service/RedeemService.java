package service;

import com.brisatix.smart.order.model.dto.order.OrderDetailDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.pay.PayResultDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;
import com.brisatix.smart.order.util.RedeemUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import orderapi.OrderRepository;
import orderapi.ResponseParser;

/**
 * The smart-order calls that price a cart (redeem), place and pay an order, read an order and
 * find the store's terminal; each goes through OrderRepository and answers with a parsed value.
 */
public class RedeemService {
    public static final Gson GSON = new Gson();

    /** The terminal number of the store with this id. */
    public static Observable<String> queryTerminalSn(String storeId) {
        return OrderRepository.getInstance().fetchTerminalSn(storeId).map(ResponseParser::extractSn);
    }

    public static Observable<String> getTerminalSn(String storeId) {
        return queryTerminalSn(storeId);
    }

    /** Creates the order without paying it. */
    public static Observable<PayResultDTO> initOrder(PayRequestDTO requestDTO) {
        return OrderRepository.getInstance().initOrder(requestDTO).map(json -> GSON.fromJson(json, PayResultDTO.class));
    }

    /** Creates the order and pays it in one call. */
    public static Observable<PayResultDTO> initOrderAndPay(PayRequestDTO requestDTO) {
        return OrderRepository.getInstance().initOrderAndPay(requestDTO).map(json -> GSON.fromJson(json, PayResultDTO.class));
    }

    public static Observable<PayResultDTO> pay(PayRequestDTO requestDTO) {
        return initOrderAndPay(requestDTO);
    }

    /**
     * The discounts and totals of a cart (with a redeem id and closed flag when it updates an earlier
     * one); the answer is kept as the session's last redeem, which the settle page reads.
     */
    public static Observable<RedeemResponseDTO> redeem(RedeemRequestDTO requestDTO) {
        return OrderRepository.getInstance().redeem(requestDTO).doOnNext(RedeemUtil::saveShopGoodRedeemData);
    }

    public static Observable<RedeemResponseDTO> queryRedeem(RedeemRequestDTO requestDTO) {
        return redeem(requestDTO);
    }

    public static Observable<RedeemResponseDTO> updateRedeem(RedeemRequestDTO requestDTO) {
        return redeem(requestDTO);
    }

    public static Observable<OrderDetailDTO> orderDetail(String orderSn) {
        return OrderRepository.getInstance().fetchOrderDetail(orderSn);
    }
}

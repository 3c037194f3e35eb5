/*
 * Forwards each order-screen request to one shared HTTP service and wraps every resulting
 * Observable with applyRetry from RetryTransformer. getInstance creates the repository lazily on
 * first call; the constructor builds the service once through HttpClientManager. Each method maps
 * one-to-one onto a service call, passing its argument through unchanged, so callers subscribe to
 * the returned stream themselves.
 */
package orderapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brisatix.smart.order.http.HttpService;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.order.OrderDetailDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;

import java.util.List;

import app.http.HttpClientManager;
import app.http.RetryTransformer;
import io.reactivex.Observable;

public final class OrderRepository extends RetryTransformer {

    /**
     * Created once per repository in the constructor and reused by every method below.
     */
    public HttpService service;

    public static OrderRepository instance;

    /**
     * Lazy creation: the first caller builds the instance, later calls return the same one; the
     * public constructor still allows separate instances, each with its own service.
     */
    public static OrderRepository getInstance() {
        if (null == instance) {
            instance = new OrderRepository();
        }
        return instance;
    }

    public OrderRepository() {
        service = HttpClientManager.getInstance().createService(HttpService.class);
    }

    /**
     * 类目查询
     */
    public Observable<List<CategoryDTO>> fetchCategories(JsonObject object) {
        // Every method has this shape: call the service, then hand the Observable to the inherited
        // applyRetry before returning it.
        return applyRetry(service.getCategoryList(object));
    }

    /**
     * 渠道查询
     */
    public Observable<List<ChannelDTO>> fetchChannels() {
        return applyRetry(service.getChannelList());
    }

    /**
     * 获取配置
     */
    public Observable<JsonArray> fetchConfigs(JsonObject object) {
        return applyRetry(service.getConfigList(object));
    }

    /**
     * 查询优惠信息
     */
    public Observable<JsonObject> fetchDiscounts() {
        return applyRetry(service.getDiscounts());
    }

    /**
     * 按类目查询商品
     */
    public Observable<List<PageDTO<GoodsDTO>>> fetchGoodsByCategory(JsonObject object) {
        return applyRetry(service.getGoodsListByCategory(object));
    }

    /**
     * 按关键词查询商品
     */
    public Observable<PageDTO<GoodsDTO>> searchGoods(JsonObject object) {
        return applyRetry(service.getGoodsListByKeyword(object));
    }

    /**
     * 分页查询商品
     */
    public Observable<PageDTO<GoodsDTO>> fetchGoodsByPage(JsonObject object) {
        return applyRetry(service.getGoodsListByPage(object));
    }

    /**
     * 是否有打印机设备
     */
    public Observable<JsonObject> fetchHasPrinter() {
        return applyRetry(service.getHasPrinter());
    }

    /**
     * 订单详情
     */
    public Observable<OrderDetailDTO> fetchOrderDetail(String orderSn) {
        // The order number is passed straight to the service with no check, so null or empty
        // values go out as given.
        return applyRetry(service.getOrderDetail(orderSn));
    }

    /**
     * 推荐商品
     */
    public Observable<List<GoodsDTO>> fetchRecommendGoods(JsonObject object) {
        return applyRetry(service.getRecommendGoodsList(object));
    }

    public Observable<RedeemResponseDTO> redeem(RedeemRequestDTO requestDTO) {
        // Same pattern, taking a typed request DTO instead of a JsonObject.
        return applyRetry(service.getRedeemResult(requestDTO));
    }

    /**
     * 备注列表
     */
    public Observable<JsonArray> fetchRemarks(String orderSn) {
        return applyRetry(service.getRemarkList(orderSn));
    }

    /**
     * 查询终端号
     */
    public Observable<JsonObject> fetchTerminalSn(String terminalSn) {
        return applyRetry(service.getTerminalSn(terminalSn));
    }

    /**
     * 下单
     */
    public Observable<JsonObject> initOrder(PayRequestDTO requestDTO) {
        // initOrder and initOrderAndPay take the same request type but call two separate service
        // endpoints.
        return applyRetry(service.orderInit(requestDTO));
    }

    /**
     * 下单并支付
     */
    public Observable<JsonObject> initOrderAndPay(PayRequestDTO requestDTO) {
        return applyRetry(service.orderInitAndPay(requestDTO));
    }

    /**
     * 打印订单
     */
    public Observable<JsonObject> printOrder(String terminalSn, String orderSn, String printType) {
        // All three strings are forwarded in this order: terminal number, order number, print
        // type.
        return applyRetry(service.printOrder(terminalSn, orderSn, printType));
    }
}

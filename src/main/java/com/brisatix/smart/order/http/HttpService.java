/*
 * Declares the remote calls for channels, categories, goods, orders, payment, redemption,
 * terminals, remarks, store config, discounts and printing as a Retrofit interface. Calls with
 * @Body send the given object serialized as the request body. @FormUrlEncoded calls send their
 * @Field arguments as form pairs. Calls that return JsonObject or JsonArray leave it to the caller
 * to read the body; the others get typed DTOs.
 */
package com.brisatix.smart.order.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.order.OrderDetailDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative and resolve against the base URL set where this service is built. Each call
 * returns a Observable of the parsed body.
 */
public interface HttpService {

    /**
     * Takes no body or fields, so this POST has no request payload; the same holds for
     * getDiscounts and getHasPrinter.
     */
    @POST("v4/sbiz-order/customChannel/getStoreChannels")
    Observable<List<ChannelDTO>> getChannelList();

    @POST("v4/awesome-goods/mc/item/findEffectiveCategory")
    Observable<List<CategoryDTO>> getCategoryList(@Body JsonObject requestDTO);

    @POST("v4/awesome-goods/mc/item/pageItem")
    Observable<PageDTO<GoodsDTO>> getGoodsListByPage(@Body JsonObject requestDTO);

    @POST("v4/awesome-goods/mc/item/searchItem")
    Observable<PageDTO<GoodsDTO>> getGoodsListByKeyword(@Body JsonObject requestDTO);

    /**
     * The response is parsed as a JSON array of PageDTO objects, not as a single page like the two
     * calls above.
     */
    @POST("v4/awesome-goods/mc/item/findItemByMultiCategoryId")
    Observable<List<PageDTO<GoodsDTO>>> getGoodsListByCategory(@Body JsonObject requestDTO);

    @POST("v4/awesome-goods/mc/item/findRecommendItem")
    Observable<List<GoodsDTO>> getRecommendGoodsList(@Body JsonObject requestDTO);

    /**
     * orderInit and orderInitAndPay take the same PayRequestDTO body and both return a raw
     * JsonObject, so callers read result fields by name.
     */
    @POST("v4/sbiz-order/order/init")
    Observable<JsonObject> orderInit(@Body PayRequestDTO requestDTO);

    @POST("v4/sbiz-order/order/initAndPay")
    Observable<JsonObject> orderInitAndPay(@Body PayRequestDTO requestDTO);

    @POST("v4/market/trade/getRedeemResultForSubscribe")
    Observable<RedeemResponseDTO> getRedeemResult(@Body RedeemRequestDTO requestDTO);

    @FormUrlEncoded
    @POST("v4/awesomeorder/order/getOrderBySnV2")
    Observable<OrderDetailDTO> getOrderDetail(@Field("sn") String sn);

    @FormUrlEncoded
    @POST("V2/Terminal/getTerminal")
    Observable<JsonObject> getTerminalSn(@Field("brisatixStoreId") String brisatixStoreId);

    @FormUrlEncoded
    @POST("v4/sbiz-goods/remark/listByQuery")
    Observable<JsonArray> getRemarkList(@Field("type") String type);

    @POST("v4/sbiz-goods/storeConfig/listByName")
    Observable<JsonArray> getConfigList(@Body JsonObject requestBody);

    @POST("v4/tethys/discounts/findDiscounts")
    Observable<JsonObject> getDiscounts();

    @POST("v4/market/merchant/store/hasPrinter")
    Observable<JsonObject> getHasPrinter();

    /**
     * Sends three form fields, sn, templateType and operatorName; the Java parameter named type
     * maps to the templateType field.
     */
    @FormUrlEncoded
    @POST("v4/sbiz-order/print/print4AppEdge")
    Observable<JsonObject> printOrder(@Field("sn") String sn, @Field("templateType") String type, @Field("operatorName") String operatorName);
}

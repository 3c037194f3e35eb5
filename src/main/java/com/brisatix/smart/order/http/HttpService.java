package com.brisatix.smart.order.http;

import com.google.gson.JsonObject;
import com.google.gson.h_2;
import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.model.dto.channel.ChannelDTO;
import com.brisatix.smart.order.model.dto.goods.GoodsDTO;
import com.brisatix.smart.order.model.dto.order.OrderDetailDTO;
import com.brisatix.smart.order.model.dto.page.PageDTO;
import com.brisatix.smart.order.model.dto.pay.PayRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemRequestDTO;
import com.brisatix.smart.order.model.dto.redeem.RedeemResponseDTO;

import java.util.List;

import n70.z_2;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative and resolve against the base URL set where this service is built. Each call
 * returns a z_2 of the parsed body.
 */
public interface HttpService {

    /**
     * Sends a POST with no request body.
     */
    @POST("v4/sbiz-order/customChannel/getStoreChannels")
    z_2<List<ChannelDTO>> getChannelList();

    @POST("v4/awesome-goods/mc/item/findEffectiveCategory")
    z_2<List<CategoryDTO>> getCategoryList(@Body JsonObject requestDTO);

    @POST("v4/awesome-goods/mc/item/pageItem")
    z_2<PageDTO<GoodsDTO>> getGoodsListByPage(@Body JsonObject requestDTO);

    @POST("v4/awesome-goods/mc/item/searchItem")
    z_2<PageDTO<GoodsDTO>> getGoodsListByKeyword(@Body JsonObject requestDTO);

    /**
     * Returns a list of pages rather than a single page.
     */
    @POST("v4/awesome-goods/mc/item/findItemByMultiCategoryId")
    z_2<List<PageDTO<GoodsDTO>>> getGoodsListByCategory(@Body JsonObject requestDTO);

    @POST("v4/awesome-goods/mc/item/findRecommendItem")
    z_2<List<GoodsDTO>> getRecommendGoodsList(@Body JsonObject requestDTO);

    @POST("v4/sbiz-order/order/init")
    z_2<JsonObject> orderInit(@Body PayRequestDTO requestDTO);

    /**
     * Takes the same request type as orderInit; only the endpoint differs.
     */
    @POST("v4/sbiz-order/order/initAndPay")
    z_2<JsonObject> orderInitAndPay(@Body PayRequestDTO requestDTO);

    @POST("v4/market/trade/getRedeemResultForSubscribe")
    z_2<RedeemResponseDTO> getRedeemResult(@Body RedeemRequestDTO requestDTO);

    @FormUrlEncoded
    @POST("v4/awesomeorder/order/getOrderBySnV2")
    z_2<OrderDetailDTO> getOrderDetail(@Field("sn") String sn);

    /**
     * URL paths are case-sensitive, so the capital "V2" must stay as written.
     */
    @FormUrlEncoded
    @POST("V2/Terminal/getTerminal")
    z_2<JsonObject> getTerminalSn(@Field("brisatixStoreId") String brisatixStoreId);

    @FormUrlEncoded
    @POST("v4/sbiz-goods/remark/listByQuery")
    z_2<h_2> getRemarkList(@Field("type") String type);

    @POST("v4/sbiz-goods/storeConfig/listByName")
    z_2<h_2> getConfigList(@Body JsonObject requestBody);

    @POST("v4/tethys/discounts/findDiscounts")
    z_2<JsonObject> getDiscounts();

    @POST("v4/market/merchant/store/hasPrinter")
    z_2<JsonObject> getHasPrinter();

    /**
     * The type parameter is sent under the form name templateType.
     */
    @FormUrlEncoded
    @POST("v4/sbiz-order/print/print4AppEdge")
    z_2<JsonObject> printOrder(@Field("sn") String sn, @Field("templateType") String type, @Field("operatorName") String operatorName);
}

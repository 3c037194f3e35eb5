/*
 * Opens app screens through the shared Router and passes data as a parameter map. goToH5 sends a
 * single url entry to the H5 route, and goToScan flattens a PayScanDTO and its goods list into
 * maps for the scan route.
 */
package com.brisatix.smart.order.util;

import android.app.Activity;

import com.brisatix.smart.order.model.dto.pay.PayScanDTO;
import com.brisatix.smart.order.model.dto.pay.PayScanGoodsDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;

import converter.ParamConverter;

import router.Router;

public class RouterUtil {

    public static void goToH5(Activity activity, String url, NavigationCallback2 callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        Router.getInstance().route("wosaifunc://smart/order/h5")
                .withParams(params)
                .navigate(activity, callback);
    }
    public static void goToScan(Activity activity, PayScanDTO scanDTO, NavigationCallback2 callback) throws IllegalAccessException {
        Map<String, Object> params=new HashMap<>();
        // The converted DTO map replaces the empty one, and any checked IllegalAccessException
        // from the conversion goes to the caller. getGoodsDetails must not be null, because the
        // loop iterates it directly. The goodsDetails entry is then set to the list of per-goods
        // maps.
        params=ParamConverter.toMap(scanDTO);
        List<PayScanGoodsDTO> goodsDTOS = scanDTO.getGoodsDetails();
        List<Map<String, Object>> gs=new ArrayList<>();
        for (PayScanGoodsDTO goodsDTO:goodsDTOS) {
            gs.add(ParamConverter.toMap(goodsDTO));
        }
        params.put("goodsDetails",gs);
        Router.getInstance().route("wosaifunc://smart/order/scan")
                .withParams(params)
                .navigate(activity, callback);
    }
}

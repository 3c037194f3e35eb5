/*
 * Bean for one print job: copy count, order id, raw data, a map of template values and a flag for
 * repeat jobs. It is filled either from a JSON object, where order_id and copy are lifted out and
 * the other keys merged into the map, or from an OrderV4, where the receipt kind picks the extra
 * fields.
 */
package com.brisatix.rennevel.pos.controller.model;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.ui.accountbook.refund.domain.model.OrderV4;
import com.brisatix.util.model.BrisatixBean;

import java.util.HashMap;
import java.util.Map;

import app.util4.OrderTextUtil;
import dateutil.DateUtils;
import util.json.FastJsonUtils;

import org.json.JSONObject;

public class PrintTask extends BrisatixBean {

    private String data;
    private int copy;
    private Map<String, String> data_map;
    private String order_id;

    // 标识重复打印任务
    private boolean local_repeat = false;

    /**
     * Takes order_id and copy out of the JSON so they do not reach the map. The caller's
     * JSONObject is changed by these removals.
     */
    public void build(JSONObject jsonObject) {
        String orderId = jsonObject.optString("order_id");
        if (null != orderId) {
            setOrder_id(orderId);
            jsonObject.remove("order_id");
        }

        String copy = jsonObject.optString("copy");
        if (null != copy && !copy.isEmpty()) {
            // A non-numeric value such as "2x" throws NumberFormatException; "2" gives copy 2.
            setCopy(Integer.valueOf(copy));
            jsonObject.remove("copy");
        }

        if (null == data_map) {
            data_map = new HashMap<>();
        }
        // The remaining entries are merged and overwrite existing keys:
        // {"order_id":"A1","copy":"2","name":"x"} gives order_id A1, copy 2 and map {name=x}.
        Map<String, String> stringMap = FastJsonUtils.parseObjectType(jsonObject.toString(), new TypeReference<Map<String, String>>() {}.getType());
        data_map.putAll(stringMap);
    }

    public int getCopy() {
        return copy;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getData_map() {
        return data_map;
    }

    public String getOrder_id() {
        return order_id;
    }

    public boolean isLocal_repeat() {
        return local_repeat;
    }

    public void setCopy(int copy) {
        this.copy = copy;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setData_map(Map<String, String> data_map) {
        this.data_map = data_map;
    }

    public void setLocal_repeat(boolean local_repeat) {
        this.local_repeat = local_repeat;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Always sets copy to 1 and fills the shared order fields, then reqId picks the extra fields.
     * An unknown reqId adds nothing more, and a null reqId makes the switch throw
     * NullPointerException.
     */
    public void build(String reqId, OrderV4 order) {
        setCopy(1);
        setOrder_id(OrderTextUtil.getTransactionSerial(order));
        if (null == data_map) {
            data_map = new HashMap<>();
        }
        data_map.put("order_sn",OrderTextUtil.getTransactionSerial(order));
        data_map.put("order_time", DateUtils.formatTime(order.getCtime()));
        data_map.put("pay_name", OrderTextUtil.buildPayWayLabel(order.getPayWay(), order.getType()));
        data_map.put("store_name", order.getStoreName());

        switch (reqId) {
            case "RECEIPT_PRECHECKOUT":
                data_map.put("qr_code", "https://payment.example");
                break;
            case "RECEIPT_CHECKOUT":
                // Amounts are stored as formatted strings with 元 appended.
                data_map.put("origin_account", OrderTextUtil.formatReceivedAmount(order) + "元");
                data_map.put("discount_count", OrderTextUtil.formatRemainingAmount(order) + "元");
                break;
            case "RECEIPT_REFUND":
                // For refunds the received amount gets a leading minus sign.
                data_map.put("origin_account", "-" + OrderTextUtil.formatReceivedAmount(order) + "元");
                break;
            default:
        }
    }

}

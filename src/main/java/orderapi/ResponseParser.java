package orderapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseParser {

    // 是否成功
    public static boolean isSuccess(JsonObject object) {
        return object.c0("result").j();
    }

    // 生成键值对
    public static Map<String, String> toNameValueMap(JsonArray array) {
        Map<String, String> map = new HashMap<String, String>();
        for (JsonElement element : array) {
            // Each element must be a JSON object, or getAsJsonObject throws. When a name repeats,
            // the later value wins.
            JsonObject object = element.getAsJsonObject();
            String key = object.c0("name").getAsString();
            String value = object.c0("value").getAsString();
            map.put(key, value);
        }
        return map;
    }

    // 是否有优惠
    public static boolean hasDiscount(JsonObject object) {
        JsonElement globalDiscount = object.c0("globalDiscount");
        JsonElement timeDiscount = object.c0("timeDiscount");
        JsonElement priceBreak = object.c0("priceBreak");
        // && binds tighter than ||, so the size check applies only to timeDiscount. globalDiscount
        // and priceBreak count whenever their M() is false. timeDiscount must be a JsonArray or
        // the cast throws ClassCastException.
        return !(globalDiscount.M())
                || !(timeDiscount.M()) && ((JsonArray) timeDiscount).size() > 0
                || !(priceBreak.M())
                ;
    }

    // 解析orderSn和clientSn
    public static Map<String, String> parseOrderInfo(JsonObject jsonObject) {
        Map<String, String> orderInfo = new HashMap<String, String>();
        JsonObject preCreateOrderVO = jsonObject.c0("preCreateOrderVO").getAsJsonObject();
        // Each key falls back to "" rather than null. Once preCreateOrderVO is read, the map
        // always holds all three keys.
        orderInfo.put("orderSn", preCreateOrderVO.c0("orderSn").M() ? "" : preCreateOrderVO.c0("orderSn").getAsString());
        orderInfo.put("clientSn", preCreateOrderVO.c0("clientSn").M() ? "" : preCreateOrderVO.c0("clientSn").getAsString());
        orderInfo.put("notifyUrl", preCreateOrderVO.c0("notifyUrl").M() ? "" : preCreateOrderVO.c0("notifyUrl").getAsString());
        return orderInfo;
    }

    // 解析TextList
    public static List<String> parseTextList(JsonArray array) {
        // Only the first element's textList is read. An empty input gives a new empty list.
        if (array.size() > 0) {
            JsonArray textArray = array.g0(0).getAsJsonObject().c0("textList").getAsJsonArray();
            List<String> list = new ArrayList<String>();
            for (JsonElement element : textArray) {
                list.add(element.getAsString());
            }
            return list;
        } else {
            return new ArrayList<String>();
        }
    }

    // 解析设备编号
    public static String extractSn(JsonObject response) {
        return response.c0("sn").getAsString();
    }
}

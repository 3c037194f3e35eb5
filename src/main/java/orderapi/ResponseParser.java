/*
 * Static helpers that read fixed keys out of Gson response trees. A key missing from the tree
 * makes get return null, so the calls that follow throw NullPointerException; an explicit JSON
 * null is handled only where isJsonNull is checked.
 */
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
        // A missing result key throws rather than reading as false.
        return object.get("result").getAsBoolean();
    }

    // 生成键值对
    public static Map<String, String> toNameValueMap(JsonArray array) {
        // On duplicate names the later value wins, so [{name: a, value: 1}, {name: a, value: 2}]
        // maps a to 2.
        Map<String, String> map = new HashMap<String, String>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            String key = object.get("name").getAsString();
            String value = object.get("value").getAsString();
            map.put(key, value);
        }
        return map;
    }

    // 是否有优惠
    public static boolean hasDiscount(JsonObject object) {
        JsonElement globalDiscount = object.get("globalDiscount");
        JsonElement timeDiscount = object.get("timeDiscount");
        JsonElement priceBreak = object.get("priceBreak");
        // && binds tighter than ||, so this is global OR (time non-null AND non-empty) OR
        // priceBreak; with global null, time [] and priceBreak null the result is false.
        return !(globalDiscount.isJsonNull())
                || !(timeDiscount.isJsonNull()) && ((JsonArray) timeDiscount).size() > 0
                || !(priceBreak.isJsonNull())
                ;
    }

    // 解析orderSn和clientSn
    public static Map<String, String> parseOrderInfo(JsonObject jsonObject) {
        Map<String, String> orderInfo = new HashMap<String, String>();
        JsonObject preCreateOrderVO = jsonObject.get("preCreateOrderVO").getAsJsonObject();
        // An explicit JSON null becomes an empty string, while a missing key throws.
        orderInfo.put("orderSn", preCreateOrderVO.get("orderSn").isJsonNull() ? "" : preCreateOrderVO.get("orderSn").getAsString());
        orderInfo.put("clientSn", preCreateOrderVO.get("clientSn").isJsonNull() ? "" : preCreateOrderVO.get("clientSn").getAsString());
        orderInfo.put("notifyUrl", preCreateOrderVO.get("notifyUrl").isJsonNull() ? "" : preCreateOrderVO.get("notifyUrl").getAsString());
        return orderInfo;
    }

    // 解析TextList
    public static List<String> parseTextList(JsonArray array) {
        if (array.size() > 0) {
            // Only the first element's textList is read; any further elements are ignored.
            JsonArray textArray = array.get(0).getAsJsonObject().get("textList").getAsJsonArray();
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
        // A missing sn key throws; the value is read as a string whatever its JSON type.
        return response.get("sn").getAsString();
    }
}

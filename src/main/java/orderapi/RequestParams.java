/*
 * Builds Gson JsonObject request bodies from fixed values. queryParams is the shared base that
 * pageParams, keywordParams and categoryParams extend with their own keys, and every call returns
 * a newly built object, so callers can change it freely.
 */
package orderapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class RequestParams {

    // 基本的传参信息
    public static JsonObject baseParams() {
        JsonObject params = new JsonObject();
        params.addProperty("service_type", 2);
        params.addProperty("sale_terminal", 2);
        return params;
    }

    // 查询配置
    public static JsonObject configNameParams() {
        JsonObject parameters = new JsonObject();
        JsonArray array = new JsonArray();
        array.add("manual_input_takeout_no");
        array.add("pack_type");
        array.add("pack_fee");
        // The names go under the camelCase key configNameList, unlike the snake_case keys in the
        // other bodies.
        parameters.add("configNameList", array);
        return parameters;
    }

    // 查询接口基本信息
    public static JsonObject queryParams() {
        JsonObject parameters = new JsonObject();
        JsonObject query = new JsonObject();
        query.addProperty("service_type", 2);
        query.addProperty("for_sale", true);
        query.addProperty("sale_terminal", 2);
        parameters.add("query", query);
        parameters.addProperty("with_discount", true);
        parameters.addProperty("order_type", "cashier_order");
        return parameters;
    }

    // 分页查询参数
    public static JsonObject pageParams(long page, long pageSize) {
        // pageParams(1, 20) yields the queryParams body plus page 1 and page_size 20.
        JsonObject parameters = queryParams();
        parameters.addProperty("page", page);
        parameters.addProperty("page_size", pageSize);
        return parameters;
    }

    // 根据名称搜索商品参数
    public static JsonObject keywordParams(String name) {
        JsonObject parameters = queryParams();
        JsonArray array = new JsonArray();
        // A null name is stored by Gson as a JSON null element of search_terms.
        array.add(name);
        parameters.add("search_terms", array);
        return parameters;
    }

    // 类目查询参数
    public static JsonObject categoryParams(List<String> ids) {
        JsonObject parameters = queryParams();
        Gson gson = new Gson();
        // An empty list gives an empty category_ids array; a null list makes toJsonTree return
        // JsonNull, and getAsJsonArray then throws IllegalStateException.
        parameters.add("category_ids", gson.toJsonTree(ids).getAsJsonArray());
        return parameters;
    }
}

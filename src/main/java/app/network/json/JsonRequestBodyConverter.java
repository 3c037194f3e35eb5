/*
 * Serializes any object to JSON bytes with fastjson and wraps them in an OkHttp request body
 * labeled application/json with UTF-8.
 */
package app.network.json;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc: JSON 请求内容转换器
 */
public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T t) throws IOException {
        return RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONBytes(t));
    }
}

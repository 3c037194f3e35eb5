/*
 * Reads the whole response body as UTF-8 text, checks its top-level code field, and only then
 * parses the text into the target type with fastjson. A code other than 10000 throws
 * NetworkResponseException carrying the server's code and msg.
 */
package app.network.json;

import com.alibaba.fastjson.JSON;
import com.brisatix.http.exception.NetworkResponseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import okhttp3.ResponseBody;

/**
 * @desc: JSON 响应内容转换器
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String response = bufferedSource.readUtf8();
        // The text is already held in response, so the source can be closed before parsing.
        bufferedSource.close();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.getString("code").equals("10000")) {
                throw new NetworkResponseException(
                        jsonObject.getString("code"), jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Any org.json failure becomes code 5000 with the raw body as the message. This covers
            // text that isn't an object, a missing code, or a failing code without msg.
            throw new NetworkResponseException("5000", response);
        }
        return JSON.parseObject(response, type);
    }
}

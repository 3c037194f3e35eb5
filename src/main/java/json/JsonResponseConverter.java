/*
 * Turns a response body into the requested type after first checking its JSON envelope; a code
 * other than "10000" is raised as NetworkResponseException with the server's code and msg.
 */
package json;

import com.alibaba.fastjson.JSON;
import com.brisatix.http.exception.NetworkResponseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Type type;

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        BufferedSource buffer = Okio.buffer(responseBody.source());
        String value = buffer.readUtf8();
        // The whole body is read into a string first, so the source can be closed before any
        // parsing.
        buffer.close();
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (!jsonObject.getString("code").equals("10000"))
                throw new NetworkResponseException(jsonObject.getString("code"), jsonObject.getString("msg"));
        } catch (JSONException e) {
            // A body that is not a JSON object, or lacks code or msg, becomes error code "5000"
            // carrying the raw text.
            throw new NetworkResponseException("5000", value);
        }
        // The full body, envelope included, is parsed into the target type.
        return JSON.parseObject(value, type);
    }
}

package httpconverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;
import com.brisatix.service.http.exception.TokenInvalidResponseException;
import com.brisatix.service.http.exception.UnauthorizedResponseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import app.network.json.JsonRequestBodyConverter;
import json.JsonKey;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts the API's bodies. Requests go out as JSON. Answers come in the envelope
 * {"code": "10000", "msg": ..., "data": ...}: any other code becomes an error carrying the server's
 * code and msg (900003 an UnauthorizedResponseException, 900001 a TokenInvalidResponseException);
 * on success data is parsed into the declared type. Data that is not an object or list, such as
 * true or a string, is read as {"result": data}, the shape of BooleanResponse and StringResponse;
 * no data gives an empty instance. Types written for Gson (its JsonElement, or classes that name their
 * fields with Gson's @SerializedName or the smart order's @JsonKey) go out and come in through Gson.
 */
public class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (usesGson(type)) {
            return value -> RequestBody.create(JsonRequestBodyConverter.JSON_MEDIA_TYPE, GSON.toJson(value));
        }
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                return parse(value.string(), type);
            }
        };
    }

    public static Object parse(String body, Type type) {
        String code;
        String msg;
        Object data;
        try {
            JSONObject envelope = new JSONObject(body);
            code = envelope.getString("code");
            msg = envelope.optString("msg");
            data = envelope.isNull("data") ? null : envelope.get("data");
        } catch (JSONException e) {
            throw new NetworkResponseException(ReturnCode.UNKNOWN_CONVERT.getCode(), body);
        }
        if (ReturnCode.UNAUTHORIZED.getCode().equals(code)) {
            throw new UnauthorizedResponseException(msg);
        }
        if (ReturnCode.TOKEN_INVALID.getCode().equals(code)) {
            throw new TokenInvalidResponseException(msg);
        }
        if (!ReturnCode.SUCCESS.getCode().equals(code)) {
            throw new NetworkResponseException(code, msg);
        }
        String text;
        if (data == null) {
            text = isCollection(type) ? "[]" : "{}";
        } else if (data instanceof JSONObject || data instanceof org.json.JSONArray) {
            text = data.toString();
        } else if (type == String.class) {
            return data.toString();
        } else if (isPlainValue(type)) {
            return JSON.parseObject(JSON.toJSONString(data), type);
        } else {
            text = JSON.toJSONString(java.util.Collections.singletonMap("result", data));
        }
        // the app's models keep many fields without setters (read by their getters only)
        return usesGson(type) ? GSON.fromJson(text, type) : JSON.parseObject(text, type, Feature.SupportNonPublicField);
    }

    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> f.isAnnotationPresent(JsonKey.class) ? f.getAnnotation(JsonKey.class).value() : f.getName())
            .create();

    public static boolean usesGson(Type type) {
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (usesGson(argument)) {
                    return true;
                }
            }
            return usesGson(((ParameterizedType) type).getRawType());
        }
        if (!(type instanceof Class)) {
            return false;
        }
        if (JsonElement.class.isAssignableFrom((Class<?>) type)) {
            return true;
        }
        // a Parcelable model with only its Parcel constructor (fastjson can't create it)
        if (android.os.Parcelable.class.isAssignableFrom((Class<?>) type) && !hasNoArgConstructor((Class<?>) type)) {
            return true;
        }
        for (Class<?> c = (Class<?>) type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(SerializedName.class) || field.isAnnotationPresent(JsonKey.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasNoArgConstructor(Class<?> type) {
        try {
            type.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static boolean isPlainValue(Type type) {
        return type instanceof Class && (((Class<?>) type).isPrimitive() || type == Boolean.class
                || Number.class.isAssignableFrom((Class<?>) type));
    }

    public static boolean isCollection(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && Collection.class.isAssignableFrom((Class<?>) raw);
    }
}

/*
 * Retrofit converter factory that returns fastjson-backed converters for every request and
 * response type it is asked about, ignoring annotations. Request conversion needs no type because
 * fastjson serializes the runtime object. Response conversion keeps the declared type so the body
 * can be parsed into it after the status check.
 */
package app.network.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @desc: JSON 转换器工厂
 */
public class JsonConverterFactory extends Converter.Factory {

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The declared return type is used only after the response's code field passes.
        return new JsonResponseBodyConverter<>(type);
    }

}

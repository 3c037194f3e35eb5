package com.brisatix.pushservice.pushsdk.http.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Callback of one BrisatixHttpClient request. The client hands over the JSON of a 2xx answer
 * (transferSuccess) or the code and msg of an error answer (transferFailure); both are read into
 * T, the type argument of the (anonymous) subclass, through its Result.transfer. A request that
 * gets no answer at all ends in onFailure(Throwable).
 */
public abstract class BrisatixResponse<T extends Result> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(T response);

    public abstract void onFailure(Throwable t);

    public void transferSuccess(JSONObject json) throws Exception {
        onSuccess(read(json));
    }

    public void transferFailure(JSONObject json) throws Exception {
        onFailure(read(json));
    }

    @SuppressWarnings("unchecked")
    private T read(JSONObject json) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<T> clazz = (Class<T>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        return clazz.getDeclaredConstructor().newInstance().transfer(json);
    }
}

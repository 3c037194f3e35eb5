/*
 * Provides Gson helpers that build a new Gson on every call. Generic lists are read through
 * ParameterizedTypeImpl, which describes List of a given element class because a class literal
 * alone cannot carry the element type. copyList copies a list by serializing it and reading it
 * back.
 */
package com.brisatix.smart.order.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

    @Nullable
    public static <T> T objectFromString(String jsonString, Class<T> clazz) {
        // Empty input returns null; malformed JSON makes Gson throw.
        if (TextUtils.isEmpty(jsonString)) return null;
        return new GsonBuilder().create().fromJson(jsonString, clazz);
    }


    public static String toJson(Object object) {
        if (object == null) return "";
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }

    public static JsonObject parseJsonObject(String json){
        // This throws if the text is not a JSON object.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /**
     * ParameterizedType接口的实现类
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        /**
         * Supplies List<clazz> as the target type, with no owner because List is a top-level type.
         */
        private final Class clazz;

        public ParameterizedTypeImpl(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }


    public static <T> List<T> copyList (List<T> src, Class<T> clz){
        if (src == null){
            return null;
        }
        // The round trip yields new element instances; any field that Gson does not serialize is
        // lost in the copy.
        String json = JsonUtil.toJson(src);
        return listFromString(json, clz);
    }


    public static String getElementValueAsString(@NonNull JsonObject jsonObject, String key) {
        // Gson returns null for a missing key, so a missing key makes this throw
        // NullPointerException.
        return jsonObject.get(key).getAsString();
    }


    public static <T> List<T> listFromString(String jsonString, Class clazz) {
        ParameterizedType strType = new ParameterizedTypeImpl(clazz);
        // Gson returns null for empty input, so an empty string yields a null list rather than an
        // empty one.
        return new GsonBuilder().create().fromJson(jsonString, strType);
    }
}

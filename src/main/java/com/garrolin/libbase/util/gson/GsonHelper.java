/*
 * Parses JSON text, with one shared Gson instance, into a single object or a typed list.
 */
package com.garrolin.libbase.util.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 解析
 */
public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    /**
     * JSON 对象 → clazz 的实例
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * JSON 数组 → clazz 的列表
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // Builds the List type at run time so the elements become clazz instances rather than
        // maps; e.g. a JSON array with clazz X gives a List<X>.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}

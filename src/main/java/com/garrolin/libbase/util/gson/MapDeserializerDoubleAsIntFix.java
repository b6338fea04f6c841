/*
 * Gson deserializer that rebuilds a JSON tree as plain Java maps, lists, strings, booleans and
 * numbers, so whole numbers do not turn into Double as they do under Gson's default Object
 * handling. convertJsonElement recurses through arrays and objects, and deserialize casts its
 * result, so the top-level JSON must be an object.
 */
package com.garrolin.libbase.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * json 转集合 数据丢失
 */
public class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A top-level array yields a List here, and the cast to Map then throws
        // ClassCastException.
        return (Map<String, Object>) convertJsonElement(json);
    }

    /**
     * Arrays become ArrayList and objects become LinkedTreeMap in input order, with each child
     * converted recursively.
     */
    public Object convertJsonElement(JsonElement element) {
        if (element.isJsonArray()) {
            List list = new ArrayList();
            for (JsonElement arrayItem : element.getAsJsonArray()) {
                list.add(convertJsonElement(arrayItem));
            }
            return list;
        } else if (element.isJsonObject()) {
            Map map = new LinkedTreeMap<>();
            Set<Map.Entry<String, JsonElement>> entrySet = element
                    .getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                map.put(entry.getKey(), convertJsonElement(entry.getValue()));
            }
            return map;
        } else if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isString()) {
                return primitive.getAsString();
            } else if (primitive.isNumber()) {
                Number num = primitive.getAsNumber();
                // Whole numbers come back as Long rather than Gson's default Double: 3.0 gives 3L,
                // while 2.5 (long 2) and -2.5 (long -2) stay fractional.
                if (num.doubleValue() == num.longValue())
                    return num.longValue();
                else {
                    return num.doubleValue();
                }
            }
        }
        // Reached for JsonNull, so JSON null values stay as null entries in the map or list.
        return null;
    }
}

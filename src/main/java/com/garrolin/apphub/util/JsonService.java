/*
 * Provides ARouter, through its route path, with a Gson-based SerializationService that turns
 * objects passed by withObject into JSON and back. One Gson instance serves every call, so init
 * has nothing to set up.
 */
package com.garrolin.apphub.util;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 路由传对象（withObject）所用的序列化：Gson
 */
@Route(path = "/community/service/json")
public class JsonService implements SerializationService {
    private final Gson gson = new Gson();

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    /**
     * Takes a full Type rather than a Class, so generic types such as a List of some entity keep
     * their element type when parsed.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }
}

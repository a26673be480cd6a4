/*
 * Converts objects to and from JSON through one shared Gson instance, built with default settings
 * and no registered adapters.
 */
package com.dorlador.app.Util;

import com.google.gson.Gson;

/**
 * 对象与 JSON 互转
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String objetcToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T jsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}

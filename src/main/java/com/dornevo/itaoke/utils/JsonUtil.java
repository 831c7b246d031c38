package com.dornevo.itaoke.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    private static Gson gson = new Gson();

    /**
     * A JSON array to a list of clazz; empty text gives an empty list.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list != null ? list : new ArrayList<T>();
    }

    public static String entity2Json(Object entity) {
        return gson.toJson(entity);
    }
}

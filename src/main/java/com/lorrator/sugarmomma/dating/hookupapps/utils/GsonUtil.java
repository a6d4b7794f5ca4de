package com.lorrator.sugarmomma.dating.hookupapps.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helpers for reply data that Gson first read as plain objects (lists and maps).
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Re-reads data (e.g. BaseJson.getData()) as a list of clazz. Returns null when data is null
     * or not a JSON array.
     */
    public static <T> List<T> parseList(Object data, Class<T> clazz) {
        if (data == null) {
            return null;
        }
        JsonElement tree = GSON.toJsonTree(data);
        if (!tree.isJsonArray()) {
            return null;
        }
        return GSON.fromJson(tree, TypeToken.getParameterized(List.class, clazz).getType());
    }
}

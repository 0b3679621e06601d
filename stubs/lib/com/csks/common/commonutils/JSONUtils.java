/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * JSON answers turned into String maps (on fastjson). Every value is a String: numbers and
 * booleans as their text, nested objects and arrays as their JSON text, null as "".
 */
package com.csks.common.commonutils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class JSONUtils {

    /**
     * 顶层的键值（值都是 String）；空文本得到空 Map
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> parseKeyAndValueToMap(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new LinkedHashMap<>();
        }
        return (Map<String, V>) toStringMap((JSONObject) JSON.parse(json, Feature.OrderedField));
    }

    /**
     * 顶层 "data" 对象的键值
     */
    public static <V> Map<String, V> parseDataToMap(String json) {
        return parseKeyAndValueToMap(JSONUtils.<String>parseKeyAndValueToMap(json).get("data"));
    }

    /**
     * 顶层 "data" 数组，每一项的键值
     */
    public static ArrayList<Map<String, String>> parseDataToMapList(String json) {
        return parseKeyAndValueToMapList(JSONUtils.<String>parseKeyAndValueToMap(json).get("data"));
    }

    /**
     * JSON 数组文本，每一项的键值；空文本得到空列表
     */
    public static ArrayList<Map<String, String>> parseKeyAndValueToMapList(String json) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JSONArray array = (JSONArray) JSON.parse(json, Feature.OrderedField);
        if (array != null) {
            for (Object item : array) {
                list.add(toStringMap((JSONObject) item));
            }
        }
        return list;
    }

    /**
     * JSON 字符串数组拼成显示文字，如 ["甲","乙"] → "甲、乙"
     */
    public static String listStr(String json) {
        StringBuilder sb = new StringBuilder();
        if (json == null || json.trim().isEmpty()) {
            return "";
        }
        JSONArray array = (JSONArray) JSON.parse(json);
        if (array != null) {
            for (Object item : array) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(toText(item));
            }
        }
        return sb.toString();
    }

    private static Map<String, String> toStringMap(JSONObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        if (object != null) {
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                map.put(entry.getKey(), toText(entry.getValue()));
            }
        }
        return map;
    }

    private static String toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof JSON) {
            return JSON.toJSONString(value);
        }
        return value.toString();
    }
}

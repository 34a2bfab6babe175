/*
 * Builds the key-sorted strings used for request signing and also offers map sorting and
 * blank-string helpers. getSignContent and getSignContents join sorted key=value pairs with '&'
 * and skip blank keys or values; the second turns nested maps into key-sorted JSON through
 * getAscString. getSignatureParameters joins every pair recursively without skipping any, and
 * getSignature hashes that text with SHA.getSHA256. getSortedMap and getSortedMapByKey parse JSON
 * with fastjson into TreeMaps.
 */
package com.jalmetec.madp.network.utils.encrypt;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalmetec.madp.network.encrypt.SHA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FopJsonUtil {

    /**
     * 判断空字符串
     */
    public static boolean areNotEmpty(String... values) {
        // False for a null or empty argument list; otherwise true only if every value has a
        // non-whitespace character, so ("a", " ") gives false.
        boolean result = true;
        if (values == null || values.length == 0) {
            result = false;
        } else {
            for (String value : values) {
                result &= !isEmpty(value);
            }
        }
        return result;
    }

    /**
     * 按照Map的key的ASCII正序正排列序
     *
     * @param map
     * @return
     */
    public static Object getAscString(Map<String, Object> map) {
        // Keys are sorted in String natural order and the LinkedHashMap keeps that order, while
        // nested maps are sorted recursively; the result is a hutool JSON object rather than a
        // string.
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);// 排序
        Map<String, Object> sortedMap = new LinkedHashMap();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object obj = map.get(key);
            // Entries with a null or empty key are dropped; values of every other type, including
            // null, go into the sorted map as they are.
            if (StrUtil.isNotEmpty(keys.get(i))) {
                if (obj instanceof String) {// 直接放
                    sortedMap.put(key, (String) obj);
                } else if (obj instanceof Map) {// 递归
                    sortedMap.put(key, getAscString((Map) obj));
                } else {// 直接放
                    sortedMap.put(key, obj);
                }
            }
        }
        return JSONUtil.parseObj(sortedMap);
    }

    /**
     * 获取排序后的参数、参数值拼接字符串
     *
     * @param params 拼接的参数集合
     * @return 待验签字符串
     */
    public static String getSignContent(Map<String, String> params) {

        StringBuffer content = new StringBuffer();

        // 按照key做首字母升序排列
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        int index = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // Pairs with a blank key or value are skipped, and index counts only appended pairs so
            // no leading '&' appears; {b=" 2 ", a="1", c=""} yields a=1&b=2.
            if (areNotEmpty(key, value)) {
                content.append((index == 0 ? "" : "&") + key + "=" + value.trim());
                index++;
            }
        }
        return content.toString();
    }

    /**
     * 获取排序后的参数、参数值拼接字符串(内嵌map)
     * 未对参数值做trim处理
     *
     * @param params 拼接的参数集合
     * @return 待验签字符串
     */
    public static String getSignContents(Map<String, Object> params) {

        StringBuffer content = new StringBuffer();

        // 按照key做首字母升序排列
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        int index = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object obj = params.get(key);

            // Nested maps become key-sorted JSON text and every other value uses toString, so a
            // null value throws NullPointerException here.
            String value = obj instanceof Map ? JSONUtil.toJsonStr(getAscString((Map) obj)) : obj.toString();
            if (areNotEmpty(key, value)) {
                content.append((index == 0 ? "" : "&") + key + "=" + value);
                index++;
            }
        }


        // Every space is removed, including spaces inside values and inside the nested JSON text.
        return content.toString().replaceAll(" ", "");
    }

    /**
     * 获取排序后的参数、参数值拼接字符串
     * 签名拼装
     *
     * @param params 拼接的参数集合
     * @return 待验签字符串
     */
    public static String getSignature(Map<String, Object> params) {
        String text = getSignatureParameters(params);
        System.out.println("text： " + text);
        return SHA.getSHA256(text);
    }

    /**
     * Unlike getSignContent, no pair is skipped: nested maps are flattened recursively with their
     * own '&', and other non-strings go through fastjson with map fields sorted, so {b=1,
     * a={d="x", c="y"}} yields a=c=y&d=x&b=1.
     */
    public static String getSignatureParameters(Map<String, Object> params) {
        StringBuilder signParam = new StringBuilder();
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);// 排序
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object obj = params.get(key);
            String param = "";

            if (obj instanceof String) {
                param = (String) obj;
            } else if (obj instanceof Map) {
                param = getSignatureParameters((Map<String, Object>) obj);
            } else {
                param = JSON.toJSONString(obj, SerializerFeature.MapSortField);
            }

            signParam.append(key);
            signParam.append("=");
            signParam.append(param);
            //参数与参数之间连接符为 ：&
            if (i != keys.size() - 1) {
                // The separator goes between every pair because every key is appended.
                signParam.append("&");
            }
        }
        return signParam.toString();
    }

    /**
     * 功能：按照map的key进行排序
     *
     * @param jsonInfo
     * @return
     */
    public static Map<String, Object> getSortedMap(String jsonInfo) {
        // The TreeMap orders only the top-level keys; nested objects keep the form fastjson parsed
        // them into.
        Map<String, Object> tm = new TreeMap<>();
        tm.putAll(JSON.parseObject(jsonInfo, new TypeReference<Map<String, Object>>() {
        }));
        return tm;
    }

    /**
     * 功能：按照map的key进行排序
     *
     * @param jsonInfo
     * @return
     */
    public static Map<String, String> getSortedMapByKey(String jsonInfo) {
        Map<String, String> entityMap = JSON.parseObject(jsonInfo, new TypeReference<Map<String, String>>() {
        });
        return map2SortMap(entityMap);
    }

    public static boolean isEmpty(String value) {
        // Null, the empty string and whitespace-only strings all count as empty.
        if (value != null) {
            int len = value.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    if (!Character.isWhitespace(value.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static Map<String, String> map2SortMap(Map<String, String> map) {
        // TreeMap sorts keys in natural order and throws on a null key.
        Map<String, String> sortMap = new TreeMap<String, String>();
        sortMap.putAll(map);
        return sortMap;
    }


}

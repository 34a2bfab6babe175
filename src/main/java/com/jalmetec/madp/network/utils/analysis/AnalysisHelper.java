/*
 * Parses JSON into a Result holding either a List of a given class or one instance of it, by
 * giving Gson a generic Type built around that class.
 */
package com.jalmetec.madp.network.utils.analysis;

import com.google.gson.Gson;
import com.jalmetec.madp.network.bean.Result;

import java.lang.reflect.Type;
import java.util.List;

public class AnalysisHelper {
    public static <T> Result<List<T>> fromJsonArray(String json, Class<T> clazz) {
        Class<Result> wrapclazz = Result.class;
        //这里只需要在创建一遍泛型即可。当然，如果有多层泛型，则需要多new几次。
        //如果想通过Result<T>和json来直接判断T的格式，直接用反射还取不到明确的类型
        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        // Gson picks element types from the Type it is given, so clazz goes inside List and that
        // list inside Result; Result.class alone would leave the element type unknown.
        Type wrapType = new ParameterizedTypeImpl(wrapclazz, new Type[]{listType});
        return (Result<List<T>>) new Gson().fromJson(json, wrapType);
    }

    public static <T> Result<T> fromJsonObject(String json, Class<T> clazz) {
        //这里只需要在创建一遍泛型即可。当然，如果有多层泛型，则需要多new几次。
        //如果想通过Result<T>和json来直接判断T的格式，直接用反射还取不到明确的类型
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(Result.class, new Class[]{clazz});
        return new Gson().fromJson(json, type);
    }
}

/*
 * Hand-built ParameterizedType: callers supply the raw class and its argument types, and Gson
 * reads them back through the three getters to pick the element types during parsing.
 */
package com.jalmetec.madp.network.utils.analysis;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * raw&lt;args&gt; as a Type, for Gson to parse generic wrappers such as Result&lt;T&gt;.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // null args become an empty array, so getActualTypeArguments never returns null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A copy is returned, so callers cannot change the stored arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // null marks a top-level type with no enclosing owner.
        return null;
    }
}

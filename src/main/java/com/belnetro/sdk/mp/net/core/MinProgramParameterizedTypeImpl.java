/*
 * Describes a generic type built from a raw class and its type arguments, so a JSON parser can be
 * told the payload's type at run time.
 */
package com.belnetro.sdk.mp.net.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type built at run time (e.g. MiniProgramCommonResult of a bean) for JSON parsing.
 */
public class MinProgramParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public MinProgramParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null argument list becomes an empty array, so getActualTypeArguments never returns
        // null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // Null marks a top-level type with no enclosing class.
        return null;
    }
}

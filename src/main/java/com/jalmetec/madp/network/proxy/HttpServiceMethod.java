/*
 * Concrete ServiceMethod subtype whose invoke override receives the proxied call's arguments.
 */
package com.jalmetec.madp.network.proxy;

import javax.annotation.Nullable;

public class HttpServiceMethod<T> extends ServiceMethod<T> {

    @Override
    @Nullable
    T invoke(Object[] args) {
        return null;
    }
}

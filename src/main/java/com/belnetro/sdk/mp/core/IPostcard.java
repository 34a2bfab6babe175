/*
 * Generic result callback: onSuccess receives a value annotated as never null, and fail receives a
 * message.
 */
package com.belnetro.sdk.mp.core;

import org.jetbrains.annotations.NotNull;

public interface IPostcard<T> {
    void onSuccess(@NotNull T t);

    void fail(String msg);
}

/*
 * Generic callback interface with two type parameters and no methods.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

public interface AsyncCallback<T, E> {
}

package com.belnetro.sdk.mp.image;

/**
 * Receives load results; either outcome may carry several values or none.
 */
public interface ImageLoaderCallback<T> {

    void onSuccess(T... data);

    void onFailure(T... data);

}

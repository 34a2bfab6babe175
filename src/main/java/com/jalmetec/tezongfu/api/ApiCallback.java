/*
 * Reports the outcome of an asynchronous request: the response text or an exception.
 */
package com.jalmetec.tezongfu.api;

public interface ApiCallback {
    void onSuccess(String response);
    
    void onFailure(Exception e);
}

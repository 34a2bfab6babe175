package com.jalmetec.tezongfu.listener;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface JSCallback {
}

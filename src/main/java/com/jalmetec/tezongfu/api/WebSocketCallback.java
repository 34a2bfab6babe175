/*
 * Receives the stages of an OkHttp WebSocket: opening with the handshake response, text or binary
 * messages, the closing and closed notices with a code and reason, and failure with its cause.
 */
package com.jalmetec.tezongfu.api;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

/**
 * WebSocket回调接口
 */
public interface WebSocketCallback {
    void onOpen(WebSocket webSocket, Response response);
    void onTextMessage(WebSocket webSocket, String text);
    void onBinaryMessage(WebSocket webSocket, ByteString bytes);
    void onClosing(WebSocket webSocket, int code, String reason);
    void onClosed(WebSocket webSocket, int code, String reason);
    void onFailure(WebSocket webSocket, Throwable t, Response response);
}

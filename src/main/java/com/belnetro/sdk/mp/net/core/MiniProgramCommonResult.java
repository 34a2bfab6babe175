/*
 * Public fields let a JSON parser fill the envelope directly; T sets the type of data.
 */
package com.belnetro.sdk.mp.net.core;

/**
 * The server's answer envelope: message carries the status ("0" success, "10001" expired SDK
 * token), data the payload.
 */
public class MiniProgramCommonResult<T> {
    public String code;
    public String message;
    public T data;
}

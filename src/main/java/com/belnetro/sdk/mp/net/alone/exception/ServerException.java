package com.belnetro.sdk.mp.net.alone.exception;

/**
 * Unchecked exception exposing a numeric code and a message as public fields.
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;
}

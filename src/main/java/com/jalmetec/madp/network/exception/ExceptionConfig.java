/*
 * Shared static string labels naming two exception categories.
 */
package com.jalmetec.madp.network.exception;

public class ExceptionConfig {

    public static String ANALYTICAL_EXCEPTION = "AnalyticalException";
    public static String Init_EXCEPTION = "InitException";
}

/*
 * Declares an empty public class with no fields or behaviour.
 */
package com.jalmetec.tezongfu.utils;

public class AppBlockCanaryContext {
}

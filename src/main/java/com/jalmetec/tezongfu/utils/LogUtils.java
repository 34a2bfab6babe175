/*
 * An empty final class with no members.
 */
package com.jalmetec.tezongfu.utils;

public final class LogUtils {
}

package com.jalmetec.tezongfu.utils;

/**
 * Description: 工具类Holder
 */
public final class UtilHolder {
}

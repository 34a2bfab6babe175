/*
 * Declares an empty class with no fields or methods.
 */
package com.belnetro.sdk.mp.utils;

public class AssetsUtil {
}

/*
 * Bare helper class in the exception package; it declares no members.
 */
package com.belnetro.sdk.mp.net.alone.exception;

public class ExceptionHelper {
}

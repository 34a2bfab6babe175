/*
 * A single-method callback: onRegister takes no arguments and returns nothing.
 */
package com.jalmetec.madp.container.bridge;

public interface OnJSAPIRegisterListener {

    void onRegister();
}

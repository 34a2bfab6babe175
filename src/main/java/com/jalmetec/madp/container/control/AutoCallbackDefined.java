/*
 * Empty marker interface that declares no methods or constants.
 */
package com.jalmetec.madp.container.control;

public interface AutoCallbackDefined {
}

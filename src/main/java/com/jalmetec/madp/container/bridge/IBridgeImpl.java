/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.jalmetec.madp.container.bridge;

public interface IBridgeImpl {


}

/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.belnetro.sdk.mp.web;

public interface CustomWebChromeClient {
}

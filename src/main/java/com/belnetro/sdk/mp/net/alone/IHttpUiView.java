/*
 * Contract for a view that redraws itself when told to.
 */
package com.belnetro.sdk.mp.net.alone;

public interface IHttpUiView {
    void refreshView();
}

/*
 * An empty interface that declares no methods and is usable only as a type.
 */
package com.jalmetec.madp.container.view.webview;

public interface IActivityResult {}

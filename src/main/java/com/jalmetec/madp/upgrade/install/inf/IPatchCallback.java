/*
 * Reports a failure for the given appId with its error text.
 */
package com.jalmetec.madp.upgrade.install.inf;

public interface IPatchCallback {
    void fail(String appId, String errorText);
}

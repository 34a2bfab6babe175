/*
 * Signals an outcome: success carries no data, and failure carries a description.
 */
package com.jalmetec.madp.upgrade.install.inf;

public interface ISafeConfigCallBack {

    void success();

    void fail(String errorInfo);
}

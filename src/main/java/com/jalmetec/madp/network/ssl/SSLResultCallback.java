package com.jalmetec.madp.network.ssl;

import com.jalmetec.madp.framework.common.ResultCallback;

/**
 * 证书回调
 */
public interface SSLResultCallback extends ResultCallback {

}

package com.jalmetec.madp.network.auth;

import com.jalmetec.madp.framework.common.BoolCallback;

/**
 * 功能描述：获取授权码结果
 */
public interface AuthResultCallback extends BoolCallback {
}

/*
 * Callbacks that ISDKInternalService.loadMiniProgram reports to: a start signal, success with the
 * loaded info, or failure with an int code and message.
 */
package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;

public interface MiniProgramAnoleLoader {

    void onLoadSuccess(MiniProgramAnoleInfo anoleInfo);

    void onLoadFail(int errorCode, String errorMessage);

    void onLoadStart();
}

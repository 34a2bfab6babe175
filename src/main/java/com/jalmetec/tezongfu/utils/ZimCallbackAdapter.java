/*
 * Passes each face result from the SDK to the FaceUtils callback, if one is set, and returns true.
 * faceUtils must be assigned before the SDK answers.
 */
package com.jalmetec.tezongfu.utils;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMResponse;

 class ZimCallbackAdapter implements ZIMCallback {
    FaceUtils faceUtils;

    @Override
    public boolean response(ZIMResponse response) {
        if (faceUtils.getCallBack() != null) {
            faceUtils.getCallBack().response(response);
        }
        return true;
    }

}

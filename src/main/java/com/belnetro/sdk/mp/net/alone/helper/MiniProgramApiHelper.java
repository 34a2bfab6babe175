/*
 * Process-wide singleton of the shared request helper, created lazily by a holder class on the
 * first getInstance call.
 */
package com.belnetro.sdk.mp.net.alone.helper;

public class MiniProgramApiHelper extends AbsApiHelper {

    public static MiniProgramApiHelper getInstance() {
        return MiniProgramApiHelper.HelperHolder.instance;
    }

    private static class HelperHolder {
        private static MiniProgramApiHelper instance = new MiniProgramApiHelper();
    }
}

/*
 * A second singleton of the same helper, built lazily by its own holder, so its instance is
 * separate from MiniProgramApiHelper's.
 */
package com.belnetro.sdk.mp.net.alone.helper;

public class MiniProgramJsRpcApiHelper extends AbsApiHelper {

    public static MiniProgramJsRpcApiHelper getInstance() {
        return MiniProgramJsRpcApiHelper.HelperHolder.instance;
    }

    private static class HelperHolder {
        private static MiniProgramJsRpcApiHelper instance = new MiniProgramJsRpcApiHelper();
    }
}

package com.belnetro.sdk.mp.web.bridge;

/**
 * description :接口定义的具体实现
 */
public interface IBridgeImpl {

}

package com.belnetro.sdk.mp.web.bridge;

/**
 * 接口API暴露
 */
public interface IAnoleJSBridge
{
}

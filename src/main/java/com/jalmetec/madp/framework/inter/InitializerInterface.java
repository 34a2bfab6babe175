package com.jalmetec.madp.framework.inter;

/**
 * 依赖初始化接口
 */
public interface InitializerInterface {
}

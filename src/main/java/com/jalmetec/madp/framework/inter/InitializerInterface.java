package com.jalmetec.madp.framework.inter;

import android.app.Application;

/**
 * 依赖初始化接口
 */
public interface InitializerInterface {

    void init(Application application);

    /**
     * Lower values run first.
     */
    int getPriority();
}

package com.belnetro.sdk.mp.component.shortcut;

/**
 * Description: 创建快捷方式监听器
 */
public interface CreateDesktopShortcutListener {
    /**
     * 创建完成回调
     */
    void onShortcutCreated();

    /**
     * 创建失败回调
     */
    void onShortcutFailed(String tips);
}

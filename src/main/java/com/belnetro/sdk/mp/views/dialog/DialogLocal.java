/*
 * The five screen positions a dialog can be placed at.
 */
package com.belnetro.sdk.mp.views.dialog;

/**
 *  dialog 显示位置
 */
public  enum DialogLocal {
    TOP,CENTER,BOTTOM,LEFT,RIGHT
}

/*
 * Two item type tags; every item MoreMenu builds uses ONLY_MINI_PROGRAM.
 */
package com.belnetro.sdk.mp.component.moreMenu;

public enum  MoreMenuType {

    COMMON,
    ONLY_MINI_PROGRAM
}

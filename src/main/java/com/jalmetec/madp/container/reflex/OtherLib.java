package com.jalmetec.madp.container.reflex;

/**
 * 说明: 其它app自定义方法集合
 */
@SuppressWarnings("ALL")
public class OtherLib {

}

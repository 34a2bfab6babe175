/*
 * Generic envelope whose single public field, data, holds the payload typed as T.
 */
package com.jalmetec.madp.network.bean;

/**
 * 网关应答的外层：业务数据在 data 中。
 */
public class Result<T> {

    public T data;
}

/*
 * One-way signing contract; SignFactory picks the implementation by name.
 */
package com.jalmetec.madp.network.encrypt.factory;

public interface Sign {
    public String sign(String text);
}

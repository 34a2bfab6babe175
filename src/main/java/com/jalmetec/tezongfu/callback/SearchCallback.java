/*
 * Passes the entered search text to the implementer as one String.
 */
package com.jalmetec.tezongfu.callback;

public interface SearchCallback {
    void search(String content);
}

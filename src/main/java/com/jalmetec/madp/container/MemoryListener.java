package com.jalmetec.madp.container;

/**
 * Receives the system's memory trim level.
 */
public interface MemoryListener {
    void onMemoryWarning(int level);
}

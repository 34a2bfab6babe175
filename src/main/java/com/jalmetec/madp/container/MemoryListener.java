package com.jalmetec.madp.container;

/**
 * Declares no methods, so a class can implement it without adding code.
 */
public interface MemoryListener {
}

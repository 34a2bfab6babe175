/*
 * Thread factory that keeps the default factory's threads but renames each one to the prefix, a
 * dash and a counter starting at 1, e.g. "io-1", then "io-2".
 */
package com.belnetro.sdk.mp.socket.javawebsocket.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory delegate = Executors.defaultThreadFactory();
    private final String       namePrefix;
    /**
     * Atomic, so concurrent newThread calls never hand out the same number.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String name) {
        this.namePrefix = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        thread.setName(namePrefix + "-" + threadNumber.getAndIncrement());
        return thread;
    }
}

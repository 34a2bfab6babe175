/*
 * Checks that BackgroundThread is a singleton thread whose handler runs posted work off the
 * calling thread, and that posting null neither throws nor stops later work. A latch lets the test
 * wait up to five seconds for the task.
 */
package com.baidu.xclient.gdid.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundThreadTest {

    @Test
    public void postedWorkRunsOnTheSharedBackgroundThreadAndANullTaskIsIgnored() throws Exception {
        BackgroundThread thread = BackgroundThread.getInstance();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        // Posted first, so a null task that broke the queue would make the latch wait time out.
        thread.post(null);
        thread.post(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The singleton is itself the Thread that ran the task, and it is not the test's own
        // thread.
        assertEquals(thread, ranOn.get());
        assertNotSame(Thread.currentThread(), ranOn.get());
        assertEquals(thread.getLooper(), BackgroundThread.getHandler().getLooper());
    }
}

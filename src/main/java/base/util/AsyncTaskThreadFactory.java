/*
 * Creates threads for the task pool and names each with a counter that starts at 1: AsyncTaskEx
 * #1, #2, and so on.
 */
package base.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger mThreadId = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTaskEx #" + mThreadId.getAndIncrement());
    }
}

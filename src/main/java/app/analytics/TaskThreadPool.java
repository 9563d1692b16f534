/*
 * Adds nothing to ThreadPoolExecutor; the constructor passes pool sizes, keep-alive time, unit and
 * queue straight through.
 */
package app.analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPool extends ThreadPoolExecutor {
    public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue);
    }
}

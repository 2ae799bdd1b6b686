/*
 * Runs tasks on a thread pool built from the given sizes, with keepAliveTime in seconds and an
 * unbounded queue. If the pool has been shut down, it is replaced with a single-thread executor.
 */
package ads.nativeexpress.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

  private ExecutorService executor;

  public TaskExecutor(int minPoolSize, int maxPoolSize, long keepAliveTime) {
      // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads beyond minPoolSize
      // only when the queue is full, which does not happen, so at most minPoolSize threads run.
      executor = new ThreadPoolExecutor(minPoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
   }

    public void execute(Runnable task) {
        // Null tasks are ignored.
        if (task == null)
            return;
        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
    }
}

package ads.nativeexpress.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

  private ExecutorService executor;

  // The pool parameters are ignored; tasks run on a single thread.
  public TaskExecutor(int minPoolSize, int maxPoolSize, long keepAliveTime) {
   }

    public void execute(Runnable task) {
        if (task == null)
            return;
        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
    }
}

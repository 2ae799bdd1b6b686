/*
 * Creates one shared TaskExecutor lazily on the first request. The lock makes concurrent callers
 * all receive the same instance.
 */
package ads.nativeexpress.util;

public class ThreadPoolHolder {
    private static Object lock = new Object();
    private static TaskExecutor pool;

    /**
     * 获取线程池
     * @return TaskExecutor
     */
    public static TaskExecutor getThreadProxyPool() {
        synchronized (lock) {
            if (pool == null) pool = new TaskExecutor(5, 10, 3L);
            return pool;
        }
    }
}

package ads.nativeexpress.util;

public class ThreadPoolHolder {
    private static Object lock = new Object();
    private static ThreadProxyPool pool;

    /**
     * 获取线程池
     * @return ThreadProxyPool
     */
    public static ThreadProxyPool getThreadProxyPool() {
        synchronized (lock) {
            if (pool == null) pool = new ThreadProxyPool(5, 10, 3L);
            return pool;
        }
    }
}

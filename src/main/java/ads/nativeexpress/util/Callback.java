package ads.nativeexpress.util;

public interface Callback {
    /**
     * 回调
     * @param object 要回调的参数
     */
    void call(Object object);
}

/*
 * Mutable holder that pairs an integer result code, set at construction, with a typed payload that
 * stays null until setData is called.
 */
package ads.nativeexpress.util;

public class ResultEvent<T> {
    private int code;

    public ResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

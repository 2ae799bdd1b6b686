/*
 * Callback with one method that receives a single value of any type.
 */
package app.web.chrome;

public interface Callback {
    void call(Object value);
}

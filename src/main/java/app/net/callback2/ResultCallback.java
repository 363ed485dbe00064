/*
 * Generic callback that receives either an error code and message, or a typed result.
 */
package app.net.callback2;

public interface ResultCallback<T> {
    void onError(int code, String message);

    void onSuccess(T t);
}

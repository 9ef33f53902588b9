/*
 * Callback pair for background work: receives a result or the exception that stopped it.
 */
package pt.cyrerel.qualeatuaonda.async;

public interface AsyncTaskHandler<T> {
    void onSuccess(T result);
    void onFailure(Exception e);
}

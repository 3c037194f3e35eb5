/*
 * Callback that receives one result value of type T through onResult.
 */
package app.build;

public interface ValueCallback2<T> {

  void onResult(T value);

}

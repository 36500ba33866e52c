/*
 * Single-method callback that receives one value of type T.
 */
package app.base.fragment;

public interface ValueCallback<T> {

    public void accept(T t);
}

/*
 * Generic marker interface with no methods, only a type parameter.
 */
package app.callback;

public interface Callback2<T> {
}

/*
 * Every method is an empty default, so a presenter overrides only what it needs, and a call to any
 * other method does nothing.
 */
package app.base.fragment;

/**
 * A presenter bound to a BaseView. start (or onAttach) loads the first data; onDetach, detach and
 * detachView release the view and its requests. Presenters override the ones they use.
 */
public interface BasePresenter {

    default void start() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void detach() {
    }

    default void detachView() {
    }
}

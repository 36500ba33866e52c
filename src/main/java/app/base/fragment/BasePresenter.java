package app.base.fragment;

/**
 * A presenter bound to a BaseView. Its implementations release their view and requests under one of
 * four names (onAttach starts work; onDetach, detach and detachView release it).
 */
public interface BasePresenter {

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void detach() {
    }

    default void detachView() {
    }
}

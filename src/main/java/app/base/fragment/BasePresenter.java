package app.base.fragment;

/**
 * A screen's presenter. start loads the first data; detach (also named detachView) drops the
 * view. Presenters override the ones they use.
 */
public interface BasePresenter {
    default void start() {
    }

    default void detach() {
    }

    default void detachView() {
    }
}

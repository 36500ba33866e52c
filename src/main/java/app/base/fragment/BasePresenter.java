package app.base.fragment;

/** A screen's presenter: start() makes its first requests; detachView() lets go of the screen. */
public interface BasePresenter {
    void start();

    default void detachView() {
    }
}

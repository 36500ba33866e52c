package app.base.fragment;

/** A screen's presenter: start() makes its first requests. */
public interface BasePresenter {
    void start();
}

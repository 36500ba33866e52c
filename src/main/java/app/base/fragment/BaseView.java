package app.base.fragment;

/**
 * A screen driven by a presenter; BaseSubscriber shows and hides its loading state.
 */
public interface BaseView<T> {

    default void setPresenter(T presenter) {
    }

    default void showLoading() {
    }

    default void hindeLoading() {
    }

    default void setTitle(String title) {
    }
}

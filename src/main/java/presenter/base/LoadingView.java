/*
 * Callbacks for showing and hiding a loading indicator with a title.
 */
package presenter.base;

public interface LoadingView {

    void showLoading();

    void hindeLoading();


    void setTitle(String title);

}
